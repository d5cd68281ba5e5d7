package com.wx.wheelview.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wx.wheelview.widget.a_2;

public class TextWheelAdapter<T> extends b_2<T> {
	private Context context;

	@Override
	public View a(int index, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = new a_2(context);

		}

		a_2 textView = (a_2) convertView;

		T itemText = getItem(index);

		// A CharSequence is passed through so styled text survives. Other values go through
		// toString, so null items throw.
		if (itemText instanceof CharSequence) {
			textView.setText((CharSequence) itemText);
		} else {
			textView.setText(itemText.toString());
		}

		return convertView;
	}

}
