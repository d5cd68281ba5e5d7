/*
 * Builds a vertical LinearLayout holding a new Toolbar, sized and coloured from the theme's
 * actionBarSize and colorPrimary, above a view inflated from the given layout, which takes all the
 * height left. Callers take the finished tree from getContentView and the toolbar from getToolbar.
 */
package com.dorrevia.core.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Puts a toolbar (action bar height, primary colour of the theme) above the given layout.
 */
public class ToolbarHelper {
    private final LinearLayout contentView;
    private final Toolbar toolbar;

    public ToolbarHelper(Context context, int layoutResID) {
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);

        // The indexes 0 and 1 read below follow the order of this attribute array.
        TypedArray attrs = context.getTheme().obtainStyledAttributes(new int[]{
                android.support.v7.appcompat.R.attr.actionBarSize,
                android.support.v7.appcompat.R.attr.colorPrimary});
        // A theme without actionBarSize gives WRAP_CONTENT, so the toolbar wraps its content; a
        // missing colorPrimary gives 0, a transparent background.
        int toolbarHeight = attrs.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        int toolbarColor = attrs.getColor(1, 0);
        attrs.recycle();

        toolbar = new Toolbar(context);
        toolbar.setBackgroundColor(toolbarColor);
        contentView.addView(toolbar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight));

        // attachToRoot is false, so the view gets LinearLayout params but is added only below, at
        // height 0 with weight 1, filling what the toolbar leaves.
        View userView = LayoutInflater.from(context).inflate(layoutResID, contentView, false);
        contentView.addView(userView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public View getContentView() {
        return contentView;
    }
}
