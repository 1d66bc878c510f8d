/*
 * Lists followed users, each row with a rounded avatar, nickname, follow and fan counts, and a
 * follow button that reflects whether the user is already followed. Tapping the follow button asks
 * the hosting MyFollowActivity's presenter to follow that user. Tapping the row opens
 * UserInfoActivity for that user's id. Each ViewHolder owns its own item click listener, which
 * onBindViewHolder sets on every bind.
 */
package com.zaldenia.uzan.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.MyFollowActivity;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.bean.FollowUserBean;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.widget.TextDrawable;

import java.util.ArrayList;

import net.eldazo.common.util.ActivityUtil;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {
    private Context mContext;
    /**
     * May be null. getItemCount and onBindViewHolder both treat null and empty the same way and
     * render no rows.
     */
    private ArrayList<FollowUserBean> listBean = null;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public UserAdapter(Context context, ArrayList<FollowUserBean> listBean) {
        this.mContext = context;
        this.listBean = listBean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so RecyclerView supplies its own layout parameters for the row
        // root.
        View view = View.inflate(mContext, R.layout.adapter_myfollow, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Guards the bind against an empty list, and the next check skips null entries. A skipped
        // holder keeps whatever it showed last.
        if (listBean == null || listBean.size() == 0)
            return;
        final FollowUserBean bean = listBean.get(position);
        if (bean == null)
            return;
        // The avatar loads by UUID into a rounded image, with 25 passed as GlideUtils' rounding
        // argument.
        GlideUtils.onRoundImage(mContext, bean.getHeadPortraitUuid(), holder.headImg, 25);
        holder.name.setText(bean.getNickName());
        // The string resources are format patterns. Each gets one count argument: follow count
        // here, fan count on the next line.
        holder.focous.setText(String.format(mContext.getResources().getString(R.string.userinfo_focous), bean.getFollowCounts()));
        holder.contents.setText(String.format(mContext.getResources().getString(R.string.userinfo_fanscount), bean.getFansCounts()));
        holder.type.setVisibility(View.GONE);
        // Any non-zero getSfgz is treated as already followed: the row's dofollow area is disabled
        // and the button turns grey. Zero re-enables it. Both branches set enabled state, text,
        // colour and icon, so a recycled holder is fully reset.
        if (bean.getSfgz() != 0) {
            holder.dofollow.setEnabled(false);
            holder.followbtn.setText(R.string.myfollow_followed);
            holder.followbtn.setTextColor(mContext.getResources().getColor(R.color.color999999));
            holder.followbtn.setIconNormal(mContext.getResources().getDrawable(R.drawable.userinfo_guanzhu));
        } else {
            holder.followbtn.setText(R.string.myfollow_follow);
            holder.followbtn.setTextColor(mContext.getResources().getColor(R.color.c6));
            holder.followbtn.setIconNormal(mContext.getResources().getDrawable(R.drawable.userinfo_guanzhu));

            holder.dofollow.setEnabled(true);
        }

        // Casts mContext to MyFollowActivity, so this adapter only works inside that activity. The
        // bind-time position is passed along with the user id to the presenter.
        holder.followbtn.setOnClickListener(view -> {
            ((MyFollowActivity) mContext).getPresenter().dofollow(bean.getId(), "", "PERSONAL", position, 2);
        });
        // The lambda ignores the position it is given and uses the bean captured at bind time. For
        // example, a bean with id 42 opens UserInfoActivity with "userid" set to 42L.
        holder.setOnItemClickListener((view, position1) -> {
            Bundle bundle = new Bundle();
            bundle.putLong("userid", bean.getId());
            ActivityUtil.next((Activity) mContext, UserInfoActivity.class, bundle);
        });
    }


    @Override
    public int getItemCount() {
        if (listBean == null || listBean.size() == 0)
            return 0;
        return listBean.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView headImg;
        TextView name;
        TextView type;

        TextView focous;//关注
        TextView contents;//粉丝

        TextDrawable followbtn;
        TextView grade;//等级

        /**
         * While disabled, this area delivers no clicks. While enabled, it triggers the same item
         * listener as the row itself.
         */
        RelativeLayout dofollow;

        @Override
        public void onClick(View v) {
            // Null until onBindViewHolder sets it, so taps before the first bind are ignored.
            if (itemClickListener != null) {
                // getAdapterPosition can be NO_POSITION (-1) while the adapter is being updated.
                // The bound lambda does not read it.
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

        public ViewHolder(View itemView) {
            super(itemView);
            headImg = (ImageView) itemView.findViewById(R.id.myprofile_headimg);
            name = (TextView) itemView.findViewById(R.id.myprofile_name);
            type = (TextView) itemView.findViewById(R.id.myprofile_year);

            focous = (TextView) itemView.findViewById(R.id.myprofile_totalscore);
            contents = (TextView) itemView.findViewById(R.id.myprofile_totalbenefits);

            followbtn = (TextDrawable) itemView.findViewById(R.id.circlemain_dofollow);
            grade = (TextView) itemView.findViewById(R.id.myprofile_isrecognize);

            dofollow = (RelativeLayout) itemView.findViewById(R.id.dofollow);

            dofollow.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        private UserAdapter.ItemClickListener itemClickListener;


        public void setOnItemClickListener(UserAdapter.ItemClickListener ic) {
            this.itemClickListener = ic;
        }
    }

}
