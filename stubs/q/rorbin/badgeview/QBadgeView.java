// Stand-in for the badge library's view (q.rorbin.badgeview.QBadgeView), which no registry serves:
// draws a red round badge with the number (99+ above 99) over the bound target, through the target's
// overlay, at the badge gravity (Gravity constants, default END|TOP) shifted by the gravity
// offset (positive values move it inwards). A number of 0 or less, or hide, removes it from the target.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/**
 * Draws the badge through the target's overlay and leaves the target where it is in its layout,
 * unlike the library's QBadgeView, which wraps the target in a container view that it puts into
 * the target's parent in the target's place.
 */
public class QBadgeView extends View implements Badge {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable drawable = new BadgeDrawable();
    private final float density;
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private boolean shown;

    private final View.OnLayoutChangeListener targetLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            drawable.setBounds(0, 0, right - left, bottom - top);
        }
    };

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public Badge bindTarget(View target) {
        removeFromTarget();
        this.target = target;
        target.addOnLayoutChangeListener(targetLayoutListener);
        drawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        update();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        update();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        update();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        update();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate argument is ignored in this stub, so the badge always goes at once, whereas
        // the library plays a disappearing animation when it is true.
        removeFromTarget();
        if (target != null) {
            target.removeOnLayoutChangeListener(targetLayoutListener);
            target = null;
        }
    }

    /** Puts the badge on the target's overlay while there is a number to show, else takes it off. */
    private void update() {
        if (target == null) {
            return;
        }
        if (number > 0 && !shown) {
            target.getOverlay().add(drawable);
            shown = true;
        } else if (number <= 0) {
            removeFromTarget();
        }
        drawable.invalidateSelf();
        invalidate();
    }

    private void removeFromTarget() {
        if (target != null && shown) {
            target.getOverlay().remove(drawable);
            target.invalidate();
        }
        shown = false;
    }

    private String text() {
        return number > 99 ? "99+" : String.valueOf(number);
    }

    /** Draws the badge inside a container of the given size. */
    private void drawBadge(Canvas canvas, int width, int height, int layoutDirection) {
        if (number <= 0) {
            return;
        }
        String text = text();
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        int badgeHeight = (int) (textBounds.height() + 8 * density);
        int badgeWidth = Math.max(badgeHeight, (int) (textPaint.measureText(text) + 8 * density));
        Rect badge = new Rect();
        Gravity.apply(gravity, badgeWidth, badgeHeight, new Rect(0, 0, width, height),
                (int) offsetX, (int) offsetY, badge, layoutDirection);
        float radius = badgeHeight / 2f;
        canvas.drawRoundRect(badge.left, badge.top, badge.right, badge.bottom, radius, radius, backgroundPaint);
        float baseline = badge.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, badge.exactCenterX(), baseline, textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBadge(canvas, getWidth(), getHeight(), getLayoutDirection());
    }

    private class BadgeDrawable extends Drawable {

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            drawBadge(canvas, bounds.width(), bounds.height(),
                    target != null ? target.getLayoutDirection() : View.LAYOUT_DIRECTION_LTR);
        }

        @Override
        public void setAlpha(int alpha) {
            backgroundPaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            backgroundPaint.setColorFilter(colorFilter);
            textPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
