package com.dorrevia.agent;

/**
 * Resource arrays that library widgets read by name; each hands on the array aapt generates in R.
 */
public final class ResIds {

    private ResIds() {
    }

    public static final class Styleable {

        /** Attributes of com.drabenix.android.widget.FastScrollerView: 0 colour, 1 text size. */
        public static final int[] FastScrollerView = R.styleable.FastScrollerView;

        private Styleable() {
        }
    }
}
