/*
 * Shows phone number strings inside a contact row. NewCustomerImportAdapter creates one of these
 * adapters for each row and gives it that customer's numbers. Each row's root view is cast to
 * TextView and gets the string, so the item_new_customer_import_phone_number layout must have a
 * TextView root.
 */
package com.dorrevia.agent.view.adapter.customer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrevia.agent.R;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

public class ImportPhoneNumberAdapter extends BaseRecyclerAdapter<String>{
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_customer_import_phone_number, parent, false);
        return new ImportPhoneNumberHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, String item) {
        TextView textView = ((TextView) ((ImportPhoneNumberHolder) holder).itemView);
        textView.setText(item);
    }

    /**
     * Keeps only the root view, which bindItem casts to TextView.
     */
    class ImportPhoneNumberHolder extends RecyclerView.ViewHolder {
        public ImportPhoneNumberHolder(View view) {
            super(view);
        }
    }
}
