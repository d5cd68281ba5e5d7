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

    private Map<View, d.a.a.a_2> badges;

    public BadgeHelper(Context context) {
        this.context = context;
        badges = new HashMap<>();
    }

    public void setBadgeCount(View parent, int count) {
        d.a.a.a_2 badge = badges.get(parent);
        if (badge == null) {
            badge = new d.a.a.e_2(context)
                    .b(Gravity.END | Gravity.TOP)
                    .a(parent)
                    .a(count)
                    .a(5, -3, true);
            badges.put(parent, badge);
        } else {
            if (count == 0) {
                badge.a(true);
                badges.put(parent, null);
            } else {
                badge.a(count);
            }
        }
    }
}
