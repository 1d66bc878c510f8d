/*
 * Shows recommended circles as selectable cards in a RecyclerView. Each bind fills a card from the
 * RecommandCircleBean at its position. It also ties the card's checkbox to that bean's selected
 * flag in both directions: the flag is restored on bind and written back on every toggle. Because
 * the list is the caller's own object, the caller can read the user's choice straight from the
 * beans.
 */
package com.zaldenia.uzan.activity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.utils.GlideUtils;

import java.util.ArrayList;

public class CircleCardAdapter extends RecyclerView.Adapter<CircleCardAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Same list object the caller passed in, so selection changes made through the checkboxes land
     * in the caller's beans.
     */
    private ArrayList<RecommandCircleBean> listBean = null;

    public CircleCardAdapter(Context mContext, ArrayList<RecommandCircleBean> listBean) {
        this.mContext = mContext;
        this.listBean = listBean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.adapter_circlecard, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Only non-empty lists are bound. A null bean returns early without touching the row.
        if (listBean != null && listBean.size() != 0) {
            RecommandCircleBean bean = listBean.get(position);
            if (bean == null) {
                return;
            }
            // Loading is skipped for a null URL or the literal text "null". In that case the image
            // gets the layout's placeholder back, so the recycled row does not keep another circle's avatar.
            if (bean.getCircleHeadUrl() != null && !bean.getCircleHeadUrl().equals("null")) {
                GlideUtils.glideLoad(mContext, bean.getCircleHeadUrl(), holder.headImg);
            } else {
                holder.headImg.setImageResource(R.drawable.ph_avatar);
            }
            holder.name.setText(bean.getCircleName());
            // Detach the recycled holder's listener so restoring the state does not update another item
            holder.isselected.setOnCheckedChangeListener(null);
            // The stored flag is restored while no listener is attached, so this setChecked call
            // does not write back into any bean.
            if(bean.isSelected()) {
                holder.isselected.setChecked(true);
            }else {
                holder.isselected.setChecked(false);
            }

            // Each user toggle is written to the bean at the position captured at bind, which
            // keeps the list as the record of which circles are selected.
            holder.isselected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton checkBox, boolean b) {
                    if(b){
                        listBean.get(position).setSelected(true);
                    }else {
                        listBean.get(position).setSelected(false);
                    }
                }
            });

            // The follow count fills the userinfo_focous pattern. The next line puts the dynamic
            // count into the fans view through the userinfo_content pattern.
            holder.focous.setText(String.format(mContext.getResources().getString(R.string.userinfo_focous),bean.getTotalFollowCounts()));
            holder.fans.setText(String.format(mContext.getResources().getString(R.string.userinfo_content),bean.getTotalDynamicCounts()));
            holder.sign.setText(bean.getIntroduceAbstract());
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size, and zero when the list is null or empty.
        if (listBean != null) {
            if (listBean.size() != 0) {
                return listBean.size();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Looks up the card views once per holder. The focous and fans fields map to the totalscore
     * and totalbenefits ids of the layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headImg;
        TextView name, type, focous, fans;
        TextView sign;//圈子简介
        CheckBox isselected;
        public ViewHolder(View view) {
            super(view);
            headImg = view.findViewById(R.id.myprofile_headimg);
            name = view.findViewById(R.id.myprofile_name);
            type = view.findViewById(R.id.myprofile_year);
            focous = view.findViewById(R.id.myprofile_totalscore);
            fans = view.findViewById(R.id.myprofile_totalbenefits);
            sign = view.findViewById(R.id.circlecard_cirleSign);
            isselected = view.findViewById(R.id.isSelected);
        }
    }
}
