package com.dorrevia.agent.view;

import com.dorrevia.core.model.Navigable;

/**
 * The login screen, as its presenters see it.
 */
public interface LoadingView extends Navigable {
}
