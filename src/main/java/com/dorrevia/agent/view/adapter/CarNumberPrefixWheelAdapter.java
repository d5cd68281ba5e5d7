/*
 * Feeds a wheel picker with CarNumberPrefixTo items, showing each item's province short name in
 * the shared wheel row layout. Rows are inflated once and reused through a holder stored in the
 * row's tag, so a recycled row only gets its text replaced.
 */
package com.dorrevia.agent.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.dict.to.CarNumberPrefixTo;
import com.wx.wheelview.adapter.BaseWheelAdapter;

public class CarNumberPrefixWheelAdapter extends BaseWheelAdapter<CarNumberPrefixTo> {

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to reuse yet; caching the TextView in the
        // holder here lets later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wheel_content, parent, false);
            CarNumberViewHolder holder = new CarNumberViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_wheel_content);
            convertView.setTag(holder);
        }
        ((CarNumberViewHolder) convertView.getTag())
                .textView.setText(mList.get(position).getProvinceShortName());
        return convertView;
    }

    private static class CarNumberViewHolder {
        TextView textView;
    }
}
