/*
 * Turns a tapped push notification into navigation. onNotificationMessageClicked parses the JSON
 * content into a PushMessageTo and hands it to dispatchPush. dispatchPush picks a screen from
 * jump_type, and for any other jump_type from index_type. Most targets open straight from the
 * message. custom_detail, order_policy and order_trace first fetch the customer or order through a
 * presenter with a NoOpView and open the screen from the response callback. withMainStack decides
 * whether MainActivity is placed beneath the target.
 */
package com.dorrevia.agent.view.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.model.order.to.OrderDetailTo;
import com.dorrevia.agent.model.push.to.PushMessageTo;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.AppUtils;
import com.dorrevia.agent.view.activity.CustomerDetailActivity;
import com.dorrevia.agent.view.activity.CustomerListActivity;
import com.dorrevia.agent.view.activity.CustomerListNoFilterActivity;
import com.dorrevia.agent.view.activity.MainActivity;
import com.dorrevia.agent.view.activity.MyTeamActivity;
import com.dorrevia.agent.view.activity.NewMessageListActivity;
import com.dorrevia.agent.view.activity.OrderDetailActivity;
import com.dorrevia.agent.view.activity.WalletActivity;
import com.dorrevia.agent.view.activity.WithdrawDetailActivity;
import com.dorrevia.core.util.Logger;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import rx.functions.Action1;

public class DorreviaPushReceiver extends PushMessageReceiver {

    /**
     * mainStack goes to withMainStack for every target except order_fail, order_returned and
     * order_unpaid, which start MainActivity themselves with startActivity.
     */
    public static void dispatchPush(final Context context, final PushMessageTo message, final boolean mainStack) {
        // Each comparison calls equals on the literal, so a null jump_type matches nothing and
        // reaches the index_type fallback.
        final String jumpType = message.getJump_type();
        if ("connected_quoted".equals(jumpType)) {
            Intent intent = new Intent(context, CustomerListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // endCode carries a string resource id, not the text itself.
            intent.putExtra("endCode", R.string.connected_quoted_customer);
            context.startActivities(withMainStack(context, intent, mainStack));
        } else if ("custom_detail".equals(jumpType)) {
            // The customer screen starts only inside the success callback, after getCustomerInfo
            // returns; item_id is sent in its String form.
            PresenterFactory.create(new PresenterFactory.NoOpView(), new Action1<DataResponseTo<CustomerTo>>() {
                @Override
                public void call(DataResponseTo<CustomerTo> response) {
                    Intent intent = new Intent(context, CustomerDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("customer", response.getData());
                    context.startActivities(withMainStack(context, intent, mainStack));
                }
            }).execute(ApiServices.getInstance().getCustomerService().getCustomerInfo(String.valueOf(message.getItem_id())));
        } else if ("today_expired".equals(jumpType)) {
            Intent intent = new Intent(context, CustomerListNoFilterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Type 1 is the same value WorkbenchFragment sends for today's expired customers.
            intent.putExtra("type", 1);
            context.startActivities(withMainStack(context, intent, mainStack));
        } else if ("order_policy".equals(jumpType)) {
            PresenterFactory.create(new PresenterFactory.NoOpView(), new Action1<DataResponseTo<OrderDetailTo>>() {
                @Override
                public void call(DataResponseTo<OrderDetailTo> response) {
                    OrderDetailTo order = response.getData();
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("orderDetail", order);
                    intent.putExtra("orderId", message.getItem_id());
                    // tabIndex is 1 here and 2 for order_trace, so the two push types open
                    // different tabs of OrderDetailActivity; only this branch adds the entrace
                    // extra, holding a string resource id.
                    intent.putExtra("tabIndex", 1);
                    intent.putExtra("entrace", R.string.order_status_to_be_delivered);
                    context.startActivities(withMainStack(context, intent, mainStack));
                }
            }).execute(ApiServices.getInstance().getOrderService().getOrderDetail(message.getItem_id()));
        } else if ("order_trace".equals(jumpType)) {
            PresenterFactory.create(new PresenterFactory.NoOpView(), new Action1<DataResponseTo<OrderDetailTo>>() {
                @Override
                public void call(DataResponseTo<OrderDetailTo> response) {
                    OrderDetailTo order = response.getData();
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("orderDetail", order);
                    intent.putExtra("orderId", message.getItem_id());
                    intent.putExtra("tabIndex", 2);
                    context.startActivities(withMainStack(context, intent, mainStack));
                }
            }).execute(ApiServices.getInstance().getOrderService().getOrderDetail(message.getItem_id()));
        } else if ("order_fail".equals(jumpType)) {
            // order_fail, order_returned and order_unpaid all open MainActivity on tab 2 and pass
            // a nested Bundle under extras, whose own tab value picks the sub-tab: 1 here, 7 for
            // order_returned, 3 for order_unpaid. These branches skip withMainStack, so
            // FLAG_ACTIVITY_NEW_TASK stays set and mainStack has no effect.
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("tab", 2);
            Bundle extras = new Bundle();
            extras.putInt("tab", 1);
            intent.putExtra("extras", extras);
            context.startActivity(intent);
        } else if ("order_returned".equals(jumpType)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("tab", 2);
            Bundle extras = new Bundle();
            extras.putInt("tab", 7);
            intent.putExtra("extras", extras);
            context.startActivity(intent);
        } else if ("order_unpaid".equals(jumpType)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("tab", 2);
            Bundle extras = new Bundle();
            extras.putInt("tab", 3);
            intent.putExtra("extras", extras);
            context.startActivity(intent);
        } else if ("cash_detail".equals(jumpType)) {
            Intent intent = new Intent(context, WithdrawDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // item_id doubles as the wallet record id for the withdraw detail screen.
            intent.putExtra("walletInfoId", message.getItem_id());
            context.startActivities(withMainStack(context, intent, mainStack));
        } else if ("wallet_home".equals(jumpType)) {
            Intent intent = new Intent(context, WalletActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivities(withMainStack(context, intent, mainStack));
        } else if ("team_home".equals(jumpType)) {
            Intent intent = new Intent(context, MyTeamActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivities(withMainStack(context, intent, mainStack));
        } else {
            // index_type selects the message-list tab: delivery 0, performance 1, expand 2, notice
            // 3. Any other value, including null, starts no activity.
            Intent intent = new Intent(context, NewMessageListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if ("delivery".equals(message.getIndex_type())) {
                intent.putExtra("tab", 0);
                context.startActivities(withMainStack(context, intent, mainStack));
            } else if ("performance".equals(message.getIndex_type())) {
                intent.putExtra("tab", 1);
                context.startActivities(withMainStack(context, intent, mainStack));
            } else if ("expand".equals(message.getIndex_type())) {
                intent.putExtra("tab", 2);
                context.startActivities(withMainStack(context, intent, mainStack));
            } else if ("notice".equals(message.getIndex_type())) {
                intent.putExtra("tab", 3);
                context.startActivities(withMainStack(context, intent, mainStack));
            }
        }
    }

    // Optionally places MainActivity beneath the target so back navigation lands on the main screen.
    private static Intent[] withMainStack(Context context, Intent intent, boolean mainStack) {
        Intent[] intents;
        // startActivities stacks the intents in array order, so MainActivity lies under the target
        // and the target ends up on top.
        if (mainStack) {
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intents = new Intent[]{mainIntent, intent};
        } else {
            // With mainStack false, this clears the FLAG_ACTIVITY_NEW_TASK that every caller set,
            // so the lone target starts with no flags.
            intent.setFlags(0);
            intents = new Intent[]{intent};
        }
        return intents;
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
    }

    // Parses the JSON push payload and opens the screen it points to.
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // The content string must be JSON matching PushMessageTo's fields, since Gson maps it
        // straight into that type.
        String content = message.getContent();
        Logger.log("content:" + content);
        PushMessageTo pushMessage = new com.google.gson.Gson().fromJson(content, PushMessageTo.class);
        // Both branches call dispatchPush with mainStack true, so the running check changes only
        // the log line.
        if (AppUtils.isAppRunning(context, "com.dorrevia.dianhu")) {
            Logger.info("RUNNING--");
            dispatchPush(context, pushMessage, true);
        }else {
            Logger.info("NOTRUNNING--");
            dispatchPush(context, pushMessage, true);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
    }
}
