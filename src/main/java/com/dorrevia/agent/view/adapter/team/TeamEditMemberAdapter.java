/*
 * Lists team members for editing, with an add-member button as the final row. getItemViewType
 * marks the last position as the footer. onCreateViewHolder inflates the footer layout for that
 * type and hands every other type to onCreateItemViewHolder, and bindItem fills each member row
 * with a name and an avatar. A tap on the footer goes to the base class's clickListener with a
 * null item.
 */
package com.dorrevia.agent.view.adapter.team;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.agent.R;
import com.dorrevia.agent.model.team.to.TeamMemberTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamEditMemberAdapter extends BaseRecyclerAdapter<TeamMemberTo> {

    /**
     * Used only to resolve the fallback name string in bindItem.
     */
    private Context context;

    public TeamEditMemberAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_edit_member, parent, false);
        return new Holder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, TeamMemberTo item) {
        final Holder itemHolder = (Holder) holder;
        // An empty or null name falls back to the no_name string.
        itemHolder.tvName.setText(!TextUtils.isEmpty(item.getName()) ? item.getName() : context.getString(R.string.no_name));
        // The three calls clear whatever the recycled view showed before. This keeps an earlier
        // member's picture from lingering while a new one loads or when a fallback icon is set.
        itemHolder.imgAvatar.setImageResource(0);
        itemHolder.imgAvatar.setImageBitmap(null);
        itemHolder.imgAvatar.setImageDrawable(null);
        if (TextUtils.isEmpty(item.getAvatar_link())) {
            // Comparing against the literal keeps a null gender safe. A null gender, or any value
            // other than male or female, gets the unknown icon.
            if ("male".equals(item.getGender())) {
                itemHolder.imgAvatar.setImageResource(R.mipmap.icon_avatar_male);
            } else if ("female".equals(item.getGender())) {
                itemHolder.imgAvatar.setImageResource(R.mipmap.icon_avatar_female);
            } else {
                itemHolder.imgAvatar.setImageResource(R.mipmap.icon_team_gender_unknown);
            }
        } else {
            // The image loader fetches the link asynchronously and sets the image on the view when
            // it is ready.
            ImageLoader.getInstance().displayImage(item.getAvatar_link(), itemHolder.imgAvatar);
        }
    }

    /**
     * With this empty override nothing runs when the adapter is attached, and the base class's
     * version of the method is skipped.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    // The last position is the "add member" footer (type 2), all others are members (type 1).
    @Override
    public int getItemViewType(int position) {
        // With getItemCount() of 4, positions 0 to 2 are members and 3 is the footer. With a count
        // of 1, position 0 is the footer.
        return position == getItemCount() - 1 ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_team_edit_btn_add, parent, false);
            final FooterHolder footerHolder = new FooterHolder(view);
            footerHolder.imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The layout position is read at tap time, so it reflects the footer's
                        // current place. Any listener must accept a null item here.
                        clickListener.onItemClick(footerHolder.getLayoutPosition(), null);
                    }
                }
            });
            holder = footerHolder;
        } else {
            // Every non-footer type falls through to the member row.
            holder = onCreateItemViewHolder(parent, viewType);
        }
        return holder;
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_team_edit_add)
        ImageView imgAdd;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_team_edit_member_avatar)
        CircleImageView imgAvatar;
        @BindView(R.id.tv_team_edit_member_name)
        TextView tvName;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
