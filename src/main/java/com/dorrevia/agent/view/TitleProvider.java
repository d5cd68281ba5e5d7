package com.dorrevia.agent.view;

import android.support.v4.app.Fragment;

/**
 * Implemented by activities that host titled pages: gives the title of one of their fragments.
 */
public interface TitleProvider {
    String getFragmentTitle(Fragment fragment);
}
