/*
 * Base fragment that starts activities and shows Toasts for both Navigable message forms. It keeps
 * a text label that tab adapters set and that is saved to and restored from the instance state,
 * plus an attached flag. The FragmentView hooks are empty by default.
 */
package com.dorrevia.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dorrevia.core.model.Navigable;

/**
 * 基本片段
 *
 */
public class BaseFragment extends Fragment implements Navigable, FragmentView {
	/**
	 * Set to true in onAttach; nothing in this class sets it back.
	 */
	private boolean attached;
	/**
	 * The tab label set by FragmentStateTabAdapter, which also uses it to find this fragment's
	 * page.
	 */
	private String text;
	
	@Override
	public void navigate(Intent intent, Class<?> cls) {
		// Needs a context, so it is meant for an attached fragment.
		intent.setClass(this.getContext(), cls);
		startActivity(intent);
	}

	public void openActivity(Class<?> clazz) {
		Intent intent = new Intent(getContext(), clazz);
		this.startActivity(intent);
	}

	/**
	 * Like navigate: the given intent keeps its extras and is pointed at clazz.
	 */
	public void openActivityWithIntent(Intent intent, Class<?> clazz) {
		intent.setClass(getContext(), clazz);
		this.startActivity(intent);
	}

	
	@Override
	public void showMessage(int resId) {
		showResourceToast(resId);
	}
	
	@Override
	public void showMessage(String text) {
		showToast(text);
	}

	@Override
	public void onInit() {
	}

	@Override
	public void onRestoreState(Bundle savedInstanceState) {
	}

	public void setText(String text) {
		this.text = text;
	}
	
	/**
	 * Empty by default.
	 */
	public String getSubtitle() {
		return "";
	}
	
	public void showResourceMessage(int resId) {
		showResourceToast(resId);
	}
	
	public void showResourceToast(int resId) {
		showToast(getResources().getString(resId));
	}

	public String getText() {
		return text;
	}
	
	public boolean isAttached() {
		return attached;
	}
	
	@Override
	public void onLoadData() {
		
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		attached = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment that the system recreates gets no setText call.
		if (savedInstanceState != null) {
			text = savedInstanceState.getString("text");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("text", text);
	}
	
	public void showMessageText(String text) {
		showToast(text);
	}
	
	public void showToast(String text) {
		Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int resId) {
		showToast(getResources().getString(resId));
	}

}
