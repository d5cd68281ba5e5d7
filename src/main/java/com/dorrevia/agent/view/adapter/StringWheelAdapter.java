/*
 * Wheel-picker adapter that shows a list of strings, one per row, in the shared wheel row layout.
 * A row's views are looked up once, when it is first inflated, and kept in a holder stored in the
 * tag, so reused rows only get their text replaced.
 */
package com.dorrevia.agent.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrevia.agent.R;
import com.wx.wheelview.adapter.BaseWheelAdapter;

public class StringWheelAdapter extends BaseWheelAdapter<String> {


    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row needs inflating, because a recycled convertView already carries its
        // holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wheel_content, parent, false);
            StringViewHolder holder = new StringViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_wheel_content);
            holder.splitView = (ImageView) convertView.findViewById(R.id.img_item_wheel_content_split);
            convertView.setTag(holder);
        }
        ((StringViewHolder) convertView.getTag())
                .textView.setText(mList.get(position));
        return convertView;
    }

    private static class StringViewHolder {
        TextView textView;
        ImageView splitView;
    }
}
