// Stand-in for the WheelView library's picker (com.wx.wheelview.widget), which no registry serves: a
// vertical ListView showing the wheel adapter's rows, with the selected row kept in the middle and
// drawn in the style's selected colour and size. The selection moves by setSelection, by a tap on a
// row or by scrolling (the row nearest the middle when the scroll stops); setWheelData keeps it when
// still in range (else the first row) and resetDataFromTop goes back to the first row. Each
// selection, including one made by new data, is reported to the OnWheelItemSelectedListener with its
// index and item. With setLoop(true) the rows repeat, so the wheel wraps round.
package com.wx.wheelview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {

    /** Row text style; a colour or size of 0 leaves the row's own value. Sizes are in sp. */
    public static class WheelViewStyle {
        public int textColor;
        public int selectedTextColor;
        public float textSize;
        public float selectedTextSize;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /** Rows shown at once when the layout leaves the height open. */
    private static final int VISIBLE_ROWS = 3;
    /** How many times the data repeats when the wheel loops. */
    private static final int LOOP_ROUNDS = 1000;

    private final RowAdapter rows = new RowAdapter();
    private BaseWheelAdapter<T> wheelAdapter;
    private List<T> pendingData;
    private WheelViewStyle style;
    private boolean loop;
    private int selection = -1;
    private boolean centrePending;
    private OnWheelItemSelectedListener<T> listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setClipToPadding(false);
        super.setAdapter(rows);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position % dataSize());
            }
        });
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    selectMiddleRow();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        rows.notifyDataSetChanged();
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rows.notifyDataSetChanged();
            }
        });
        if (pendingData != null) {
            List<T> data = pendingData;
            pendingData = null;
            setWheelData(data);
        } else {
            rows.notifyDataSetChanged();
        }
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        rows.notifyDataSetChanged();
        if (selection >= 0) {
            showSelection();
        }
    }

    /** Shows the list; the selection stays where it was when still in range, else the first row. */
    public void setWheelData(List<T> data) {
        if (wheelAdapter == null) {
            pendingData = data;
            return;
        }
        wheelAdapter.setData(data);
        int size = dataSize();
        int index = size == 0 ? -1 : (selection >= 0 && selection < size ? selection : 0);
        if (index < 0) {
            selection = -1;
        } else {
            select(index);
        }
    }

    /** Shows the list from its first row and selects that row. */
    public void resetDataFromTop(List<T> data) {
        selection = -1;
        setWheelData(data);
    }

    /** Selects the row at index (ignored outside the data) and reports it. */
    @Override
    public void setSelection(int index) {
        if (index >= 0 && index < dataSize()) {
            select(index);
        }
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    private int dataSize() {
        return wheelAdapter == null ? 0 : wheelAdapter.getCount();
    }

    private void select(final int index) {
        selection = index;
        rows.notifyDataSetChanged();
        showSelection();
        // reported from the message queue, so a listener set right after setSelection hears it too
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && index == selection && index < dataSize()) {
                    listener.onItemSelected(index, wheelAdapter.getItem(index));
                }
            }
        });
    }

    /** Scrolls the selected row to the middle at the next layout (the top padding centres it). */
    private void showSelection() {
        centrePending = true;
        requestLayout();
    }

    private int listPosition() {
        return loop ? (LOOP_ROUNDS / 2) * dataSize() + selection : selection;
    }

    private void selectMiddleRow() {
        int size = dataSize();
        if (getChildCount() == 0 || size == 0) {
            return;
        }
        int middle = getHeight() / 2;
        int nearest = 0;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - middle);
            if (distance < nearestDistance) {
                nearest = i;
                nearestDistance = distance;
            }
        }
        int position = getFirstVisiblePosition() + nearest;
        if (position % size != selection) {
            select(position % size);
        } else {
            showSelection();
        }
    }

    /**
     * Takes VISIBLE_ROWS rows' height when the layout leaves it open, and pads top and bottom so
     * that a row scrolled to the top of the padding sits in the middle.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataSize() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View row = rows.getView(0, null, this);
        row.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int rowHeight = row.getMeasuredHeight();
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            height = mode == MeasureSpec.AT_MOST ? Math.min(rowHeight * VISIBLE_ROWS, height) : rowHeight * VISIBLE_ROWS;
        }
        int padding = Math.max(0, (height - rowHeight) / 2);
        if (padding != getPaddingTop() || padding != getPaddingBottom()) {
            setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
            centrePending = selection >= 0;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void layoutChildren() {
        if (centrePending && selection >= 0) {
            centrePending = false;
            setSelectionFromTop(listPosition(), 0);
        }
        super.layoutChildren();
    }

    private void applyStyle(View view, boolean selected) {
        if (style == null) {
            return;
        }
        if (view instanceof TextView) {
            int color = selected ? style.selectedTextColor : style.textColor;
            float size = selected ? style.selectedTextSize : style.textSize;
            if (color != 0) {
                ((TextView) view).setTextColor(color);
            }
            if (size > 0) {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyStyle(group.getChildAt(i), selected);
            }
        }
    }

    /** The ListView's rows: the wheel adapter's rows, repeated when looping, styled by selection. */
    private class RowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            int size = dataSize();
            return loop ? size * LOOP_ROUNDS : size;
        }

        @Override
        public Object getItem(int position) {
            return wheelAdapter.getItem(position % dataSize());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = position % dataSize();
            View row = wheelAdapter.getView(index, convertView, parent);
            applyStyle(row, index == selection);
            return row;
        }
    }
}
