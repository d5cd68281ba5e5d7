/*
 * Draws the load-more footer text of a RecyclerView straight onto the canvas under the last
 * attached child. The constructor sets up a 13sp grey paint once, and onDrawLoadMore measures the
 * text and centres it in a band below that child.
 */
package com.dorrevia.agent.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lhh.ptrrv.library.footer.loadmore.BaseLoadMoreView;
import com.dorrevia.core.util.DensityUtils;

public class FooterTextDecoration extends BaseLoadMoreView {

    private Paint textPaint;

    public FooterTextDecoration(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DensityUtils.spToPx(13.0F, context));
        textPaint.setColor(Color.parseColor("#515151"));
    }

    // Draws the footer text centred horizontally below the last child.
    @Override
    protected void onDrawLoadMore(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        // Assumes at least one child is attached; the text is placed under the last attached one.
        View footerView = parent.getChildAt(parent.getChildCount() - 1);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) footerView.getLayoutParams();

        final int top = footerView.getBottom() + layoutParams.bottomMargin;
        // The text band starts below the child's bottom margin and is half the load-more padding
        // tall.
        final int bottom = top + getLoadMorePadding() / 2;

        Rect textBounds = new Rect();
        textPaint.getTextBounds(getLoadmoreString(), 0, getLoadmoreString().length(), textBounds);
        // drawText takes a baseline, so half the text height is added to the band centre. Example:
        // left 0, right 1080 and text width 200 give x 440; top 1000, padding 80 and text height
        // 30 give a centre of 1020 and a baseline of 1035.
        c.drawText(getLoadmoreString(), (left + right) / 2 - textBounds.width() / 2, (top + bottom) / 2 + textBounds.height() / 2, textPaint);
    }
}
