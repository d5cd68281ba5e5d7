/*
 * Builds a flat list for a pinned-header list view, with items grouped under one-character section
 * headers, and maps between list positions and those sections for an index bar. The constructor
 * looks up each item's section character in a name-to-character map. It can first put a "#" header
 * followed by a fixed group. It then sorts the items by character and inserts a header entry
 * wherever the character changes. Every adapter and indexer method reads the entries and sections
 * lists built there, and itemStart marks where the sorted part begins. Subclasses supply item rows
 * through createItemView, while header rows are inflated here.
 */
package com.drabenix.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorrevia.agent.R;
import com.drabenix.android.util.HangulMatcher;
import com.dorrevia.common.util.PinyinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SectionedAdapter<T extends IndexedItem> extends BaseAdapter
        implements SectionIndexer, com.hb.views.PinnedSectionListView.PinnedSectionListAdapter {
    
    private int ITEM_TYPE = 0;
    /**
     * Headers carry type 1. getViewTypeCount reports 2, so every item's getType must return 0 or
     * 1, and an item returning 1 is drawn and pinned as a header.
     */
    private int HEADER_TYPE = 1;
    
    /**
     * Maps an item name to its section character; a name with no entry falls into section '.'.
     */
    private Map<String, Character> sectionMap = new HashMap<String, Character>();
    /**
     * Rows in display order: SimpleItem headers interleaved with the caller's items.
     */
    private List<IndexedItem> entries;
    private final int baseCount = 0;
    
    /**
     * Index of the first sorted entry: 0 without the leading group, otherwise the group size plus
     * one for the "#" header.
     */
    private int itemStart;
    /**
     * Section labels in display order, shared by getSections and both index lookups; "#" is at
     * index 0 when the leading group exists.
     */
    private List<String> sections = new ArrayList<String>();
    
    public SectionedAdapter(List<T> sections, List<T> items) {
        this(sections, items, null);
    }
    
    /**
     * A map that is passed in is used as is, and one is built from the items only when it is null.
     * The leading group must be added before buildIndex so that itemStart and the "#" label at
     * index 0 line up with the entries.
     */
    public SectionedAdapter(List<T> sections, List<T> items, Map<String, Character> map) {
        
        this.sectionMap = map;
        entries = new ArrayList<IndexedItem>();
        if (null == this.sectionMap) {
            this.sectionMap = buildSectionMap(items);
        }
        
        if (sections != null && sections.size() > 0) {
            addHeader(sections);
        }

        buildIndex(items);
    }
    
    protected abstract View createItemView(final ViewGroup parent,
            final View v, final IndexedItem ent, final int position);

    private char sectionOf(IndexedItem ent) {
        if (this.sectionMap == null) return '.';
        char ch = '.';
        String key = ent.getName();
        Character c = this.sectionMap.get(key);
        ch = c == null ? '.' : c;
        return ch;
    }
    
    // Non-ASCII names are indexed by the first letter their text resolves to.
    private char initialOf(String string) {
        // An empty name makes charAt throw here. The chosen character is upper-cased, so "apple"
        // files under 'A'.
        char c = string.charAt(0);
        char initial = (c <= 128 && c >= 0) ? c : PinyinUtil.getFirstLetter(string);
        return new String(new char[] { initial }).toUpperCase().charAt(0);
    }

    protected Map<String, Character> buildSectionMap(List<T> items) {
        Map<String, Character> map = new HashMap<String, Character>();
        for (T ent : items) {
            map.put(ent.getName(), initialOf(ent.getName()));
        }
        return map;
    }
    
    /**
     * Orders by section character alone; Collections.sort is stable, so items within one section
     * keep the caller's order.
     */
    public class ItemComparator<R extends T> implements Comparator<R> {

        public int compareItems(R a, R b) {
            return sectionOf(a) - sectionOf(b);
        }

        @Override
        public int compare(R obj1, R obj2) {
            return compareItems(obj1, obj2);
        }

        @Override
        public boolean equals(Object obj) {
            return true;
        }

    }

    /**
     * Sorts the caller's list in place. A new header is emitted each time the character changes,
     * so sections A, A, B give [A header, a1, a2, B header, b1]. Because lastSection starts at
     * '.', a leading run of items with section '.' gets no header.
     */
    private void buildIndex(List<T> items) {

        Collections.sort(items, new ItemComparator<T>());
        char lastSection = '.';
        for (T item : items) {
            char section = sectionOf(item);
            if (section != lastSection) {
                sections.add(String.valueOf(section));
                SimpleItem sectionItem = new SimpleItem();
                sectionItem.type = HEADER_TYPE;
                sectionItem.name = String.valueOf(section);
                entries.add(sectionItem);
                lastSection = section;
            }

            entries.add(item);

        }

    }

    /**
     * Leading group: a "#" header, then the given items in their given order, with "#" as section
     * 0.
     */
    private void addHeader(List<T> sections) {
        SimpleItem ent = new SimpleItem();
        ent.type = HEADER_TYPE;
        ent.name = "#";
        entries.add(ent);
        this.sections.add(0, "#");
        entries.addAll(sections);
        this.itemStart = sections.size() + 1;
    }
    
    /**
     * Hook called on each header TextView before its text is set; by default it does nothing.
     */
    protected void styleHeader(TextView tv) {
        
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == HEADER_TYPE;
    }

    @Override
    public int getCount() {
        return this.entries == null ? 0 : this.entries.size();
    }

    @Override
    public Object getItem(int position) {
        return this.entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        IndexedItem ent = this.entries.get(position);
        return ent.getType();
    }

    // Falls back to earlier sections until one with a matching item is found;
    // returns the position of that section's header.
    @Override
    public int getPositionForSection(int section) {
        // Section 0 always maps to the top of the list.
        if (section == 0)
            return 0;
        for (int i = section; i >= 1; i--) {
            // Scans from itemStart for the first entry whose section character matches label i. A
            // header's own name is also looked up in the name map, which usually gives '.', so the
            // first hit is normally an item and j - 1 is its header. For example, entries [#, s1,
            // A, a1] with itemStart 2: section 1 ("A") hits a1 at 3 and returns 2.
            for (int j = this.itemStart; j < getCount(); j++) {
               if(i == 0) {
                   for (int k = 0; k <= 9; k++) {
                       if(HangulMatcher.matches(entries.get(j).getName(), String.valueOf(k))) {
                           return j - 1;
                       }
                   }
               } else {
                if (HangulMatcher.matches(String.valueOf(sectionOf((IndexedItem) getItem(j))),
                        sections.get(i))) {
                    return j - 1;
                }
               }
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int pos) {
        int section = 0;
        // The "#" header and the rows of the leading group all report section 0.
        if (pos < this.itemStart) {
            return section;
        } else {
            for (int i = 0; i < this.sections.size(); i++) {
                IndexedItem ent = entries.get(pos);
                // Headers are matched by their label and items by their mapped character; an item
                // in '.' has no label and falls back to section 0.
                String sc = ent.getType() == HEADER_TYPE ? ent.getName() : String.valueOf(sectionOf(ent));
                if (this.sections.get(i).equals(sc)) {
                    return i;
                }
            }
            return section;
        }
    }

    @Override
    public Object[] getSections() {
        // Returns a new array on each call, so callers cannot change the stored labels through it.
        String[] s = new String[this.sections.size()];
        for (int i = 0; i < this.sections.size(); i++) {
            s[i] = this.sections.get(i);
        }
        return s;
    }
    
    @Override  
    public int getViewTypeCount() { 
        return 2;  
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        // For header rows, a recycled view is reused as is. ListView hands back only views of the
        // same type, so it is a header view inflated here, and the item_text root must be a
        // TextView for the cast.
        if (isItemViewTypePinned(getItemViewType(position))) {

            if (v == null) {
                LayoutInflater vi = LayoutInflater.from(parent.getContext());
                v = vi.inflate(R.layout.item_text, parent, false);
            }
            styleHeader((TextView) v);
            String entry = entries.get(position).getName();
            ((TextView) v).setText(entry);
        } else {
            // Item rows get the raw convertView, which for that view type is one the subclass
            // created earlier.
            v = createItemView(parent, convertView, entries.get(position), position);
        }
        return v;
    }
    
    /**
     * Header row model built by the adapter; type and name are set right after construction.
     */
    static public class SimpleItem implements IndexedItem {
        public int type;
        public String name;
        
        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getType() {
            return type;
        }
        
    }

}
