/*
 * Supplies a RecyclerView over ShieldingUserData.ListBean items, inflating the task row layout for
 * each one and binding no data to it, so only the number of rows follows the list. Row taps and
 * long presses are forwarded as Views to a listener typed by FrostIntegralListAdapter's interface.
 * update swaps the list and redraws. A private helper formats epoch milliseconds as a date-time
 * string.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Uzan等级菜单适配器
 */

public class UzanLevelGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener,View.OnLongClickListener {

    private Context mContext;
    /**
     * Only its size is used: getItemCount reads it, and no item field is displayed. It must be
     * non-null before the first count.
     */
    private ArrayList<ShieldingUserData.ListBean> data;

    /**
     * Typed by FrostIntegralListAdapter's nested interface, so setOnItemClickListener accepts that
     * type rather than the one declared at the bottom of this class.
     */
    private FrostIntegralListAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(FrostIntegralListAdapter.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public UzanLevelGridAdapter(Context mContext, ArrayList<ShieldingUserData.ListBean> data){
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the task row layout while the holder looks up name, fans, level, attention, head
        // and shielding ids. findViewById returns null for any id the layout lacks.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_task_item,parent,false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Rows stay as the inflated layout draws them. Position and item contents are not
        // consulted.
        if (holder instanceof ViewHolder){
            // nothing is bound to the item views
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
    public void onClick(View v) {
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemLongClick(v);
        }
        // false leaves the long press unconsumed, so a click can still fire afterwards.
        return false;
    }

    public void update(ArrayList<ShieldingUserData.ListBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Formats in the device's default time zone and locale, building a new SimpleDateFormat per
     * call. For example, 0L in a UTC zone gives "1970-01-01 00:00:00". A null argument throws when
     * unboxed by setTimeInMillis.
     */
    private String getStringToDate(Long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = c.getTime();
        return formatter.format(date);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so no holder is reused across indices.
        return position;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }
}
