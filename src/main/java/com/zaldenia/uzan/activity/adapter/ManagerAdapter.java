/*
 * Lists users with a round avatar, a name and a "V" level label; tapping a row opens
 * UserInfoActivity for that user. The user id travels through the row view's tag. Bind writes the
 * tag, and the click listener, installed once per holder, reads it at click time, so recycled rows
 * open the user they currently show.
 */
package com.zaldenia.uzan.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.bean.ManagerBean;
import com.zaldenia.uzan.utils.GlideUtils;

import java.util.ArrayList;

public class ManagerAdapter extends RecyclerView.Adapter<ManagerAdapter.ViewHolder> {
    private ArrayList<ManagerBean> listBean = null;
    private Context mContext;

    public ManagerAdapter(Context mContext, ArrayList<ManagerBean> listBean) {
        this.mContext = mContext;
        this.listBean = listBean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.adapter_manager, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int pos) {
        if (listBean == null || listBean.size() == 0) return;
        final ManagerBean bean = listBean.get(pos);
        if (bean == null) return;
        // The click handler casts this tag to Long and unboxes it, so getUserId must yield a
        // non-null Long or the tap throws.
        viewHolder.v.setTag(bean.getUserId());
        viewHolder.name.setText(bean.getUserName());
        // Prefixes the level, e.g. level 3 shows "V3".
        viewHolder.level.setText("V" + bean.getLevel());
        // Uses the image view's own context instead of mContext.
        GlideUtils.onCircleHeader(viewHolder.titlImg.getContext(), bean.getHeadPortrait(), viewHolder.titlImg);
    }

    @Override
    public int getItemCount() {
        if (listBean == null || listBean.size() == 0) return 0;
        return listBean.size();
    }

    /**
     * Static holder; it needs no adapter state, because the id it needs is stored on the view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View v;
        ImageView titlImg;
        TextView name;
        TextView level;

        public ViewHolder(View v) {
            super(v);
            this.v = v;
            titlImg = v.findViewById(R.id.circleinfo_headimg);
            name = v.findViewById(R.id.circleinfo_name);
            // The level text lives in the view with id qrcbtn.
            level = v.findViewById(R.id.qrcbtn);
            // Set once per holder; the tag is read at click time instead of being captured, so the
            // id follows whatever was last bound.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long id = (Long) view.getTag();
                    Intent intent = new Intent(view.getContext(), UserInfoActivity.class);
                    // Passed as a long extra under the key "userid".
                    intent.putExtra("userid", id);
                    view.getContext().startActivity(intent);
                }
            });
        }
    }
}
