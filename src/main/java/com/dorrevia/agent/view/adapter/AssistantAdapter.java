/*
 * Shows NewsTo items as rows with a title and a cover image loaded asynchronously by URL. Holders
 * are inflated from item_home_assistant, and ButterKnife binds their two views when each holder is
 * created.
 */
package com.dorrevia.agent.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.agent.R;
import com.dorrevia.agent.model.home.to.NewsTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

public class AssistantAdapter extends BaseRecyclerAdapter<NewsTo> {

    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_home_assistant_icon)
        ImageView imgIcon;
        @BindView(R.id.tv_home_assistant_title)
        TextView tvTitle;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so its layout params apply, while attachToRoot is false because
        // RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_assistant, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder v, int position, NewsTo data) {
        Holder holder = (Holder) v;
        holder.tvTitle.setText(data.getTitle());
        // Loads the cover URL into the recycled image view, replacing whatever the previous row
        // showed there.
        ImageLoader.getInstance().displayImage(data.getCover(), holder.imgIcon);
    }
}
