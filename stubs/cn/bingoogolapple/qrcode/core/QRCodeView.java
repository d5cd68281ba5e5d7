// Stand-in for the BGA QR-code scanner's view (cn.bingoogolapple.qrcode.core), which no registry
// serves. There is no camera here, so none is opened: startCamera and stopCamera only mark it open or
// closed, and showScanRect draws the scan frame. A decoded text comes only from a test's own call to
// onDecoded, and reaches the Delegate when the camera is open and spotting was started; spotting then
// stops until the next startSpot, as one scan gives one result.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;
    private boolean scanRectShown;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        spotting = false;
        cameraOpen = false;
        scanRectShown = false;
        invalidate();
    }

    public void startSpot() {
        spotting = true;
    }

    public void showScanRect() {
        scanRectShown = true;
        invalidate();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * Hands the view a text decoded from a code. Returns whether it was reported to the Delegate
     * (only while the camera is open and spotting).
     */
    public boolean onDecoded(String text) {
        if (!cameraOpen || !spotting || delegate == null) {
            return false;
        }
        spotting = false;
        delegate.onScanQRCodeSuccess(text);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scanRectShown) {
            int side = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, framePaint);
        }
    }
}
