/*
 * Lists withdrawal records in a RecyclerView. Each row shows the amount followed by the yuan unit,
 * the withdrawal method, the time and a status text coloured by state. Rows come from
 * wallet_record_list_item and are bound by position from the data list. Clicks and long clicks on
 * a row go to one optional listener of the interface declared in this class. update replaces the
 * list and redraws the rows.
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
import com.zaldenia.uzan.bean.WalletRecordData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MyWalletRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements  View.OnClickListener,View.OnLongClickListener{
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Held by reference; row count and binding read it live, so changes made elsewhere show only
     * after update or a notify call.
     */
    private ArrayList<WalletRecordData.ListBean> data;

    public MyWalletRecordListAdapter(Context mContext, ArrayList<WalletRecordData.ListBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate
                (R.layout.wallet_record_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The adapter listens on every row, so the callback gets the row View and must work out
        // the position itself if it needs one.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder itemHolder = (ViewHolder) holder;

            itemHolder.mMoney.setText("提现金额： " + data.get(position).getAmount()+"元");
            // Method type 1 shows as 支付宝 (Alipay); any other type shows an empty method after the
            // label.
            itemHolder.mType.setText("提现方式： " +
                    (data.get(position).getType() ==1 ? "支付宝" : ""));
            // The add date goes through Long.valueOf and is read as milliseconds since the epoch.
            itemHolder.mTime.setText(getStringToDate(Long.valueOf(data.get(position).getAddDate())));
            // Only state 3 shows as arrived, in green. Every other state shows as in progress, in
            // orange. Colours are ARGB with full alpha.
            if (data.get(position).getState() ==3) {
                itemHolder.mStatus.setText("已到账");
                itemHolder.mStatus.setTextColor(0xff1cb274);
            }
            else {
                itemHolder.mStatus.setText("提现中");
                itemHolder.mStatus.setTextColor(0xffffa05a);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is reused only for the same position.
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
        private TextView mStatus;
        private TextView mMoney;
        private TextView mType;

        public ViewHolder(View view) {
            super(view);
            mTime = view.findViewById(R.id.withdrawrecord_time);
            mStatus = view.findViewById(R.id.withdrawrecord_status);
            mMoney = view.findViewById(R.id.withdrawrecord_money);
            mType = view.findViewById(R.id.withdrawrecord_type);
        }
    }

    /**
     * Swaps in the new list and calls notifyDataSetChanged, which rebinds every visible row.
     */
    public void update( ArrayList<WalletRecordData.ListBean> data) {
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


    /**
     * Set through setOnItemClickListener; both methods receive the row view that was touched.
     */
    public  interface OnRecyclerViewItemClickListener{
        void onItemClick(View view);
        void onItemLongClick(View view);
    }
}
