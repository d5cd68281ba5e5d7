package com.dorrevia.agent.view.adapter.message;

import android.content.Context;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.message.to.MessageTo;

/**
 * Messages of every kind in one list; each row names its kind from the message's index_type.
 */
public class GeneralMessageAdapter extends MessageAdapter {

    public GeneralMessageAdapter() {
        super("#2E2E2E");
    }

    /**
     * The index_type values are those of the push messages; any other value shows no kind.
     */
    @Override
    protected String getCategory(Context context, MessageTo item) {
        if ("delivery".equals(item.getIndex_type())) {
            return context.getString(R.string.trade_delivery);
        } else if ("performance".equals(item.getIndex_type())) {
            return context.getString(R.string.performance);
        } else if ("expand".equals(item.getIndex_type())) {
            return context.getString(R.string.promotion);
        } else if ("notice".equals(item.getIndex_type())) {
            return context.getString(R.string.notification);
        }
        return null;
    }
}
