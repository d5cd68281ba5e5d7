// Stand-in for the PullToRefreshRecyclerView library (com.lhh.ptrrv), which no registry serves: a
// support SwipeRefreshLayout holding a RecyclerView. A pull calls the OnRefreshListener (the
// SwipeRefreshLayout's own work); when the list is scrolled to its last item, holds at least
// loadMoreCount items and the last onFinishLoading said there were more, it shows the load-more
// footer and asks the PagingableListener for the next page, once until onFinishLoading is called.
// An onFinishLoading that says there are more looks for the list's end again once the list is laid
// out, so that a list which already shows its end asks for the next page.
package com.lhh.ptrrv.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.lhh.ptrrv.library.footer.loadmore.BaseLoadMoreView;

public class PullToRefreshRecyclerView extends SwipeRefreshLayout {

    public interface PagingableListener {
        void onLoadMoreItems();
    }

    private final RecyclerView recyclerView;
    private PagingableListener pagingableListener;
    private BaseLoadMoreView loadMoreFooter;
    private int loadMoreCount;
    private boolean hasMoreItems;
    private boolean loadingMore;
    private int itemCountBeforeLoad;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setSwipeEnable(boolean enable) {
        setEnabled(enable);
    }

    public void setLoadMoreCount(int count) {
        loadMoreCount = count;
    }

    public void setLoadMoreFooter(BaseLoadMoreView footer) {
        if (loadMoreFooter != null && loadingMore) {
            recyclerView.removeItemDecoration(loadMoreFooter);
        }
        loadMoreFooter = footer;
        if (footer != null && loadingMore) {
            recyclerView.addItemDecoration(footer);
        }
    }

    public void setPagingableListener(PagingableListener listener) {
        pagingableListener = listener;
    }

    /** Ends the pull-to-refresh animation. */
    public void setOnRefreshComplete() {
        setRefreshing(false);
    }

    /**
     * Ends a page load: hides the footer and records whether another page may be asked for. With
     * needSetSelection the list scrolls to the first item that came after the previous end.
     */
    public void onFinishLoading(boolean hasMoreItems, boolean needSetSelection) {
        this.hasMoreItems = hasMoreItems;
        if (hasMoreItems) {
            // runs after the layout that the new items asked for
            recyclerView.post(this::checkLoadMore);
        }
        if (loadingMore) {
            loadingMore = false;
            if (loadMoreFooter != null) {
                recyclerView.removeItemDecoration(loadMoreFooter);
            }
            if (needSetSelection && recyclerView.getAdapter() != null
                    && itemCountBeforeLoad < recyclerView.getAdapter().getItemCount()) {
                recyclerView.scrollToPosition(itemCountBeforeLoad);
            }
        }
    }

    private void checkLoadMore() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (loadingMore || !hasMoreItems || pagingableListener == null || adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount == 0 || itemCount < loadMoreCount || lastVisiblePosition() < itemCount - 1) {
            return;
        }
        loadingMore = true;
        itemCountBeforeLoad = itemCount;
        if (loadMoreFooter != null) {
            recyclerView.addItemDecoration(loadMoreFooter);
        }
        pagingableListener.onLoadMoreItems();
    }

    private int lastVisiblePosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = RecyclerView.NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return RecyclerView.NO_POSITION;
    }
}
