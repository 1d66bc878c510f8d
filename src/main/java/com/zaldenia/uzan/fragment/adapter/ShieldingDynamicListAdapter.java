/*
 * Shows a RecyclerView list of blocked posts, each row with the author's username, the post title,
 * a circular avatar and an unblock button. Row taps, row long presses and button taps all go to
 * one OnRecyclerViewItemClickListener, which receives only the tapped View. The button carries its
 * row index as a tag so the receiver can map the tap back to an item in the list. The list
 * reference is read on every bind and count, and update swaps it in place.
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
import com.zaldenia.uzan.bean.ShieldingDynamicData;
import com.zaldenia.uzan.utils.GlideUtils;

import java.util.ArrayList;

/**
 * 屏蔽动态适配器
 */

public class ShieldingDynamicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener,View.OnLongClickListener{

    private Context mContext;
    /**
     * Held by reference, not copied. getItemCount reads its size directly, so the list must be
     * non-null before the RecyclerView first asks for a count.
     */
    private ArrayList<ShieldingDynamicData.ListBean> data;

    /**
     * May stay null. Both click handlers check it before forwarding, so with no listener every tap
     * is dropped quietly.
     */
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    public ShieldingDynamicListAdapter(Context mContext, ArrayList<ShieldingDynamicData.ListBean> data, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener){
        this.mContext = mContext;
        this.data = data;
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_shielding_dynamic,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The adapter itself is the listener for every row, so the callback cannot tell rows apart
        // by an argument. It has to inspect the View it receives.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder)holder;
            viewHolder.name.setText(data.get(position).getUsername());
            viewHolder.content.setText(data.get(position).getUgcTitle());
            GlideUtils.onCircleHeader(mContext,data.get(position).getHeadPortraitUuid(),viewHolder.head);
            // Rebinding resets the listener and the tag together. For example, the button in the
            // third row gets tag 2, the index the listener can use with data.get.
            viewHolder.shielding.setOnClickListener(this);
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
        private TextView content;
        private ImageView head;
        private Button shielding;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView)itemView.findViewById(R.id.name);
            content = (TextView)itemView.findViewById(R.id.content);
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
        // Returning false leaves the long press unconsumed, so a click can still be delivered when
        // the finger lifts.
        return false;
    }

    public void update(ArrayList<ShieldingDynamicData.ListBean> data){
        // Replaces only the reference. Rows already on screen keep their old text until the caller
        // notifies the adapter.
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means a holder is only recycled for the same row
        // index. onCreateViewHolder ignores the type and always inflates the same layout.
        return position;
    }
}
