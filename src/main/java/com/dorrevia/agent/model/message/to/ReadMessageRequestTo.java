package com.dorrevia.agent.model.message.to;

import java.util.List;

/**
 * Ids of messages to mark as read.
 */
public class ReadMessageRequestTo {

    private List<Integer> ids;

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
