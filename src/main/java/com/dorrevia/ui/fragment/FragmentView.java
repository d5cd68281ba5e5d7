/*
 * Hooks a fragment provides: initialisation, state restore and data loading.
 */
package com.dorrevia.ui.fragment;

import android.os.Bundle;

public interface FragmentView {
	void onInit();

	void onRestoreState(Bundle savedInstanceState);

	void onLoadData();
}
