/*
 * Binds FAQListData items to rows showing a title and a description, with no click or selection
 * handling. The caller passes the row layout resource, which must contain views with the ids title
 * and description. Rows read the given list directly, so changes to it appear only after the
 * caller notifies the adapter.
 */
package com.zaldenia.uzan.fragment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.FAQListData;

import java.util.List;

public class FAQListAdapter extends RecyclerView.Adapter<FAQListAdapter.MyViewHolder> {
    private LayoutInflater mLayoutInflater;
    private int mItemLayout;
    private List<FAQListData> faqListData;

    public FAQListAdapter(Context context, int itemLayout, List<FAQListData> faqListData) {
        mLayoutInflater = LayoutInflater.from(context);
        mItemLayout = itemLayout;
        this.faqListData = faqListData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching keeps the layout parameters declared on the
        // row layout's root.
        return new MyViewHolder(mLayoutInflater.inflate(mItemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.title.setText(faqListData.get(position).getTitle());
        holder.description.setText(faqListData.get(position).getDesc());
    }

    @Override
    public int getItemCount() {
        return faqListData.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView description;

        /**
         * Lint's CutPasteId check, which flags suspicious repeated findViewById calls, is silenced
         * for this constructor.
         */
        @SuppressLint("CutPasteId")
        MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
        }
    }
}
