/*
 * Grid layout manager that reports no scrolling on either axis, so drags pass through to a
 * scrolling parent.
 */
package com.dorrevia.agent.view.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that never scrolls itself, for grids placed inside a scrolling parent.
 */
public class NonScrollGridLayoutManager extends GridLayoutManager {

    public NonScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public NonScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * With both directions false, RecyclerView does not scroll this grid on a drag.
     */
    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
