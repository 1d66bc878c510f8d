/*
 * Shows StarInfo records as two row kinds, chosen by each record's type. Type 1 gives an info row
 * with a header image, a name, and edit and delete buttons. Type 2 gives an account row with a
 * level, a name, follow and fan counts, and a release button. onCreateViewHolder inflates the
 * matching layout into a ButterKnife-bound holder, and onBindViewHolder fills it and wires clicks.
 * Button taps go to the StarListFunListener; header taps open a detail or user page, and the
 * Context must be an AppCompatActivity for those casts.
 */
package com.zaldenia.uzan.activity.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.StarInfoDetailActivity;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.bean.StarInfo;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.utils.GlideUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.StringUtil;

public class StarListAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType; they equal the StarInfo type values 1 and 2
     * they are mapped from.
     */
    public static final int TYPE_INFO = 1;
    public static final int TYPE_COUNT = 2;

    private Context mContext;
    private List<StarInfo> starInfos;
    private LayoutInflater layoutInflater;
    /**
     * Receives edit, delete and release taps. It is called without a null check, so it must be set
     * before any such button is tapped.
     */
    private StarListAdapter.StarListFunListener starListFunListener;

    public List<StarInfo> getStarInfos() {
        return starInfos;
    }

    /**
     * Replaces only the list reference and does not notify the adapter, so the caller must tell
     * RecyclerView that the data changed.
     */
    public void setStarInfos(List<StarInfo> starInfos) {
        this.starInfos = starInfos;
    }

    public StarListFunListener getStarListFunListener() {
        return starListFunListener;
    }

    public void setStarListFunListener(StarListFunListener starListFunListener) {
        this.starListFunListener = starListFunListener;
    }

    public StarListAdapter(Context mContext, List<StarInfo> starInfos) {
        this.starInfos = starInfos;
        this.mContext = mContext;
        // The inflater is created once from the context and reused for every row.
        layoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_INFO:
                // Inflating with the parent but attachToRoot false applies the row's layout params
                // from the RecyclerView without adding the view; RecyclerView adds it itself.
                view = layoutInflater.inflate(R.layout.item_star_info_list, parent, false);
                return new StarInfoHoler(view);
            case TYPE_COUNT:
                view = layoutInflater.inflate(R.layout.item_star_account_list, parent, false);
                return new StarCountHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts at -1 and is set only for record types 1 and 2. For example, a record of type 2
        // yields TYPE_COUNT and the account layout.
        int type = -1;
        StarInfo starInfo = starInfos.get(position);
        if(starInfo.getType() == 1) {
            type = TYPE_INFO;
        }else if(starInfo.getType() == 2){
            type = TYPE_COUNT;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder == null) {
            return;
        }
        StarInfo starInfo = starInfos.get(position);
        // The holder's class, fixed when the holder was created from the view type, picks which
        // set of views to fill.
        if(holder instanceof StarInfoHoler) {
            GlideUtils.onCircleHeader(mContext,starInfo.getHeadPortraitUuid(), ((StarInfoHoler)holder).userHeaderImg);
            ((StarInfoHoler)holder).userNameTv.setText(StringUtil.emptyDataFormat(starInfo.getName()));
            ((StarInfoHoler)holder).userHeaderImg.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                // The info row opens the detail page with the record id as a String under "id".
                // The account row below passes the creator's user id as a long under "userid".
                bundle.putString("id", starInfo.getId());
                ActivityUtil.next((AppCompatActivity) mContext, StarInfoDetailActivity.class, bundle);
            });
            ((StarInfoHoler)holder).blacklistEditBtn.setOnClickListener(new OnMultiClickListener((AppCompatActivity) mContext) {
                @Override
                public void onMultiClick(View v) {
                    // The record and the position captured at bind time are passed to the listener
                    // unchanged.
                    starListFunListener.onEdit(starInfo, position);
                }
            });
            ((StarInfoHoler)holder).blacklistDeleteBtn.setOnClickListener(new OnMultiClickListener((AppCompatActivity) mContext) {
                @Override
                public void onMultiClick(View v) {
                    starListFunListener.onDelete(starInfo, position);
                }
            });
        }else if(holder instanceof StarCountHolder){
            GlideUtils.onCircleHeader(mContext,starInfo.getHeadPortraitUuid(), ((StarCountHolder)holder).dynamicHeaderImg);
            ((StarCountHolder)holder).levelText.setText("V"+starInfo.getUserLevel());
            ((StarCountHolder)holder).accountNameTv.setText(StringUtil.emptyDataFormat(starInfo.getName()));
            ((StarCountHolder)holder).attentionNumText.setText("关注"+starInfo.getFollowCounts());
            ((StarCountHolder)holder).fansNumText.setText("粉丝"+starInfo.getFansCounts());
            ((StarCountHolder)holder).dynamicHeaderImg.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putLong("userid", starInfo.getCreateUserId());
                ActivityUtil.next((AppCompatActivity) mContext, UserInfoActivity.class, bundle);
            });
            ((StarCountHolder)holder).releaseRelationTv.setOnClickListener(new OnMultiClickListener((AppCompatActivity)mContext){
                @Override
                public void onMultiClick(View v) {
                starListFunListener.onReleaseRelation(starInfo, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows; an empty list gives zero through size().
        if(starInfos != null) {
            return starInfos.size();
        }
        return 0;
    }

    /**
     * Info row views, filled from the BindView ids by ButterKnife.bind in the constructor.
     */
    class StarInfoHoler extends RecyclerView.ViewHolder{
        @BindView(R.id.userHeaderImg)
        ImageView userHeaderImg;
        @BindView(R.id.userNameTv)
        TextView userNameTv;
        @BindView(R.id.blacklistEditBtn)
        Button blacklistEditBtn;
        @BindView(R.id.blacklistDeleteBtn)
        Button blacklistDeleteBtn;

        public StarInfoHoler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class StarCountHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.dynamicHeaderImg)
        ImageView dynamicHeaderImg;
        @BindView(R.id.accountNameTv)
        TextView accountNameTv;
        @BindView(R.id.attentionNumText)
        TextView attentionNumText;
        @BindView(R.id.fansNumText)
        TextView fansNumText;
        @BindView(R.id.releaseRelationTv)
        TextView releaseRelationTv;
        @BindView(R.id.levelText)
        TextView levelText;

        public StarCountHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The header image is forced to a 50 dp square, converted to pixels for the screen
            // density (for example 100 px at density 2.0). The cast needs the image's parent to be
            // a FrameLayout; otherwise a ClassCastException is thrown.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dynamicHeaderImg.getLayoutParams();
            params.width = DensityUtil.dp2px(50);
            params.height = DensityUtil.dp2px(50);
            dynamicHeaderImg.setLayoutParams(params);
        }
    }

    /**
     * Callbacks the host implements for row button taps. Each receives the record and its
     * bind-time position.
     */
    public interface StarListFunListener{
        void onEdit(StarInfo starInfo, int position);
        void onDelete(StarInfo starInfo, int position);
        void onReleaseRelation(StarInfo starInfo, int position);
    }
}
