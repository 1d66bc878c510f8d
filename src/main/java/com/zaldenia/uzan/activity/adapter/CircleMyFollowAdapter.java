/*
 * Shows the followed circles as rows with a round avatar, a role badge and the circle name, and
 * opens a circle's page on tap. onBindViewHolder fills each ViewHolder and gives it a click
 * listener that captures that row's bean. The holder forwards clicks on its row view to whatever
 * listener it currently holds.
 */
package com.zaldenia.uzan.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.ACommunityActivity;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.utils.GlideUtils;

import java.util.ArrayList;

public class CircleMyFollowAdapter extends RecyclerView.Adapter<CircleMyFollowAdapter.ViewHolder> {

    /**
     * Held by reference; CircleMainAdapter refills this same list in place before calling
     * notifyDataSetChanged.
     */
    private ArrayList<RecommandCircleBean> listBean=null;

    private Context mContext;

    public CircleMyFollowAdapter(Context context, ArrayList<RecommandCircleBean> listBean) {
        this.mContext = context;
        this.listBean = listBean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row's root takes its layout params from the
        // RecyclerView's layout manager instead of its XML attributes.
        View view=View.inflate(mContext,R.layout.adapter_circlemain_myfollow,null);
        return new ViewHolder(view);
    }

    /**
     * Context.getDrawable for the avatar placeholder needs API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (listBean == null || listBean.size() == 0)
            return;

        RecommandCircleBean bean = listBean.get(position);

        if (bean == null)
            return;
        // A failure while loading the avatar is printed and swallowed, so the badge, the name and
        // the click still bind.
        try {
            GlideUtils.onRoundImage(holder.headImg.getContext(),bean.getCircleHeadUrl(),holder.headImg,mContext.getDrawable(R.drawable.ss_100));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Role 2 and role 1 each get a badge, and any other role clears it, which also resets a
        // recycled row.
        if (bean.getCircleRole() == 2) {
            holder.titleImg.setBackgroundResource(R.drawable.circlemain_qz);
        } else if (bean.getCircleRole() == 1) {
            holder.titleImg.setBackgroundResource(R.drawable.circlemain_gl);
        } else {
            holder.titleImg.setBackgroundResource(R.color.transparent);
        }
        holder.name.setText(bean.getCircleName());
        // The listener ignores the position it receives and uses the bean captured at this bind.
        // It passes that circle's id under "uuid".
        holder.setOnItemClickListener((view, position1) -> {
            Bundle bundle = new Bundle();
            bundle.putLong("uuid", bean.getId());
            Intent intent = new Intent(mContext,ACommunityActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return (listBean==null||listBean.size()==0)?0:listBean.size();
    }

    /**
     * Registers itself as the row's click listener once in the constructor; each bind swaps in a
     * new target through setOnItemClickListener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView headImg;
        TextView name;
        ImageView titleImg;
        RelativeLayout isRecognized;
        ItemClickListener itemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);

            headImg = itemView.findViewById(R.id.circlemain_myfollow_img);
            name = itemView.findViewById(R.id.circlemain_myfollow_name);
            titleImg = itemView.findViewById(R.id.circlemain_myfollow_title);
            isRecognized = itemView.findViewById(R.id.circlemain_myfollow_recognized);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

        public void setOnItemClickListener(ItemClickListener clickListener) {
            this.itemClickListener = clickListener;
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
