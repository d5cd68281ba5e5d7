/*
 * Shows each wheel entry as a WheelItem with both an image and a label, taking the image from the
 * entry's id and the label from its name.
 */
package com.wx.wheelview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wx.wheelview.widget.WheelItem;

public class ImageWheelAdapter extends BaseWheelAdapter<com.wx.wheelview.common.WheelData> {
	private Context context;

	public ImageWheelAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View bindView(int index, View convertView, ViewGroup parent) {

		// A recycled view is reused and must be a WheelItem for the cast below, which holds for
		// views this adapter created.
		if (convertView == null) {
			convertView = new WheelItem(context);
		}

		WheelItem textView = (WheelItem) convertView;

		textView.setImage(mList.get(index).getId());
		textView.setText(mList.get(index).getName());


		return convertView;
	}

}
