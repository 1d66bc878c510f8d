/*
 * Shows a list of integer levels, one row each, with the level number in one text view and that
 * level times 1000 in the other.
 */
package com.zaldenia.uzan.activity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldenia.uzan.R;

import java.util.ArrayList;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {
    private ArrayList<Integer> listBean = null;
    private Context mContext;

    public LevelAdapter(Context mContext, ArrayList<Integer> listBean) {
        this.mContext = mContext;
        this.listBean = listBean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.adapter_circleinfo_level, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int pos) {
        if (listBean == null || listBean.size() == 0) return;
        // Null entries are skipped, and the row's views are left as they were.
        final Integer level = listBean.get(pos);
        if (level == null) return;
        // The field named level is bound to R.id.level1 and shows the product; for example level 3
        // shows "3000" here and "3" in the other view.
        viewHolder.level.setText(level*1000 + "");
        viewHolder.name.setText(level + "");
    }

    @Override
    public int getItemCount() {
        if (listBean == null || listBean.size() == 0) return 0;
        return listBean.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView level;

        public ViewHolder(View v) {
            super(v);
            // The names are crossed: the field name is bound to R.id.level, and the field level is
            // bound to R.id.level1.
            name = v.findViewById(R.id.level);
            level = v.findViewById(R.id.level1);
        }
    }
}
