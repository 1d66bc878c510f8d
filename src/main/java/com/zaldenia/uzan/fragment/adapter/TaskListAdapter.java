/*
 * Renders a list of tasks, each row showing a title, optional experience and energy rewards, a
 * type description, and either a remaining-count line with an action button or a completion icon.
 * The status value chooses which of these appear. The task type chooses the button label and, on
 * tap, which activity to open. Row taps and long presses are forwarded to a listener typed by
 * FrostIntegralListAdapter's interface. update swaps the list and redraws every row.
 */
package com.zaldenia.uzan.fragment.adapter;

import android.app.Activity;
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
import com.zaldenia.uzan.activity.CircleSquareActivity;
import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.activity.PersonalInfoSettingsActivity;
import com.zaldenia.uzan.activity.RichDocumentActivity;
import com.zaldenia.uzan.bean.TaskInfo;

import java.util.ArrayList;

import net.eldazo.common.util.ActivityUtil;

/**
 * 任务列表适配器
 */

public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener,View.OnLongClickListener {

    private Context mContext;
    /**
     * Read both at bind time and later inside button click lambdas. A list swapped in by update is
     * therefore what those lambdas see.
     */
    private ArrayList<TaskInfo> data;

    /**
     * Typed by the interface nested in FrostIntegralListAdapter, so callers of
     * setOnItemClickListener must implement that one. While it is null, row taps are dropped.
     */
    private FrostIntegralListAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(FrostIntegralListAdapter.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public TaskListAdapter(Context mContext, ArrayList<TaskInfo> data){
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_task_item,parent,false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        // Whole-row taps and long presses go through the adapter's own handlers. The action button
        // gets a separate listener during binding.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder){
            final ViewHolder viewHolder = (ViewHolder)holder;
            viewHolder.content.setText(data.get(position).getTaskTitle());
            // A reward of 0 or less hides the text with INVISIBLE rather than GONE, so the row
            // keeps the same layout width either way. For example, awardExprience 5 shows "+5经验".
            if (data.get(position).getAwardExprience() > 0) {
                viewHolder.experience.setText("+" + data.get(position).getAwardExprience() + "经验");
                viewHolder.experience.setVisibility(View.VISIBLE);
            }else {
                viewHolder.experience.setVisibility(View.INVISIBLE);
            }
            if (data.get(position).getAwardEngery() > 0){
                viewHolder.energy.setText("+" + data.get(position).getAwardEngery() + "能量");
                viewHolder.energy.setVisibility(View.VISIBLE);
            }else {
                viewHolder.energy.setVisibility(View.INVISIBLE);
            }
            viewHolder.description.setText(data.get(position).getTaskTypeDesc());
            // Status 1 and 2 both show a remaining-count line and a button. They differ only in
            // the counter: 1 reads getTimes, 2 reads getLessTimes. Status 3 shows only the
            // completion icon. Any other status changes no visibility, so the views keep their
            // current state.
            switch (data.get(position).getStatus()) {
                case 1:
                    viewHolder.complete.setVisibility(View.GONE);
                    viewHolder.frequency.setVisibility(View.VISIBLE);
                    viewHolder.frequency.setText("还差 " + data.get(position).getTimes() + " 次");
                    viewHolder.button.setVisibility(View.VISIBLE);
                    // Task types share labels in groups: 0; 1 and 12; 2, 6 and 7; 3 and 8; 4 and
                    // 11; 5 and 9; 10. A type outside these groups leaves the button text
                    // untouched. For example, type 6 gets the same "去点赞" label as type 2.
                    if (data.get(position).getTaskType() == 0) {
                        viewHolder.button.setText("去完善");
                    }else if (data.get(position).getTaskType() == 1 || data.get(position).getTaskType() == 12) {
                        viewHolder.button.setText("去发文");
                    }else if (data.get(position).getTaskType() == 2 || data.get(position).getTaskType() == 6 || data.get(position).getTaskType() == 7) {
                        viewHolder.button.setText("去点赞");
                    }else if (data.get(position).getTaskType() == 3 || data.get(position).getTaskType() == 8) {
                        viewHolder.button.setText("去关注");
                    }else if (data.get(position).getTaskType() == 4 || data.get(position).getTaskType() == 11) {
                        viewHolder.button.setText("去转发");
                    }else if (data.get(position).getTaskType() == 5 || data.get(position).getTaskType() == 9) {
                        viewHolder.button.setText("去分享");
                    }else if (data.get(position).getTaskType() == 10) {
                        viewHolder.button.setText("去评论");
                    }
                    break;
                case 2:
                    viewHolder.complete.setVisibility(View.GONE);
                    viewHolder.frequency.setVisibility(View.VISIBLE);
                    // Example: status 2 with getLessTimes returning 3 shows "还差 3 次".
                    viewHolder.frequency.setText("还差 " + data.get(position).getLessTimes() + " 次");
                    viewHolder.button.setVisibility(View.VISIBLE);
                    if (data.get(position).getTaskType() == 0) {
                        viewHolder.button.setText("去完善");
                    }else if (data.get(position).getTaskType() == 1 || data.get(position).getTaskType() == 12) {
                        viewHolder.button.setText("去发文");
                    }else if (data.get(position).getTaskType() == 2 || data.get(position).getTaskType() == 6 || data.get(position).getTaskType() == 7) {
                        viewHolder.button.setText("去点赞");
                    }else if (data.get(position).getTaskType() == 3 || data.get(position).getTaskType() == 8) {
                        viewHolder.button.setText("去关注");
                    }else if (data.get(position).getTaskType() == 4 || data.get(position).getTaskType() == 11) {
                        viewHolder.button.setText("去转发");
                    }else if (data.get(position).getTaskType() == 5 || data.get(position).getTaskType() == 9) {
                        viewHolder.button.setText("去分享");
                    }else if (data.get(position).getTaskType() == 10) {
                        viewHolder.button.setText("去评论");
                    }
                    break;
                // On completion both the counter and the button are GONE, so the button's click
                // lambda is unreachable for this row until a rebind.
                case 3:
                    viewHolder.complete.setVisibility(View.VISIBLE);
                    viewHolder.frequency.setVisibility(View.GONE);
                    viewHolder.button.setVisibility(View.GONE);
                    break;
            }

            // The lambda captures the bind-time position but re-reads status and type from data
            // when tapped. If the tapped item's status is no longer 1 or 2, the tap does nothing.
            viewHolder.button.setOnClickListener((v)->{
                // Only types 0, 3, 8, 1 and 12 have their own destinations. Every other type,
                // including the like, share and comment groups, opens MainActivity.
                if (data.get(position).getStatus() == 2 || data.get(position).getStatus() == 1){
                    if (data.get(position).getTaskType() == 0){
                        // Casts mContext to Activity, so this adapter must be built with an
                        // Activity context or the tap throws ClassCastException.
                        ActivityUtil.next((Activity) mContext, PersonalInfoSettingsActivity.class);
                    }else if (data.get(position).getTaskType() == 3 || data.get(position).getTaskType() == 8) {
                        ActivityUtil.next((Activity) mContext, CircleSquareActivity.class);
                    }else if (data.get(position).getTaskType() == 1 || data.get(position).getTaskType() == 12) {
                        ActivityUtil.next((Activity) mContext, RichDocumentActivity.class);
                    }else {
                        ActivityUtil.next((Activity) mContext, MainActivity.class);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder{
        private TextView content;
        private TextView frequency;
        private TextView experience;
        private TextView energy;
        private TextView description;

        private ImageView complete;
        private Button button;


        public ViewHolder(View view){
            super(view);
            content = (TextView)view.findViewById(R.id.content);
            frequency = (TextView)view.findViewById(R.id.frequency);
            experience = (TextView)view.findViewById(R.id.experience);
            energy = (TextView)view.findViewById(R.id.energy);
            description = (TextView)view.findViewById(R.id.description);
            complete = (ImageView)view.findViewById(R.id.complete);
            button = (Button)view.findViewById(R.id.button);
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
        // Returning false leaves the long press unconsumed, so a click can still follow it.
        return false;
    }

    public void update(ArrayList<TaskInfo> data){
        this.data = data;
        // Because the view type is the position, this full redraw may need new holders for
        // positions that did not exist before.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each index is its own view type, so holders are not shared between positions. That is
        // what keeps stale visibility from one task off another task's row.
        return position;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }
}
