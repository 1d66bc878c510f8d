/*
 * Shows a list of FAQListData items as rows, each with a title and a check box, and keeps each
 * item's checked flag in step with its box. Binding first detaches any old listener, then sets the
 * box from the item, then attaches a listener. That listener writes user toggles back into the
 * same list object the caller passed in and reports them to the one listener registered through
 * onCheck. The caller supplies the row layout, which must hold views with the ids checkbox and
 * title.
 */
package com.zaldenia.uzan.fragment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.FAQListData;

import java.util.List;

public class AcommunityFeedbackAdapter extends RecyclerView.Adapter<AcommunityFeedbackAdapter.MyViewHolder> {
    private LayoutInflater mLayoutInflater;
    private int mItemLayout;
    private List<FAQListData> faqListData;
    private OnGetDataCheckListener onGetDataCheckListener;

    public AcommunityFeedbackAdapter(Context context, int itemLayout, List<FAQListData> faqListData) {
        mLayoutInflater = LayoutInflater.from(context);
        mItemLayout = itemLayout;
        this.faqListData = faqListData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(mLayoutInflater.inflate(mItemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.title.setText(faqListData.get(position).getTitle());
        // 清除复用视图上的旧监听，避免setChecked触发旧位置的回调
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(faqListData.get(position).isChecked());
        /**
         * 使用onCheckedChangeListener，不是单击监听事件
         */
        holder.checkBox.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            // The box is already in its new state here, so calling setChecked with the same value
            // returns without firing this listener again. The item at the bound position then gets
            // the same flag: ticking row 2 sets item 2 to true and calls onItemCheck(2, true).
            if (holder.checkBox.isChecked()) {
                holder.checkBox.setChecked(true);
                faqListData.get(position).setChecked(true);
                if (onGetDataCheckListener != null) {
                    onGetDataCheckListener.onItemCheck(position, true);
                }
            } else {
                holder.checkBox.setChecked(false);
                faqListData.get(position).setChecked(false);
                if (onGetDataCheckListener != null) {
                    onGetDataCheckListener.onItemCheck(position, false);
                }
            }
        }));
    }

    @Override
    public int getItemCount() {
        return faqListData.size();
    }

    /**
     * Keeps only one listener, so a later call replaces the earlier one. Passing null stops the
     * callbacks, since both branches check for null.
     */
    public void onCheck(OnGetDataCheckListener onGetDataCheckListener) {
        this.onGetDataCheckListener = onGetDataCheckListener;
    }

    public interface OnGetDataCheckListener {
        void onItemCheck(int position, boolean flag);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private CheckBox checkBox;

        MyViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkbox);
            title = view.findViewById(R.id.title);
        }
    }
}
