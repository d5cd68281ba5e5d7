/*
 * A presenter hands the loaded messages to the list through showMessages.
 */
package com.dorrevia.agent.view;

import com.dorrevia.agent.model.message.to.MessageTo;
import com.dorrevia.core.model.Navigable;

import java.util.List;

/**
 * A paged message list.
 */
public interface MessageListView extends Navigable {
    void showMessages(List<MessageTo> messages);
}
