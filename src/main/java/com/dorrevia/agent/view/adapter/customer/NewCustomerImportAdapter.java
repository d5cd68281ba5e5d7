/*
 * Lists contact records that extend ContactsReader.BaseCustomer as ImportCustomer rows, grouped in
 * sections keyed by a letter. SectionedAdapter calls createItemView for each row, buildSectionMap
 * to map names to section letters, and styleHeader for each header view. Each row shows the name,
 * a check mark taken from the customer's checked flag and a nested two-column grid of phone
 * numbers. A tap passes that row's customer to the OnImportItemClickListener given to setListener.
 * The listener can be set after rows exist, because the click handler reads the field only when a
 * click happens.
 */
package com.dorrevia.agent.view.adapter.customer;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.util.ValidationUtils;
import com.dorrevia.core.util.ContactsReader;
import com.dorrevia.core.util.DensityUtils;
import com.drabenix.android.SectionedAdapter;
import com.drabenix.android.IndexedItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCustomerImportAdapter extends SectionedAdapter<NewCustomerImportAdapter.ImportCustomer> {

    private OnImportItemClickListener listener;

    public NewCustomerImportAdapter(List<ImportCustomer> items) {
        super(null, items);
    }

    @Override
    protected View createItemView(ViewGroup parent, View view, IndexedItem indexedItem, int groupPosition) {
        ViewHolder viewHolder;
        // A null view means a new row: the row is inflated once, its ViewHolder is stored as the
        // view's tag and one click listener is attached. A recycled view reuses the holder from
        // its tag and keeps the listener it already has.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_customer_import, parent, false);
            viewHolder = new ViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        ViewHolder holder = (ViewHolder) v.getTag();
                        listener.onItemClick((ImportCustomer) holder.tvName.getTag());
                    }
                }
            });
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        ImportCustomer customer = (ImportCustomer) indexedItem;
        viewHolder.tvName.setText(customer.getName());
        // The tag is reset on every call, because the click handler above depends on it.
        viewHolder.tvName.setTag(indexedItem);

        // Position values 1 and 3 hide the split line, while 0 and the default of 2 show it.
        viewHolder.imgSplit.setVisibility(customer.getPosition() != 1 && customer.getPosition() != 3 ? View.VISIBLE : View.GONE);

        viewHolder.imgCheck.setSelected(customer.isChecked());

        // A new grid manager and ImportPhoneNumberAdapter are built on every call, so a recycled
        // row never shows the previous customer's numbers.
        GridLayoutManager layoutManager = new GridLayoutManager(parent.getContext(), 2, GridLayoutManager.VERTICAL, false);
        viewHolder.rvPhoneNumberInfo.setLayoutManager(layoutManager);
        ImportPhoneNumberAdapter adapter = new ImportPhoneNumberAdapter();
        adapter.setItems(customer.getPhoneNumbers());
        viewHolder.rvPhoneNumberInfo.setAdapter(adapter);

        // In this adapter the background is always plain white, whatever the customer's position
        // value.
        viewHolder.container.setBackgroundResource(R.color.colorWhite);

        return view;
    }

    @Override
    protected Map<String, Character> buildSectionMap(List<ImportCustomer> items) {
        Map<String, Character> sectionMap = new HashMap<>();
        for (ImportCustomer customer : items) {
            String pinyin = customer.getPinyin();
            sectionMap.put(customer.getName(), !TextUtils.isEmpty(pinyin) ? pinyin.charAt(0) : customer.getNameSpelling().charAt(0));
        }

        return sectionMap;
    }

    @Override
    protected void styleHeader(TextView header) {
        header.setBackgroundColor(Color.parseColor("#F6F6F6"));
        // DensityUtils.sp converts the text size to pixels, and passing COMPLEX_UNIT_PX keeps the
        // size from being scaled a second time.
        header.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp(16.0F, header.getContext()));
        header.setTextColor(Color.parseColor("#2E2E2E"));
        header.setTypeface(null, Typeface.BOLD);
    }

    public void setListener(OnImportItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A plain holder for convertView reuse, kept in the row's tag and filled by ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.tv_new_customer_item_name) TextView tvName;
        @BindView(R.id.rv_new_customer_phone_number_info) RecyclerView rvPhoneNumberInfo;
        @BindView(R.id.img_new_customer_split) ImageView imgSplit;
        @BindView(R.id.img_new_customer_import_check) ImageView imgCheck;
        @BindView(R.id.layout_new_customer_group) View container;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnImportItemClickListener {
        void onItemClick(ImportCustomer customer);
    }

    /**
     * A contact row model that adds a position value, used by the split-line rule, and a checked
     * flag, used for the check mark. position starts at 2. Ordering compares names with
     * ValidationUtils.compareNormalized. compareTo casts its argument to ImportCustomer, so
     * comparing with any other type throws ClassCastException.
     */
    public static class ImportCustomer extends ContactsReader.BaseCustomer implements IndexedItem, Comparable {
        private int position = 2;
        private boolean checked;

        public ImportCustomer() {

        }

        public ImportCustomer(ContactsReader.BaseCustomer baseCustomer) {
            super(baseCustomer);
        }

        public int getPosition() {
            return position;
        }

        public int compareName(ImportCustomer other) {
            return ValidationUtils.compareNormalized(this.getName(), other.getName());
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public int getType() {
            // Every ImportCustomer reports type 0.
            return 0;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }

        @Override
        public int compareTo(Object o) {
            return compareName((ImportCustomer) o);
        }
    }
}
