/*
 * Binds a list of circle records to rows that show a head image, a name, follower and post counts,
 * and a follow button. onCreateViewHolder inflates a row. The ViewHolder finds its views and
 * routes clicks on the row and on the dofollow area to one ItemClickListener. onBindViewHolder
 * fills the views, sets that listener to open the circle's community page, and sends follow-button
 * taps to the presenter of whichever of three hosting activities owns the adapter. The Context
 * passed in must be an AppCompatActivity, because the follow-button listener casts it.
 */
package com.zaldenia.uzan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.ACommunityActivity;
import com.zaldenia.uzan.activity.CircleSquareActivity;
import com.zaldenia.uzan.activity.FollowCircleActivity;
import com.zaldenia.uzan.activity.MyFollowActivity;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.widget.TextDrawable;

import java.util.ArrayList;

/**
 * 我的关注-circle
 */
public class MyFollowAdapter extends RecyclerView.Adapter<MyFollowAdapter.ViewHolder> {
    /**
     * Rows shown, kept by reference. getItemCount and onBindViewHolder both treat a null list and
     * an empty list as no rows.
     */
    private ArrayList<RecommandCircleBean> listBean = null;
    private Context mContext;

    public MyFollowAdapter(Context mContext, ArrayList<RecommandCircleBean> list) {
        this.mContext = mContext;
        this.listBean = list;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // Same null/empty rule as getItemCount. It keeps get(position) from running on a missing
        // list.
        if (listBean == null || listBean.size() == 0) {
            return;
        }
        final RecommandCircleBean circle = listBean.get(position);
        if (circle == null) {
            return;
        }
        // Loads the circle head URL rounded into headImg, with a local drawable also passed to
        // GlideUtils. Context.getDrawable(int) needs API 21, which is why this method carries
        // RequiresApi LOLLIPOP.
        GlideUtils.onRoundImage(mContext, circle.getCircleHeadUrl(), viewHolder.headImg,
                mContext.getDrawable(R.drawable.certification_qzx));

        viewHolder.name.setText(circle.getCircleName());
        // Each resource string is used as a format pattern and the count is substituted into it.
        // The pattern must not ask for more than this one argument, or String.format throws.
        viewHolder.focous.setText(String.format(mContext.getResources().getString(R.string.userinfo_focous),
                circle.getTotalFollowCounts()));
        viewHolder.contents.setText(String.format(mContext.getResources().getString(R.string.userinfo_content),
                circle.getTotalDynamicCounts()));

        //判断是否关注
        viewHolder.type.setVisibility(View.GONE);
        // The type badge is hidden but still recolored. The cast needs the view's background to be
        // a GradientDrawable; otherwise a ClassCastException is thrown.
        GradientDrawable drawable = (GradientDrawable)viewHolder.type.getBackground();
        drawable.setColor(mContext.getResources().getColor(R.color.color4ea7ff));
        // A nonzero sfgz takes the followed branch (for example 1 gives the followed text in gray
        // with dofollow disabled), and 0 takes the follow branch with dofollow enabled. Both
        // branches set text, color, icon and enabled state so a recycled row never keeps a
        // previous circle's state. A disabled view does not fire its click listener, so while
        // followed, taps on dofollow do not reach the item listener.
        if (circle.getSfgz() != 0) {
            viewHolder.dofollow.setEnabled(false);
            viewHolder.followbtn.setText(R.string.myfollow_followed);
            viewHolder.followbtn.setTextColor(mContext.getResources().getColor(R.color.color999999));
            viewHolder.followbtn.setIconNormal(mContext.getResources().getDrawable(R.drawable.userinfo_guanzhu));
        } else {
            viewHolder.followbtn.setText(R.string.myfollow_follow);
            viewHolder.followbtn.setTextColor(mContext.getResources().getColor(R.color.c6));
            viewHolder.followbtn.setIconNormal(mContext.getResources().getDrawable(R.drawable.userinfo_guanzhu));
            viewHolder.dofollow.setEnabled(true);
        }

        //关注/取消关注按钮监听
        viewHolder.followbtn.setOnClickListener(new OnMultiClickListener((AppCompatActivity) mContext) {
            // OnMultiClickListener is built from the context cast to AppCompatActivity, so any
            // other Context throws ClassCastException at bind time.
            @Override
            public void onMultiClick(View view) {
                // The three instanceof checks are independent, so the call depends only on the
                // host class. MyFollowActivity and FollowCircleActivity get an extra trailing
                // argument of 1 and 0, and CircleSquareActivity gets none. Any other host makes
                // the tap do nothing. position is the index captured when this row was bound.
                if (mContext instanceof MyFollowActivity) {
                    ((MyFollowActivity) mContext).getPresenter().dofollow(circle.getId(),
                            circle.getCircleUuid(), "CIRCLE", position, 1);
                }
                if (mContext instanceof CircleSquareActivity) {
                    ((CircleSquareActivity) mContext).getPresenter().dofollow(circle.getId(),
                            circle.getCircleUuid(), "CIRCLE", position);
                }
                if (mContext instanceof FollowCircleActivity) {
                    ((FollowCircleActivity) mContext).getPresenter().dofollow(circle.getId(),
                            circle.getCircleUuid(), "CIRCLE", position, 0);
                }
            }
        });

        //点击Item监听
        viewHolder.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens ACommunityActivity with the circle id as a long under "uuid". The position
                // argument goes unused because circle is already captured for this row.
                Bundle bundle = new Bundle();
                bundle.putLong("uuid", circle.getId());
                Intent intent = new Intent(mContext, ACommunityActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * A null or empty list reports zero rows; otherwise the list size is returned.
     */
    @Override
    public int getItemCount() {
        if (listBean == null || listBean.size() == 0) {
            return 0;
        } else {
            return listBean.size();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_myfollow, null);
        return new ViewHolder(view);
    }

    /**
     * Holds the row's views, found once when the row is created. It is its own click listener for
     * both the root view and dofollow, and forwards either click to the ItemClickListener set
     * during bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView headImg;
        TextView name, focous, contents, type, grade;
        RelativeLayout dofollow;	//点击关注按钮背景设置监听
        TextDrawable followbtn;		//关注或者取消关注，并设置监听
        private ItemClickListener itemClickListener;

        public ViewHolder(View view) {
            super(view);
            headImg = view.findViewById(R.id.myprofile_headimg);
            name = view.findViewById(R.id.myprofile_name);
            type = view.findViewById(R.id.myprofile_year);
            focous = view.findViewById(R.id.myprofile_totalscore);
            contents = view.findViewById(R.id.myprofile_totalbenefits);
            followbtn = view.findViewById(R.id.circlemain_dofollow);
            grade = view.findViewById(R.id.myprofile_isrecognize);
            dofollow = view.findViewById(R.id.dofollow);

            // Both registrations lead to onClick below, so tapping the dofollow area and tapping
            // elsewhere in the row take the same path.
            dofollow.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Until a bind sets a listener, clicks are dropped. getAdapterPosition gives the
            // current adapter index, not the bind-time one, and may be NO_POSITION (-1) while the
            // adapter is updating.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

        //设置点击监听
        public void setOnItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }

    //点击监听接口
    public interface ItemClickListener {
        /**
         * Called for a row click with the holder's adapter position at click time.
         */
        void onItemClick(View view, int position);
    }
}
