package com.wx.wheelview.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wx.wheelview.widget.a_2;

public class ImageWheelAdapter extends b_2<com.wx.wheelview.b.b_2> {
	private Context context;

	@Override
	public View a(int index, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = new a_2(context);
		}

		a_2 textView = (a_2) convertView;

		// Image and text are both set on every call, so a recycled view keeps nothing from its
		// previous index.
		textView.setImage(a.get(index).a());
		textView.setText(a.get(index).b());

		return convertView;
	}

}
