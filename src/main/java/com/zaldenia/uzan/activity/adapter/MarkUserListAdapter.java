/*
 * Shows followed users as mark_user_list_item rows, with each row's avatar, 'V' level and name
 * taken from the MarkDetalBean at that position. Tapping the avatar opens UserInfoActivity with
 * that user's id, using the activity of the public mFragment. Tapping the row hands the view to
 * the registered OnRecyclerViewItemClickListener. Views are found once per holder, and update
 * swaps in a new list and redraws it.
 */
package com.zaldenia.uzan.activity.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.bean.MarkBean;
import com.zaldenia.uzan.fragment.MarkUserFragment;
import com.zaldenia.uzan.utils.GlideUtils;

import java.util.ArrayList;

import net.eldazo.common.util.ActivityUtil;

/**
 * 关注用户列表adapetr
 * 
 *
 */
public class MarkUserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener,
        View.OnLongClickListener{
    /**
     * Held by reference; getItemCount requires it to be non-null.
     */
    private ArrayList<MarkBean.MarkDetalBean> data;
    private Context mContext;
    /**
     * Used only in the avatar click handler to get the activity, so it must be assigned before an
     * avatar is tapped.
     */
    public MarkUserFragment mFragment;
    /**
     * 接口回调，监听长短按
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public MarkUserListAdapter(Context context, ArrayList<MarkBean.MarkDetalBean> data) {
        this.mContext = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mark_user_list_item, parent, false);
        RecyclerView.ViewHolder viewHolder = null;
        viewHolder = new ViewHolder(view);
        // Only a click listener is attached here; onClick relays it.
        view.setOnClickListener(this);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            MarkBean.MarkDetalBean markDetalBean = this.data.get(position);

            GlideUtils.onCircleHeader(mContext,markDetalBean.targetHeadPortraitUuid,((ViewHolder) holder).imgHead);
            ((ViewHolder) holder).tbxLevel.setText("V" + this.data.get(position).targetUserLevel + "");
            ((ViewHolder) holder).tbxUserName.setText(this.data.get(position).targetUserName);
            ((ViewHolder) holder).imgHead.setOnClickListener(v -> {
                Bundle bundle=new Bundle();
                // Reads the list at tap time with the position captured at bind time. targetUserId
                // is parsed as a long, so '1024' becomes 1024L, and a non-numeric or null id
                // throws NumberFormatException.
                bundle.putLong("userid",Long.parseLong(this.data.get(position).targetUserId));
                bundle.putBoolean("hiddenMore",true);
                ActivityUtil.next(mFragment.getActivity(), UserInfoActivity.class,bundle);
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void update(ArrayList<MarkBean.MarkDetalBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position is used as the view type, so holders are only reused for rows of the same
        // position.
        return position;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false, so the long press is not reported as consumed.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemLongClick(v);
        }
        //返回true  表示消耗了事件 事件不会继续传递
        return false;
    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * 点击事件
         * @param v
         */
        void onItemClick(View v);

        /**
         * 长按事件
         * @param v
         */
        void onItemLongClick(View v);
    }

    /**
     * Finds the three views once in the constructor and keeps them for every rebind.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgHead;
        private TextView tbxLevel;
        private TextView tbxUserName;

        public ViewHolder(View view) {
            super(view);

            imgHead = view.findViewById(R.id.dynamicHeaderImg);
            tbxLevel = view.findViewById(R.id.levelText);
            tbxUserName = view.findViewById(R.id.mark_user_nickname);
        }
    }
}
