/*
 * Shows a non-cancelable loading dialog whose message counts down from 10 once per second, runs a
 * second pass from 10 with a different message, and then notifies a CountdownListener. onCreate
 * builds the view and stores a mutable counter object as the message view's tag. show() schedules
 * a runnable on that view that reads, updates and re-posts the counter each second, and onStop
 * removes any pending tick. The dialog does not dismiss itself when the countdown ends.
 */
package com.dorrevia.agent.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevia.agent.R;

public class CountdownLoadingDialog extends AlertDialog {

    public interface CountdownListener {

        void onFinished();
    }

    /**
     * Counter passed between ticks through the message view's tag: remaining is the number shown
     * and round counts down the passes.
     */
    private static class CountdownState {

        int remaining;

        int round;
    }

    private TextView messageView;

    private CountdownListener listener;

    private Runnable tickRunnable;

    public CountdownLoadingDialog(Context context) {
        super(context);
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_dialog_loading);
        messageView = (TextView) findViewById(R.id.tv_alert_dialog_message_content);

        CountdownState state = new CountdownState();
        state.remaining = 10;
        state.round = 1;

        messageView.setTag(state);
        messageView.setText(getContext().getString(R.string.vehicle_obtain_with_time, state.remaining));

        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCancelable(false);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so messageView and its tag exist before
        // the first tick is scheduled.
        super.show();

        tickRunnable = new Runnable() {
            @Override
            public void run() {
                CountdownState state = (CountdownState) messageView.getTag();

                // Trace: round 1 shows 9..0 over ten ticks. Tick 11 drops remaining to -1, so
                // round becomes 0 and the second string shows 10. Ticks 12 to 21 show 9..0. Tick
                // 22 sets round to -1, shows 10 again and calls onFinished about 22 s after
                // show(), without re-posting.
                state.remaining--;
                if (state.remaining < 0) {
                    state.round--;
                    state.remaining = 10;
                }
                messageView.setText(getContext().getString(state.round > 0 ? R.string.vehicle_obtain_with_time : R.string.vehicle_obtain_again_with_time, state.remaining));

                // The tag already holds this same object, which was changed in place above.
                messageView.setTag(state);

                if (state.round < 0) {
                    if (listener != null) {
                        listener.onFinished();
                    }
                } else {
                    messageView.postDelayed(this, 1000);
                }
            }
        };
        messageView.postDelayed(tickRunnable, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (tickRunnable != null) {
            // Removes the pending tick so no further tick, and no onFinished, runs after the
            // dialog stops.
            messageView.removeCallbacks(tickRunnable);
        }
    }
}
