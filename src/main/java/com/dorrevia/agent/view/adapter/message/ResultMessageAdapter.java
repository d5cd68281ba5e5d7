/*
 * Lists performance results with a green title colour.
 */
package com.dorrevia.agent.view.adapter.message;

/**
 * Performance results.
 */
public class ResultMessageAdapter extends MessageAdapter {

    public ResultMessageAdapter() {
        super("#1AAD19");
    }
}
