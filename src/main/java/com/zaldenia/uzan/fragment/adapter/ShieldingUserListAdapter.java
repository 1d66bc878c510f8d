/*
 * Shows a RecyclerView list of blocked users, each row with a nickname, follow, fan and level
 * counts, a circular avatar and an unblock button. Taps on a row, long presses on a row, and taps
 * on the button all reach a single OnRecyclerViewItemClickListener as the tapped View. The
 * button's tag holds the row index so the receiver can locate the user in the list. The list
 * passed to the constructor or to update is kept by reference and read on every bind.
 */
package com.zaldenia.uzan.fragment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.ShieldingUserData;
import com.zaldenia.uzan.utils.GlideUtils;

import java.util.ArrayList;

/**
 * 屏蔽用户适配器
 */

public class ShieldingUserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener,View.OnLongClickListener{

    private Context mContext;
    /**
     * Kept by reference. getItemCount calls size on it, so it must be non-null before the first
     * layout pass.
     */
    private ArrayList<ShieldingUserData.ListBean> data;

    /**
     * Replaced either by the constructor argument or by setOnItemClickListener, whichever runs
     * last. While it is null, taps go nowhere.
     */
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    public ShieldingUserListAdapter(Context mContext, ArrayList<ShieldingUserData.ListBean> data, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener){
        this.mContext = mContext;
        this.data = data;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_shielding_user,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The whole row reports to the adapter, so row and button taps arrive at the same
        // onItemClick. The receiver must tell them apart by the View.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder)holder;
            viewHolder.name.setText(data.get(position).getNickName());
            // Each count is shown after a fixed prefix with a space. For example, followCounts 12
            // renders as "关注 12", and the fan and level lines follow the same pattern.
            viewHolder.attention.setText("关注 " + data.get(position).getFollowCounts());
            viewHolder.fans.setText("粉丝 " + data.get(position).getFansCounts());
            viewHolder.level.setText("等级 " + data.get(position).getUserLevel());
            GlideUtils.onCircleHeader(mContext,data.get(position).getHeadPortraitUuid(),viewHolder.head);
            viewHolder.shielding.setOnClickListener(this);
            // The tag is set on every bind so a recycled button never keeps another row's index.
            // Row five, for example, gets tag 4.
            viewHolder.shielding.setTag(position);
            viewHolder.shielding.setText("取消屏蔽");
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder{
        private TextView name;
        private TextView fans;
        private TextView level;
        private TextView attention;
        private ImageView head;
        private Button shielding;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView)itemView.findViewById(R.id.name);
            fans = (TextView)itemView.findViewById(R.id.fans);
            level = (TextView)itemView.findViewById(R.id.level);
            attention = (TextView)itemView.findViewById(R.id.attention);
            head = (ImageView)itemView.findViewById(R.id.head);
            shielding = (Button)itemView.findViewById(R.id.shielding);
        }
    }

    @Override
    public void onClick(View v){
        if(onRecyclerViewItemClickListener != null){
            onRecyclerViewItemClickListener.onItemClick(v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if(onRecyclerViewItemClickListener != null){
            onRecyclerViewItemClickListener.onItemLongClick(v);
        }
        // false means the long press is not consumed, so a normal click may follow on release.
        return false;
    }

    public void update(ArrayList<ShieldingUserData.ListBean> data){
        // Only the stored reference changes. The caller must notify the adapter for rows on screen
        // to reflect the new list.
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the position, so the recycled pool only reuses a holder for the
        // identical index. The type is never read when inflating.
        return position;
    }
}
