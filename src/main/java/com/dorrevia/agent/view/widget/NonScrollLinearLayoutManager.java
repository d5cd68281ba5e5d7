/*
 * A LinearLayoutManager that lays children out like its parent but reports itself unable to scroll
 * along either axis, so a RecyclerView using it does not scroll its own content.
 */
package com.dorrevia.agent.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class NonScrollLinearLayoutManager extends LinearLayoutManager {

    public NonScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public NonScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Lets orientation and the other layout attributes come from XML through the parent
     * constructor.
     */
    public NonScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * canScrollHorizontally() and canScrollVertically() always return false, whatever orientation or reverseLayout the constructors
     * passed on.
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
