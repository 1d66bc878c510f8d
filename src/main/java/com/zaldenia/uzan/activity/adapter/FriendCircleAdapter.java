/*
 * Lists circles as rows, each with a round head image and the circle name passed through
 * StringUtil.emptyDataFormat. Row taps go to an optional OnItemClickListener set with
 * setOnItemClickListener, along with the position captured when the row was bound.
 */
package com.zaldenia.uzan.activity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.utils.GlideUtils;

import java.util.List;

import net.eldazo.common.util.StringUtil;

public class FriendCircleAdapter extends RecyclerView.Adapter<FriendCircleAdapter.ViewHolder> {
    /**
     * Held by reference and not guarded, so it must be non-null before the RecyclerView asks for a
     * count.
     */
    private List<RecommandCircleBean> mList;
    private Context mContext;
    private LayoutInflater inflater = null;
    private OnItemClickListener mOnItemClickListener;

    public FriendCircleAdapter(Context context, List<RecommandCircleBean> list) {
        inflater = LayoutInflater.from(context);
        mList = list;
        mContext = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row is not attached here; the RecyclerView attaches
        // it.
        View view = inflater.inflate(R.layout.friend_circle_list_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FriendCircleAdapter.ViewHolder holder, final int position) {
        //添加事件
        holder.itemView.setOnClickListener(view -> {
                // With no listener set, taps are ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
        });
        // Only the name and head URL are read from each bean.
        String circleName = mList.get(position).getCircleName();
        String circleHeadUrl = mList.get(position).getCircleHeadUrl();
        GlideUtils.onRoundImage(mContext, circleHeadUrl, holder.friendCircle);
        holder.tvName.setText(StringUtil.emptyDataFormat(circleName));
    }

    @Override
    public int getItemCount() {
        // No null check here, unlike the other adapters; a null list throws.
        return mList.size();
    }

    /**
     * Can be called at any time; it takes effect on the next tap, without a rebind.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //自定列表单元
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView friendCircle;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            friendCircle = (ImageView) itemView.findViewById(R.id.friendCircle);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }


}
