/*
 * Lists ActiveListData entries, each row showing the activity title, the circle that started it,
 * the add time as a formatted date and a status label. The adapter itself is the click and
 * long-click listener for every inflated row. It forwards both events, with only the row view, to
 * the one OnRecyclerViewItemClickListener set by setOnItemClickListener. update swaps in a new
 * list and redraws all rows.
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
import com.zaldenia.uzan.bean.ActiveListData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ActiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    private Context mContext;
    private ArrayList<ActiveListData> data;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public ActiveListAdapter(Context context, ArrayList<ActiveListData> data){
        this.mContext = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    /**
     * Returning the position makes each row its own view type, so RecyclerView reuses a holder
     * only at the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_active_list_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Listeners are attached once, when the row is created rather than at each bind. The
        // adapter's onClick and onLongClick then forward the event without any position.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.activeName.setText(data.get(position).getActivityTitle());
            viewHolder.activeSendBy.setText("由 "+data.get(position).getCircleName()+" 发起");
            viewHolder.activeTime.setText(getStringToDate(data.get(position).getAddDateTime()));
            // Status 0, 1 and 2 map to signed up, attended and not attended. Any other value
            // leaves whatever text the label already had.
            if (data.get(position).getStatus() == 0){
                viewHolder.activeStatus.setText("已报名");
            }else if(data.get(position).getStatus() == 1){
                viewHolder.activeStatus.setText("已参加");
            }else if(data.get(position).getStatus() == 2){
                viewHolder.activeStatus.setText("未参加");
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

        // Returning false leaves the long press unconsumed, so the view's own touch handling can
        // still go on after the listener runs.
        return false;
    }

    /**
     * 实现子项点击的接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }


    /**
     * Stores the caller's list reference as given, so later reads go straight to that list.
     */
    public void update(ArrayList<ActiveListData> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    /**
     * 时间戳转化为字符串
     */
    private String getStringToDate(Long time) {
        // Formats in the device's default time zone: 0 ms gives 1970-01-01 00:00:00 on a UTC
        // device. time must be non-null, because unboxing a null Long for setTimeInMillis throws
        // NullPointerException.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(calendar.getTime());
    }

    private class ViewHolder extends RecyclerView.ViewHolder{
        private TextView activeName;
        private TextView activeSendBy;
        private TextView activeTime;
        private TextView activeStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            activeName = itemView.findViewById(R.id.active_name);
            activeSendBy = itemView.findViewById(R.id.active_send_by);
            activeTime = itemView.findViewById(R.id.active_time);
            activeStatus = itemView.findViewById(R.id.active_status);
        }
    }



}
