/*
 * Lists team members with their current-month premium and a rank badge on the top three rows.
 * bindItem sets the avatar from a link or a gender icon, builds the display name from name and
 * phone, and marks members who have left. It then writes the month and the premium total. The rank
 * comes from the row's adapter position rather than any value in the item, so the badges follow
 * whatever order the list is given in.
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
import com.dorrevia.agent.util.DateUtils;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamMemberPerformanceAdapter extends BaseRecyclerAdapter<TeamMemberTo> {
    private Context context;

    public TeamMemberPerformanceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_team_member, parent, false);

        return new Holder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, TeamMemberTo item) {
        Holder itemHolder = (Holder) holder;

        // Clearing the image first stops a recycled row from showing another member's avatar while
        // the new one loads or is replaced by an icon.
        itemHolder.imgAvatar.setImageResource(0);
        itemHolder.imgAvatar.setImageBitmap(null);
        itemHolder.imgAvatar.setImageDrawable(null);
        if (TextUtils.isEmpty(item.getAvatar_link())) {
            if ("male".equals(item.getGender())) {
                itemHolder.imgAvatar.setImageResource(R.mipmap.icon_avatar_male);
            } else if ("female".equals(item.getGender())) {
                itemHolder.imgAvatar.setImageResource(R.mipmap.icon_avatar_female);
            } else {
                itemHolder.imgAvatar.setImageResource(R.mipmap.icon_team_gender_unknown);
            }
        } else {
            ImageLoader.getInstance().displayImage(item.getAvatar_link(), itemHolder.imgAvatar);
        }
        String name = item.getName();
        // A null name becomes an empty string, so the format shows only the phone part. The phone
        // is passed unchanged.
        String fullName = context.getString(R.string.member_full_name, name == null ? "" : name, item.getPhone());
        // Members for whom isIs_in is false get the full name wrapped in the leaved_member string.
        if (item.isIs_in()) {
            itemHolder.tvName.setText(fullName);
        } else {
            itemHolder.tvName.setText(context.getString(R.string.leaved_member, fullName));
        }
        // Every row shows the current month, formatted with the MM pattern, rather than a month
        // taken from the item.
        itemHolder.tvCurrMonth.setText(DateUtils.formatNow("MM"));
        // Uses two decimals in the default locale. For example, a premium of 1234.5 shows as
        // 1234.50.
        itemHolder.tvTotal.setText(String.format("%.2f", item.getPremium_cur()));
        // Only the top three positions show a rank badge.
        if (position == 0 || position == 1 || position == 2) {
            itemHolder.tvRank.setVisibility(View.VISIBLE);
            // Position 0 displays rank 1 and position 2 displays rank 3.
            itemHolder.tvRank.setText(context.getString(R.string.rank, position + 1));
            switch (position) {
                case 0:
                    itemHolder.tvRank.setBackgroundResource(R.drawable.bg_top1);
                    break;
                case 1:
                    itemHolder.tvRank.setBackgroundResource(R.drawable.bg_top2);
                    break;
                case 2:
                    itemHolder.tvRank.setBackgroundResource(R.drawable.bg_top3);
                    break;
            }
        } else {
            // Hiding is needed because a recycled row may still carry the badge and background
            // from a top-three position.
            itemHolder.tvRank.setVisibility(View.GONE);
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_my_team_member_avatar)
        CircleImageView imgAvatar;
        @BindView(R.id.tv_my_team_member_name)
        TextView tvName;
        @BindView(R.id.tv_my_team_member_rank)
        TextView tvRank;
        @BindView(R.id.tv_my_team_member_curr_month)
        TextView tvCurrMonth;
        @BindView(R.id.tv_my_team_member_curr_month_total)
        TextView tvTotal;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
