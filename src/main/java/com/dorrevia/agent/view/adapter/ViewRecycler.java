package com.dorrevia.agent.view.adapter;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * 按视图类型缓存view，用于view的复用
 */
public class ViewRecycler {

    /**
     * Active views; scrapActiveViews() moves them into the scrap caches.
     */
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];

    /**
     * Unsorted views that can be used by the adapter as a convertView.
     */
    private SparseArray<View>[] viewTypeCaches;

    private SparseArray<View> currentScrap;

    private int viewTypeCount;

    /**
     * Returns and removes the view cached under this position, if there is one. Otherwise it takes
     * the one with the highest key, since SparseArray keeps keys sorted: with keys 2, 5 and 9 and
     * position 4, the view under 9 is returned. An empty cache gives null.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            // See if we still have a view for this position.
            for (int i = 0; i < size; i++) {
                int key = scrapViews.keyAt(i);
                View view = scrapViews.get(key);
                if (key == position) {
                    scrapViews.remove(key);
                    return view;
                }
            }
            // No view for this position, grab from the back of the list
            int index = size - 1;
            View view = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return view;
        }
        return null;
    }

    /**
     * Keeps at most activeViews.length views per type and drops the highest keys first. For
     * example, with 2 active slots and 5 cached views, extras is 3 and the entries at indexes 4, 3
     * and 2 are removed.
     */
    private void trimScrapCache() {
        int activeLength = activeViews.length;
        int typeCount = viewTypeCount;
        SparseArray<View>[] scrapCaches = viewTypeCaches;
        for (int i = 0; i < typeCount; i++) {
            SparseArray<View> scrapCache = scrapCaches[i];
            int size = scrapCache.size();
            int extras = size - activeLength;
            size--;
            for (int j = 0; j < extras; j++) {
                scrapCache.remove(scrapCache.keyAt(size--));
            }
        }
    }

    /**
     *
     * @param adapterPosition which position the requested view represents
     * @param viewType the type of view we need, which cache we need
     * @return A view from the ScrapViews collection. These are unordered.
     */
    View getScrapView(int adapterPosition, int viewType) {
        // With one type, viewType is ignored and the single cache is used. With several types, an
        // out-of-range type returns null, so no convertView is offered.
        if (viewTypeCount == 1) {
            return retrieveFromScrap(currentScrap, adapterPosition);
        } else if (viewType >= 0 && viewType < viewTypeCaches.length) {
            return retrieveFromScrap(viewTypeCaches[viewType], adapterPosition);
        }
        return null;
    }

    /**
     * Puts all active views into the scrap views list.
     */
    void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final boolean multipleScraps = viewTypeCount > 1;

        SparseArray<View> scrapViews = currentScrap;

        // Slots are emptied whether or not the view gets cached, so views of a negative type are
        // simply dropped.
        for (int i = activeViews.length - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                final int whichScrap = activeViewTypes[i];

                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (!shouldRecycleViewType(whichScrap)) {
                    continue;
                }

                if (multipleScraps) {
                    scrapViews = viewTypeCaches[whichScrap];
                }
                // Views are keyed by active slot index; a view already cached under that key is
                // replaced.
                scrapViews.put(i, victim);

                // setAccessibilityDelegate exists only from API 14. Clearing it keeps the old
                // delegate from staying on the reused view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        // Trimming runs once after every view is scrapped, so it sees the final cache sizes.
        trimScrapCache();
    }

    /**
     * Must be at least 1. All caches are replaced, so views cached before this call are discarded.
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<>();
        }
        this.viewTypeCount = viewTypeCount;
        // The first cache doubles as currentScrap, the one used when there is a single type.
        currentScrap = scrapViews[0];
        viewTypeCaches = scrapViews;
    }

    /**
     * With several types, viewType must be in 0..count-1, because any other value throws
     * ArrayIndexOutOfBoundsException. A view put at an occupied position replaces the earlier one.
     */
    void addScrapView(View child, int position, int viewType) {
        if (viewTypeCount == 1) {
            currentScrap.put(position, child);

        } else {
            viewTypeCaches[viewType].put(position, child);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            child.setAccessibilityDelegate(null);
        }
    }

    /**
     * Negative types, such as the -1 that getItemViewType may return, are never cached.
     */
    protected boolean shouldRecycleViewType(int viewType) {
        return viewType >= 0;
    }
}
