/*
 * Base for the app's activities. Its setContentView wraps the layout through ToolbarHelper, makes
 * the helper's toolbar the support action bar, and then calls the setupToolbar hook that
 * subclasses extend. Both showMessage overloads and the other message methods end in a short
 * Toast, and the home item finishes the activity.
 */
package com.dorrevia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dorrevia.core.model.Navigable;
import com.dorrevia.core.util.ToolbarHelper;

/**
 * 基本activity
 * 
 */
public abstract class BaseActivity extends AppCompatActivity implements Navigable {
	/**
	 * Built anew on each setContentView(int) call, together with the toolbar field.
	 */
	private ToolbarHelper toolbarHelper;
	protected Toolbar toolbar;

	@Override
	public void navigate(Intent intent, Class<?> cls) {
		intent.setClass(this, cls);
		startActivity(intent);
	}

	public void openActivity(Class<?> cls) {
		this.startActivity(new Intent(this, cls));
	}

	@Override
	public void showMessage(String text) {
		showToast(text);
	}

	/**
	 * Called at the end of setContentView(int); subclasses that override it should call super to
	 * keep the zero insets.
	 */
	public void setupToolbar(Toolbar toolbar) {
		toolbar.setContentInsetsAbsolute(0, 0);
	}

	public void showShortToast(String text) {
		showToast(text);
	}

	public void showResourceMessage(int resId) {
		showResourceToast(resId);
	}

	public void showResourceToast(int resId) {
		showToast(getResources().getString(resId));
	}

	/**
	 * Uses the window token of the focused view; when nothing has focus, no keyboard is hidden.
	 */
	public void hideKeyboard() {
		View view = getCurrentFocus();
		if (view != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void showMessage(int resId) {
		showResourceToast(resId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The keyboard is hidden before finish, while the focused view still exists.
	 */
	public void closeActivity() {
		hideKeyboard();
		finish();
	}

	@Override
	public void setContentView(int layoutResID) {
		// This calls the setContentView(View) overload with the wrapped view, so it does not
		// recurse.
		toolbarHelper = new ToolbarHelper(this, layoutResID);
		toolbar = toolbarHelper.getToolbar();
		setContentView(toolbarHelper.getContentView());

		// Emptied so the action bar shows no default title, which leaves room for views such as
		// the one TitledActivity adds.
		toolbar.setTitle("");
		// use the toolbar as the action bar
		setSupportActionBar(toolbar);

		// Called last, so overrides see a toolbar that is already the action bar.
		setupToolbar(toolbar);
	}
}
