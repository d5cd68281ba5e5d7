/*
 * Shows each wheel entry as a WheelItem label, for entries of any type, reusing recycled views.
 */
package com.wx.wheelview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wx.wheelview.widget.WheelItem;

public class TextWheelAdapter<T> extends BaseWheelAdapter<T> {
	private Context context;

	public TextWheelAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View bindView(int index, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = new WheelItem(context);

		}

		WheelItem textView = (WheelItem) convertView;


		T itemText = getItem(index);

		// CharSequence values are passed through unchanged, and anything else is shown by its
		// toString, so a null entry throws there.
		if (itemText instanceof CharSequence) {
			textView.setText((CharSequence) itemText);
		} else {
			textView.setText(itemText.toString());
		}

		return convertView;
	}

}
