// Stand-in for the PinnedSectionListView library (com.hb.views), which no registry serves. The
// project uses only its adapter interface (no layout uses the list itself), so only that is here.
package com.hb.views;

import android.widget.ListAdapter;

public class PinnedSectionListView {

    /** An adapter whose rows of a pinned view type stay at the top while their section scrolls. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }
}
