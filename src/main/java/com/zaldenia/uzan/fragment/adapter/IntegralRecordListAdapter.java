/*
 * Lists records in a RecyclerView, each row showing a money value after a "+", an integral value
 * after a "-" and a formatted trade time. Rows are inflated from record_list_item and bound by
 * position from the data list. Clicks and long clicks on a row go to one optional listener. update
 * swaps the whole list and redraws the rows.
 */
package com.zaldenia.uzan.fragment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.IntegralRecordData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class IntegralRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements  View.OnClickListener,View.OnLongClickListener{
    private Context mContext;
    /**
     * Optional; while it is null, clicks and long clicks on rows do nothing. Its type is the
     * interface declared on FrostIntegralListAdapter, not the one declared at the bottom of this
     * class.
     */
    private FrostIntegralListAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Held by reference; row count and binding read it live, so changes made elsewhere show only
     * after update or a notify call.
     */
    private ArrayList<IntegralRecordData.ListBean> data;

    public IntegralRecordListAdapter(Context mContext, ArrayList<IntegralRecordData.ListBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public void setOnItemClickListener(FrostIntegralListAdapter.OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate
                (R.layout.record_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The adapter itself listens on every row, so the callback receives the row View, not a
        // position.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder itemHolder = (ViewHolder) holder;
            itemHolder.mCount.setText("余额   +" + data.get(position).getMoney());
            itemHolder.mIntegralCount.setText("积分   -" +data.get(position).getIntegralValue());
            // The trade time goes through Long.valueOf and is read as milliseconds since the
            // epoch.
            itemHolder.mTime.setText(getStringToDate(Long.valueOf(data.get(position).getTradeDateTime())));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position and inflates a new row for each new position.
        return position;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemLongClick(view);
        }
        // Returning false leaves the long press unconsumed, so the ordinary click handler may also
        // run when the finger lifts.
        return false;
    }
    private class ViewHolder extends RecyclerView.ViewHolder {//持有View的类
        private TextView mTime;
        private TextView mCount;
        private TextView mIntegralCount;

        public ViewHolder(View view) {
            super(view);
            mTime = view.findViewById(R.id.record_item_time);
            mCount = view.findViewById(R.id.record_item_count);
            mIntegralCount = view.findViewById(R.id.record_item_integral_count);
        }
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound,
     * with no per-item animation.
     */
    public void update( ArrayList<IntegralRecordData.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Formats epoch milliseconds as year-month-day and 24-hour time in the device's default time
     * zone; a new formatter is built on each call.
     */
    private String getStringToDate(Long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(calendar.getTime());
    }


    public  interface OnRecyclerViewItemClickListener{
        void onItemClick(View view);
        void onItemLongClick(View view);
    }
}
