/*
 * Draws a centred row of page dots, one per page, with the dot at currentPage in the selected
 * image and the rest in the unselected one. Images come from bitmaps, which by default are two
 * mipmap resources, or from drawables when useBitmapOrDrawable is false. The setters only change
 * state, and setCurrentPage is the only one that requests a redraw.
 */
package com.dorrevia.agent.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dorrevia.agent.R;

public class PageIndicatorView extends View {

    /**
     * -1 means no page is selected. setTotalPage can also set it back to -1 when the count drops
     * to 0.
     */
    private int currentPage = -1;

    private int totalPage = 0;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Drawable unselectedDrawable;

    private Drawable selectedDrawable;

    private Bitmap unselectedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_splash_unselect);

    private Bitmap selectedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_splash_selected);

    /**
     * true draws the bitmap pair and false draws the drawable pair. The same flag also picks whose
     * size sets the dot dimensions in onDraw.
     */
    private boolean useBitmapOrDrawable = true;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        Rect rect = new Rect();
        getDrawingRect(rect);
        // The fixed gap in pixels between neighbouring dots. onMeasure uses the same value.
        int itemSize = 12;
        int width = useBitmapOrDrawable? selectedBitmap.getWidth():selectedDrawable.getIntrinsicWidth();
        int height = useBitmapOrDrawable? selectedBitmap.getHeight():selectedDrawable.getIntrinsicHeight();
        // Centres the whole row. Example: with a 300 px wide view, 20 px dots and 3 pages the row
        // is 20*3+12*2=84, so the first dot starts at (300-84)/2=108.
        int startLeft = (rect.width() - (width * totalPage + itemSize * (totalPage - 1))) / 2;
        int startTop = (rect.height() - height) / 2;

        for (int i = 0; i < totalPage; i++) {
            Rect re = new Rect();
            re.left = startLeft;
            re.top = startTop;
            re.right = startLeft + width;
            re.bottom = startTop + height;
            if (i == currentPage) {
                if (useBitmapOrDrawable) {
                    canvas.drawBitmap(selectedBitmap, null, re, paint);
                } else {
                    selectedDrawable.setBounds(re);
                    selectedDrawable.draw(canvas);
                }
            } else {
                if (useBitmapOrDrawable) {
                    canvas.drawBitmap(unselectedBitmap, null, re, paint);
                } else {
                    unselectedDrawable.setBounds(re);
                    unselectedDrawable.draw(canvas);
                }
            }
            // Moves past the current dot and its gap, giving 108, 140 and 172 in the example
            // above.
            startLeft += width + itemSize;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int itemSize = 12;
        int width = unselectedBitmap.getWidth();
        int height = unselectedBitmap.getHeight();
        // The width is exactly one row of unselected-bitmap dots plus the gaps, and the height is
        // one dot. Math.max keeps the width at 0 rather than -12 when there are no pages.
        setMeasuredDimension(width * totalPage + itemSize * Math.max(0, totalPage - 1), height);
    }

    public void setCurrentPage(int currentPage) {
        // Indexes outside 0..totalPage-1 and repeats of the current value are ignored, so
        // invalidate runs only on a real change.
        if (currentPage >= 0 && currentPage < totalPage && this.currentPage != currentPage) {
            this.currentPage = currentPage;
            invalidate();
        }
    }

    public void setSelectedIcon(Bitmap selectedBitmap) {
        this.selectedBitmap = selectedBitmap;
    }

    public void setSelectedIcon(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        // Clamps the selection into the new range. Example: page 4 of 5 becomes page 2 after
        // setTotalPage(3), and -1 after setTotalPage(0).
        if (currentPage >= this.totalPage) {
            currentPage = this.totalPage - 1;
        }
    }

    public void setUnselectedIcon(Bitmap unselectedBitmap) {
        this.unselectedBitmap = unselectedBitmap;
    }

    public void setUnselectedIcon(Drawable unselectedDrawable) {
        this.unselectedDrawable = unselectedDrawable;
    }

    public void setUseBitmapOrDrawable(boolean useBitmapOrDrawable) {
        this.useBitmapOrDrawable = useBitmapOrDrawable;
    }
}
