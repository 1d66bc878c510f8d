/*
 * Fills each row of a fragment's recommended-circle list with the circle's head image, name,
 * follower count, up to five round images and a follow toggle. Tapping a row goes through the
 * ViewHolder's shared click listener to a listener set at bind time, which opens
 * ACommunityActivity with the circle id. Tapping the follow area runs a separate listener, also
 * set at bind time. That listener calls the fragment presenter's dofollow and at once flips both
 * the row's look and the bean's sfgz flag. The fragment supplies the context, resources, current
 * activity and presenter, so it must be attached while rows are bound or clicked.
 */
package com.zaldenia.uzan.activity.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.ACommunityActivity;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.fragment.CircleMainFragment;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.widget.TextDrawable;

import java.util.ArrayList;

import net.eldazo.common.util.ActivityUtil;

//圈子主页推荐列表
public class CircleRecommandAdapter extends RecyclerView.Adapter<CircleRecommandAdapter.ViewHolder> {
    /**
     * Shared with the caller and never copied, so flips of sfgz made here are seen by whoever
     * holds the same list.
     */
    private ArrayList<RecommandCircleBean> listBean = null;
    private CircleMainFragment mContext;

    public CircleRecommandAdapter(CircleMainFragment mContext, ArrayList<RecommandCircleBean> listBean) {
        this.mContext = mContext;
        this.listBean = listBean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row is not attached here; the RecyclerView attaches
        // it.
        View view = View.inflate(mContext.getContext(), R.layout.adapter_circlemain_recommand_adapter, null);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") final int pos) {
        // getItemCount returns 0 for a null or empty list, so this guard only matters if the list
        // is emptied without a notify.
        if (listBean == null || listBean.size() == 0) return;
        final RecommandCircleBean bean = listBean.get(pos);
        if (bean == null) return;
        // The circle head image goes through GlideUtils with ss_100 as its drawable.
        // Context.getDrawable(int) needs API 21, which is why the method is marked RequiresApi
        // LOLLIPOP.
        GlideUtils.onRoundImage(mContext.getContext(), bean.getCircleHeadUrl(), viewHolder.titlImg, mContext.getContext().getDrawable(R.drawable.ss_100));
        //圈子的名字
        viewHolder.title.setText(bean.getCircleName());
        //关注人数
        viewHolder.count.setText(bean.getTotalFollowCounts() + "人");
        // The cast needs the follow_column view's background to be a shape drawable; any other
        // background type throws ClassCastException here.
        GradientDrawable gradientDrawable = (GradientDrawable) viewHolder.colum.getBackground();
        gradientDrawable.setColor(mContext.getResources().getColor(R.color.color4ea7ff));
        // Set on every bind so a recycled holder opens the circle of the bean it now shows; the
        // position argument is ignored and the id comes from the captured bean.
        viewHolder.setOnItemClickListener((v, position) -> {
            Bundle bundle = new Bundle();
            bundle.putLong("uuid", bean.getId());
            ActivityUtil.next(mContext.curActivity(), ACommunityActivity.class, bundle);
        });
        // Resolved once per bind and reused by the follow click lambda below, so both branches
        // swap between the same two backgrounds.
        final int colorWhite = mContext.getResources().getColor(R.color.white);
        final int colorGrey = mContext.getResources().getColor(R.color.color999999);
        final Drawable drawableYellow = mContext.getResources().getDrawable(R.drawable.shape_notfollow);
        final Drawable drawableWhite = mContext.getResources().getDrawable(R.drawable.shape_follow);
        // sfgz 0 means not followed: white text and the notfollow shape. Any other value means
        // followed: grey text and the follow shape. Both branches set the same icon.
        if (bean.getSfgz() == 0) {
            viewHolder.follow.setText(R.string.myfollow_follow);
            viewHolder.follow.setTextColor(colorWhite);
            viewHolder.follow.setIconNormal(mContext.getResources().getDrawable(R.drawable.userinfo_guanzhu));
            viewHolder.dofollow.setBackground(drawableYellow);
        } else {
            viewHolder.follow.setText(R.string.myfollow_followed);
            viewHolder.follow.setTextColor(colorGrey);
            viewHolder.dofollow.setBackground(drawableWhite);
            viewHolder.follow.setIconNormal(mContext.getResources().getDrawable(R.drawable.userinfo_guanzhu));
        }
        //关注/取消关注
        viewHolder.dofollow.setOnClickListener((v) -> {
            // The presenter is called first, but the view and flag below flip at once, without
            // waiting on its result. For example, sfgz 1 becomes 0 and the button reads "follow"
            // again.
            mContext.getPresenter().dofollow(bean.getId(), bean.getCircleUuid(), "CIRCLE");
            if (bean.getSfgz() != 0) {
                viewHolder.follow.setText(R.string.myfollow_follow);
                viewHolder.follow.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.follow.setIconNormal(mContext.getResources().getDrawable(R.drawable.userinfo_guanzhu));
                viewHolder.dofollow.setBackground(drawableYellow);
                // listBean.get(pos) is the same object as bean, so the next bind of this position
                // draws the new state.
                listBean.get(pos).setSfgz(0);
            } else {
                viewHolder.follow.setText(R.string.myfollow_followed);
                viewHolder.follow.setTextColor(mContext.getResources().getColor(R.color.color999999));
                viewHolder.dofollow.setBackground(drawableWhite);
                viewHolder.follow.setIconNormal(mContext.getResources().getDrawable(R.drawable.userinfo_guanzhu));
                listBean.get(pos).setSfgz(1);
            }
        });
        // The URLs fill headImg in order; only the first five are shown. Unused slots get the
        // layout's placeholder back.
        for (int i = 0; i < viewHolder.headImg.length; i++) {
            if (bean.getPicUrl() != null && i < bean.getPicUrl().size())
                GlideUtils.onRoundImage(mContext.getContext(), bean.getPicUrl().get(i), viewHolder.headImg[i], 1);
            else
                viewHolder.headImg[i].setImageResource(R.drawable.ph_image);
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty both count as no rows.
        if (listBean == null || listBean.size() == 0) return 0;
        return listBean.size();
    }

    /**
     * Inner (non-static) class so it can reach the adapter's ItemClickListener type; one listener
     * serves both the row and, until bind replaces it, the follow layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Five slots, filled in the constructor from idimgs in the same order, which sets the
         * five-image limit used in bind.
         */
        ImageView[] headImg = new ImageView[5];
        ImageView titlImg;
        TextView title;
        TextView count;
        TextView colum;
        RelativeLayout dofollow;
        TextDrawable follow;

        int[] idimgs = new int[]{
                R.id.follow_img1,
                R.id.follow_img2,
                R.id.follow_img3,
                R.id.follow_img4,
                R.id.follow_img5
        };

        private CircleRecommandAdapter.ItemClickListener itemClickListener;

        public void setOnItemClickListener(CircleRecommandAdapter.ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public ViewHolder(View view) {
            super(view);
            // The bound 5 must match the lengths of headImg and idimgs.
            for (int i = 0; i < 5; i++) {
                headImg[i] = (ImageView) view.findViewById(idimgs[i]);
            }
            titlImg = view.findViewById(R.id.recommand_head);
            title = view.findViewById(R.id.square_name1);
            count = view.findViewById(R.id.square_count1);
            colum = view.findViewById(R.id.follow_column);
            dofollow = view.findViewById(R.id.dofollow);
            follow = view.findViewById(R.id.circlemain_dofollow);
            dofollow.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition can be -1 (NO_POSITION) while the row is being removed or
                // laid out; the listener set in bind ignores it.
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface ItemClickListener {
        public void onItemClick(View v, int pos);
    }
}
