package com.dorrevia.agent.view;

import com.dorrevia.core.model.Navigable;

/**
 * The workbench screen, as its presenters see it.
 */
public interface ActionView extends Navigable {
}
