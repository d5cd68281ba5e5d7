// Stand-in for the BGA QR-code scanner's ZBar view (cn.bingoogolapple.qrcode.zbar), which no
// registry serves: the decoding engine is not rebuilt, so it is the QRCodeView stand-in as it is.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context) {
        super(context);
    }

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
