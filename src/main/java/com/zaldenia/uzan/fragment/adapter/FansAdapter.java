/*
 * Lists FollowUserBean users with an avatar, a nickname, follow and fan counts, and a follow
 * button whose look depends on whether the user is already followed. The adapter needs to be
 * hosted in a MyFollowActivity: the follow button calls that activity's presenter, and a row tap
 * opens UserInfoActivity for the row's user id. Row taps pass from the holder's own onClick to a
 * per-holder ItemClickListener, which onBindViewHolder sets again on every bind.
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

public class FansAdapter extends RecyclerView.Adapter<FansAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<FollowUserBean> listBean = null;

    public FansAdapter(Context context,ArrayList<FollowUserBean> listBean) {
        mContext = context;
        this.listBean = listBean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null root has no parent to take layout parameters from, so those
        // declared on the row's root in the XML are not applied.
        View view = View.inflate(mContext, R.layout.adapter_myfollow ,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  ViewHolder holder, int position) {

        // getItemCount already returns 0 for a null or empty list, so this guard matters only if
        // the list empties without a notify. A null element likewise returns early and leaves a
        // recycled row showing its previous user.
        if (listBean == null || listBean.size()==0){
            return;
        }
        FollowUserBean data = listBean.get(position);
        if (data == null){
            return;
        }

        GlideUtils.onRoundImage(mContext,data.getHeadPortraitUuid(),holder.headImg,25);
        holder.name.setText(data.getNickName());
        holder.focous.setText(String.format(mContext.getResources().getString(R.string.userinfo_focous),data.getFollowCounts()));
        holder.contents.setText(String.format(mContext.getResources().getString(R.string.userinfo_fanscount),data.getFansCounts()));
        holder.type.setVisibility(View.GONE);

        // A nonzero getSfgz counts as already followed: the dofollow container is disabled and the
        // button shows the followed text in grey. Zero re-enables it, which matters because
        // holders are recycled between followed and unfollowed users.
        if (data.getSfgz() != 0){
            holder.dofollow.setEnabled(false);
            holder.followbtn.setText(R.string.myfollow_followed);
            holder.followbtn.setTextColor(mContext.getResources().getColor(R.color.color999999));
            holder.followbtn.setIconNormal(mContext.getResources().getDrawable(R.drawable.userinfo_guanzhu));
        }else{
            holder.followbtn.setText(R.string.myfollow_follow);
            holder.followbtn.setTextColor(mContext.getResources().getColor(R.color.c6));
            holder.followbtn.setIconNormal(mContext.getResources().getDrawable(R.drawable.userinfo_guanzhu));
            holder.dofollow.setEnabled(true);
        }

        // The cast requires mContext to be a MyFollowActivity; any other host throws
        // ClassCastException on tap. The user id and the bound position go to the presenter's
        // dofollow together with fixed arguments.
        holder.followbtn.setOnClickListener(view -> ((MyFollowActivity)mContext).getPresenter().dofollow(data.getId(),"","PERSONAL",position,3));

        // The lambda ignores clickPosition and uses the data captured at this bind, putting its id
        // under the userid key.
        holder.setOnItemClickListener((view, clickPosition) -> {
            Bundle bundle = new Bundle();
            bundle.putLong("userid",data.getId());
            ActivityUtil.next((Activity) mContext,UserInfoActivity.class,bundle);
        });

    }

    @Override
    public int getItemCount() {
        if (listBean == null || listBean.size() == 0){
            return 0;
        }
        return listBean.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView headImg;          //头像

        TextView name;              //名称

        TextView type;

        TextView focous;

        TextView contents;

        TextDrawable followbtn;   //关注/已关注


        TextView grade;             //是否认证

        RelativeLayout dofollow;

        private FansAdapter.ItemClickListener itemClickListener;


        public ViewHolder(View v) {

            super(v);

            headImg = (ImageView) v.findViewById(R.id.myprofile_headimg);

            name = (TextView) v.findViewById(R.id.myprofile_name);

            type = (TextView) v.findViewById(R.id.myprofile_year);

            focous = (TextView) v.findViewById(R.id.myprofile_totalscore);

            contents = (TextView) v.findViewById(R.id.myprofile_totalbenefits);

            followbtn = (TextDrawable) v.findViewById(R.id.circlemain_dofollow);

            grade = (TextView) v.findViewById(R.id.myprofile_isrecognize);

            dofollow = v.findViewById(R.id.dofollow);

            // Both the row and the dofollow container route through onClick, which reports
            // getAdapterPosition at tap time.
            dofollow.setOnClickListener(this);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if(itemClickListener != null){
                itemClickListener.onItemClick(view,getAdapterPosition());
            }
        }


        public void setOnItemClickListener(FansAdapter.ItemClickListener itemClickListener) {

            this.itemClickListener = itemClickListener;
        }
    }

    public interface ItemClickListener {

        void onItemClick(View v, int pos);
    }
}
