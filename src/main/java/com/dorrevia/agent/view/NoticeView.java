package com.dorrevia.agent.view;

import com.dorrevia.core.model.Navigable;

/**
 * The customer-obtain screen, as its presenters see it.
 */
public interface NoticeView extends Navigable {
}
