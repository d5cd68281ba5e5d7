/*
 * Spaces a fixed-column RecyclerView grid so that neighbouring items sit spacing pixels apart,
 * edge items touch the parent, and all columns get equal width.
 */
package com.dorrevia.agent.view.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    /**
     * Splits the spacing between neighbouring items of a row so that every column keeps the same width;
     * rows after the first one get {@code spacing} on top.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int width = parent.getWidth();
        // attribute is a column's width once the spanCount - 1 gaps are removed, and gap is an
        // even share. Example: with width 1000, spacing 20 and 4 columns, attribute is 235 and gap
        // is 250. The (left, right) offsets are then (0, 15), (5, 10), (10, 5) and (15, 0).
        int attribute = (int) (((float) width - (float) spacing * (float) (spanCount - 1)) / (float) spanCount);
        int row;
        int gap = width / spanCount;
        // The adapter position; its remainder by spanCount is the column.
        row = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        if (row < spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }
        if (row % spanCount == 0) {
            outRect.left = 0;
            outRect.right = gap - attribute;
        } else if ((row + 1) % spanCount == 0) {
            outRect.right = 0;
            outRect.left = gap - attribute;
        } else {
            if (row % spanCount == 1) {
                outRect.left = spacing - (gap - attribute);
                if ((row + 2) % spanCount == 0) {
                    outRect.right = spacing - (gap - attribute);
                } else {
                    outRect.right = spacing / 2;
                }

            } else {
                if ((row + 2) % spanCount == 0) {
                    outRect.left = spacing / 2;
                    outRect.right = spacing - (gap - attribute);
                } else {
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                }
            }
        }
        outRect.bottom = 0;
    }
}
