/*
 * Shows a list of comment replies. Each row has the commenter's round avatar, level, name, date
 * and text, plus the title of the original post. Rows are inflated from fragment_msgcomment and
 * filled from the MsgBean at the same position in the CommonListBean given to the constructor. A
 * null bean gives an empty list.
 */
package com.zaldenia.uzan.fragment.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.MsgBean;

import net.eldazo.common.util.GlideUtils;

public class ResponseMsgAdapter extends RecyclerView.Adapter<ResponseMsgAdapter.ViewHolder> {

    private Activity mContext;
    private CommonListBean replies;

    public ResponseMsgAdapter(Activity context, CommonListBean replies) {
        this.mContext = context;
        this.replies = replies;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no parent given, the layout_ attributes on the row's root are not applied, so the
        // row gets default layout params from the RecyclerView.
        View view = View.inflate(mContext, R.layout.fragment_msgcomment, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (replies == null)
            return;
        // Each list element must be a MsgBean, or this cast throws.
        MsgBean msgBean = (MsgBean) replies.getList().get(position);
        GlideUtils.onCircleHeader(mContext, msgBean.getCommentInfoResponseVO().getHeadPortraitUuid(), holder.headImg);
        // A user level of 3, for example, shows as V3.
        holder.level.setText("V" + msgBean.getCommentInfoResponseVO().getUserLevel());
        holder.name.setText(msgBean.getCommentInfoResponseVO().getUsername());
        holder.time.setText(msgBean.getCommentInfoResponseVO().getAddDateStr());
        holder.content.setText(msgBean.getCommentInfoResponseVO().getContent());
        holder.title.setText("原帖:" + msgBean.getUgcTitle());
    }

    @Override
    public int getItemCount() {
        // Null replies and an empty list both give 0 rows, so onBindViewHolder is not called in
        // either case.
        if (replies != null && replies.getList().size() != 0) {
            return replies.getList().size();
        } else {
            return 0;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView headImg;
        TextView name, time, content, level;
        TextView title;


        public ViewHolder(View view) {
            super(view);
            headImg = (ImageView) view.findViewById(R.id.dynamicHeaderImg);
            name = (TextView) view.findViewById(R.id.articleDetailNickName);
            time = (TextView) view.findViewById(R.id.articleDetailTypePublishTimeText);
            level = (TextView) view.findViewById(R.id.levelText);
            content = (TextView) view.findViewById(R.id.articledetail_content);
            title = (TextView) view.findViewById(R.id.articledetail_responseContent);

        }
    }
}
