/*
 * Shows a sectioned list of cities, each row giving the name and a check icon when the city is
 * checked. Rows are reused through convertView: the holder is kept as the row's tag and the
 * current city as the name view's tag. The single click listener attached at inflation can
 * therefore report the city now bound to the row to the optional CityClickListener.
 */
package com.dorrevia.agent.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.dict.to.CityTo;
import com.drabenix.android.SectionedAdapter;
import com.drabenix.android.IndexedItem;

import java.util.List;

public class CityAdapter extends SectionedAdapter<CityTo> {

    private CityClickListener listener;

    public CityAdapter(List<CityTo> source) {
        super(null, source);
    }

    @Override
    protected View createItemView(ViewGroup parent, View convertView, IndexedItem item, int position) {

        ViewHolder holder;
        if (convertView == null) {
            // Inflated and wired only when there is no view to reuse; recycled views keep their
            // holder and listener.
            convertView = View.inflate(parent.getContext(), R.layout.item_home_city, null);
            holder = new ViewHolder(convertView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so one set after the rows exist still
                    // receives clicks.
                    if (listener != null) {
                        ViewHolder holder = (ViewHolder) view.getTag();
                        listener.onCityClick((CityTo) holder.tvName.getTag());
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CityTo cityTo = (CityTo) item;
        holder.tvName.setText(cityTo.getName());
        // Refreshed on every bind, so a recycled row reports its current city rather than the one
        // it was created for.
        holder.tvName.setTag(item);
        // GONE rather than INVISIBLE, so an unchecked row takes no space for the icon.
        holder.imgCheck.setVisibility(cityTo.isChecked() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_home_city_item_name)
        TextView tvName;
        @BindView(R.id.img_home_city_check)
        ImageView imgCheck;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * May be null; clicks are then ignored.
     */
    public void setListener(CityClickListener listener) {
        this.listener = listener;
    }

    public interface CityClickListener {
        void onCityClick(CityTo city);
    }
}
