/*
 * Binds CityAdapter.ViewHolder's name text and check icon from a row view by id, and releases them
 * on unbind.
 */
package com.dorrevia.agent.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class CityAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CityAdapter.ViewHolder target;

    public CityAdapter$ViewHolder_ViewBinding(CityAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_home_city_item_name, "field 'tvName'", TextView.class);
        target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_home_city_check, "field 'imgCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Because target is nulled below, repeated unbind calls return here.
        if (target == null) {
            return;
        }
        target.tvName = null;
        target.imgCheck = null;
        target = null;
    }
}
