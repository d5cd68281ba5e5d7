/*
 * Wheel-picker adapter for DictTo items that shows each entry's name and marks the selected entry.
 * Selected rows get the selected state and bold text, while other rows get normal weight. Views
 * are reused through a holder kept in the row's tag, so only fresh rows are inflated.
 */
package com.dorrevia.agent.view.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.dict.to.DictTo;
import com.dorrevia.core.util.Logger;
import com.wx.wheelview.adapter.BaseWheelAdapter;

public class DictWheelAdapter extends BaseWheelAdapter<DictTo> {

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wheel_content, parent, false);
            DictViewHolder holder = new DictViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_wheel_content);
            holder.splitView = (ImageView) convertView.findViewById(R.id.img_item_wheel_content_split);
            convertView.setTag(holder);
        }
        DictViewHolder holder = (DictViewHolder) convertView.getTag();
        DictTo dictionary = mList.get(position);
        holder.textView.setText(dictionary.getName());
        // Selected state and typeface are both set on every bind, including the unselected case,
        // because a recycled row may still carry the bold look of the entry it showed before.
        holder.textView.setSelected(dictionary.isSelected());
        Logger.log("TypeFace:" + (dictionary.isSelected() ? 1 : 0));
        holder.textView.setTypeface(null, dictionary.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        return convertView;
    }

    private static class DictViewHolder {
        TextView textView;
        ImageView splitView;
    }
}
