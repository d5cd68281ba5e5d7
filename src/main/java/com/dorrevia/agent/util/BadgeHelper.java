/*
 * Shows a numeric badge on the top-end corner of a view, keeping one badge per view in a map. The
 * first call for a view creates and binds its badge, later nonzero counts update it, and a zero
 * count hides it with animation.
 */
package com.dorrevia.agent.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 红点
 */
public class BadgeHelper {

    private Context context;

    private Map<View, q.rorbin.badgeview.Badge> badges;

    public BadgeHelper(Context context) {
        this.context = context;
        badges = new HashMap<>();
    }

    public void setBadgeCount(View parent, int count) {
        q.rorbin.badgeview.Badge badge = badges.get(parent);
        if (badge == null) {
            badge = new q.rorbin.badgeview.QBadgeView(context)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .bindTarget(parent)
                    .setBadgeNumber(count)
                    .setGravityOffset(5, -3, true);
            badges.put(parent, badge);
        } else {
            if (count == 0) {
                badge.hide(true);
                // The null entry makes the next call for this view build and bind a new badge.
                badges.put(parent, null);
            } else {
                badge.setBadgeNumber(count);

            }
        }
    }
}
