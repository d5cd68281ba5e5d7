/*
 * Binds the single text view of a PrevYearSimplePlanAdapter.Holder from its item view and clears
 * it on unbind. ButterKnife.bind in the holder locates this class by the holder's binary name plus
 * "_ViewBinding".
 */
package com.dorrevia.agent.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class PrevYearSimplePlanAdapter$Holder_ViewBinding implements Unbinder {
    private PrevYearSimplePlanAdapter.Holder target;

    public PrevYearSimplePlanAdapter$Holder_ViewBinding(PrevYearSimplePlanAdapter.Holder target, View source) {
        this.target = target;
        // Throws, with the quoted field name in the message, when the layout lacks this id or the
        // view is not a TextView.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_prev_year_plan_plan, "field 'tvContent'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        PrevYearSimplePlanAdapter.Holder target = this.target;
        // Unbinding twice throws, since the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvContent = null;
    }
}
