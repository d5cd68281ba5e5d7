package com.drabenix.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List of a SectionedAdapter's rows. Jumping between sections is driven from outside, by a
 * FastScrollerView beside it calling setSelection.
 */
public class IndexableListView extends ListView {

    public IndexableListView(Context context) {
        super(context);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
