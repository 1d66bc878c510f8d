/*
 * Lists IntegralExchangeData.ListBean entries with a title and a plus-signed integral value. Each
 * row also shows the push date and, when present, the settlement date, both as formatted
 * timestamps. The adapter is the click and long-click listener for every row and forwards each
 * event, with only the row view, to the one OnRecyclerViewItemClickListener. update swaps in a new
 * list and redraws everything.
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
import com.zaldenia.uzan.bean.IntegralExchangeData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class FrostIntegralListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    private Context mContext;
    private ArrayList<IntegralExchangeData.ListBean> data;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public FrostIntegralListAdapter(Context context,ArrayList<IntegralExchangeData.ListBean> data){
        this.mContext = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a holder is reused only at the position it
        // was first created for.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_frost_list_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Listeners are set once, at creation. Because the adapter is the listener, all rows share
        // one onClick and one onLongClick.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mTitle.setText(data.get(position).getTitle());
            // The value gets a plus sign, so 50 shows as +50. getPushDate must be non-null,
            // because getStringToDate unboxes it.
            viewHolder.mCount.setText("+"+data.get(position).getIntegralValue());
            viewHolder.mAwardTime.setText(getStringToDate(data.get(position).getPushDate()));
            // The settlement date is optional; when it is null, mTime keeps its previous text.
            if (data.get(position).getSettlementDate() != null){
                viewHolder.mTime.setText(getStringToDate(data.get(position).getSettlementDate()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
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

        // Returning false does not consume the long press, so the row's normal touch handling can
        // continue after the listener runs.
        return false;
    }

    /**
     * 实现子项点击的接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }


    public void update(ArrayList<IntegralExchangeData.ListBean> data) {
        // Keeps the caller's list reference, so later edits to that list appear after the next
        // notify.
        this.data = data;
        this.notifyDataSetChanged();
    }

    /**
     * 时间戳转化为字符串
     */
    private String getStringToDate(Long time) {
        // Uses the default time zone and this fixed pattern: 90061000 ms is one day plus 3661 s
        // and gives 1970-01-02 01:01:01 on a UTC device.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(calendar.getTime());
    }

    private class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mTitle;
        private TextView mTime;
        private TextView mCount;
        private TextView mAwardTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.frost_item_title);
            mTime = itemView.findViewById(R.id.frost_item_time);
            mCount = itemView.findViewById(R.id.frost_item_count);
            mAwardTime = itemView.findViewById(R.id.frost_item_close_an_account_time);
        }
    }
}
