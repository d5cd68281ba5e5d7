/*
 * Shows a list of team members, each row with a name and an avatar. It uses the same row layout as
 * the edit-member list but has no footer row and no click handling of its own. BaseRecyclerAdapter
 * inflates rows through onCreateItemViewHolder and fills them through bindItem.
 */
package com.dorrevia.agent.view.adapter.team;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.agent.R;
import com.dorrevia.agent.model.team.to.TeamMemberTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamMemberListAdapter extends BaseRecyclerAdapter<TeamMemberTo> {

    private Context context;

    public TeamMemberListAdapter(Context context) {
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
        // An empty or null name is replaced by the no_name string.
        itemHolder.tvName.setText(!TextUtils.isEmpty(item.getName()) ? item.getName() : context.getString(R.string.no_name));
        // Clearing all three image sources first keeps a recycled row from briefly showing the
        // previous member's avatar.
        itemHolder.imgAvatar.setImageResource(0);
        itemHolder.imgAvatar.setImageBitmap(null);
        itemHolder.imgAvatar.setImageDrawable(null);
        if (TextUtils.isEmpty(item.getAvatar_link())) {
            // The literal comes first in each comparison, so a null gender falls through to the
            // unknown-gender icon without an exception.
            if ("male".equals(item.getGender())) {
                itemHolder.imgAvatar.setImageResource(R.mipmap.icon_avatar_male);
            } else if ("female".equals(item.getGender())) {
                itemHolder.imgAvatar.setImageResource(R.mipmap.icon_avatar_female);
            } else {
                itemHolder.imgAvatar.setImageResource(R.mipmap.icon_team_gender_unknown);
            }
        } else {
            // The loader fetches the avatar asynchronously and sets it on the view once it loads.
            ImageLoader.getInstance().displayImage(item.getAvatar_link(), itemHolder.imgAvatar);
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
