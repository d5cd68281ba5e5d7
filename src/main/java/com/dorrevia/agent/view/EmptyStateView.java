package com.dorrevia.agent.view;

import com.dorrevia.core.model.Navigable;

/**
 * The customer tab, as its presenters see it.
 */
public interface EmptyStateView extends Navigable {
}
