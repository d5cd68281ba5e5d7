// Stand-in for the PullToRefreshRecyclerView library's load-more footer (com.lhh.ptrrv.library),
// which no registry serves: a RecyclerView item decoration that, while PullToRefreshRecyclerView is
// loading the next page, leaves loadMorePadding pixels below the last item and lets the subclass draw
// the footer (its loading text) there.
package com.lhh.ptrrv.library.footer.loadmore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseLoadMoreView extends RecyclerView.ItemDecoration {

    private final Context context;
    private final RecyclerView recyclerView;
    private String loadmoreString = "";
    private int loadMorePadding;

    public BaseLoadMoreView(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public void setLoadmoreString(String text) {
        loadmoreString = text;
    }

    public String getLoadmoreString() {
        return loadmoreString;
    }

    public void setLoadMorePadding(int padding) {
        loadMorePadding = padding;
    }

    public int getLoadMorePadding() {
        return loadMorePadding;
    }

    /** Draws the footer; called only while the footer is shown and the list has a child. */
    protected abstract void onDrawLoadMore(Canvas c, RecyclerView parent);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, loadMorePadding);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() > 0) {
            onDrawLoadMore(c, parent);
        }
    }
}
