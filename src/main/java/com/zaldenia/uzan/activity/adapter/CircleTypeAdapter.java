/*
 * Shows the circle types as single-select rows, drawing the selected one (isclick true) with
 * sky-blue text on white and the rest in dark text on grey. A row click clears the previously
 * selected bean, marks the clicked one and refreshes both rows through the activity's mtyper
 * adapter. It then resets the activity's type, page and keyword and asks its presenter for that
 * type's list. The context must be a CircleSquareActivity, because the click handler casts it
 * without a check.
 */
package com.zaldenia.uzan.activity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.CircleSquareActivity;
import com.zaldenia.uzan.bean.CircleType;

import java.util.ArrayList;

public class CircleTypeAdapter extends RecyclerView.Adapter<CircleTypeAdapter.ViewHolder> {
    private ArrayList<CircleType> listBean = null;
    private Context mContext;

    public CircleTypeAdapter(Context mContext, ArrayList<CircleType> listBean) {
        this.mContext = mContext;
        this.listBean = listBean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.adapter_circletype, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int pos) {
        if (listBean == null || listBean.size() == 0) return;
        final CircleType bean = listBean.get(pos);
        if (bean == null) return;
        // Every bind sets both the text and background colours, so recycled rows never keep the
        // previous row's selection look.
        if (bean.isIsclick()) {
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.skyBlue));
            viewHolder.background.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.color333333));
            viewHolder.background.setBackgroundColor(mContext.getResources().getColor(R.color.colorEDF0F2));

        }
        viewHolder.name.setText(bean.getTypeName());
        // Rebound on each bind so the lambda captures this row's pos and bean.
        viewHolder.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Clears only the first selected bean it finds, then stops; this keeps a single
                // selection as long as at most one bean starts out selected.
                for (int i = 0, size = listBean.size(); i < size; i++) {
                    if (listBean.get(i).isIsclick()) {
                        listBean.get(i).setIsclick(false);
                        ((CircleSquareActivity) mContext).mtyper.notifyItemChanged(i);
                        break;
                    }
                }
                // Marks the clicked type, then resets the activity's type, page and search word and requests
                // page 1 of this type with 10 items. Clicking the type already selected clears it,
                // selects it again and still reloads.
                listBean.get(pos).setIsclick(true);
                ((CircleSquareActivity) mContext).mtyper.notifyItemChanged(pos);
                ((CircleSquareActivity) mContext).type = bean.getId();
                ((CircleSquareActivity) mContext).mCurrentPage = 1;
                ((CircleSquareActivity) mContext).mKeyword = "";
                ((CircleSquareActivity) mContext).getPresenter().getCircleByType(bean.getId(), 1, 10, "");
            }
        });
    }

    @Override
    public int getItemCount() {
        if (listBean == null || listBean.size() == 0) return 0;
        return listBean.size();
    }

    /**
     * The whole row is the click target; the click is forwarded with getAdapterPosition, but the
     * listener uses its captured pos instead.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout background;
        TextView name;

        private ItemClickListener itemClickListener;

        public void setOnItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public ViewHolder(View view) {
            super(view);
            background = view.findViewById(R.id.background);
            name = view.findViewById(R.id.name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface ItemClickListener {
        public void onItemClick(View v, int pos);
    }
}
