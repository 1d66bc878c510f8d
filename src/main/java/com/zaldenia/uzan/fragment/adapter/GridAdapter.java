/*
 * Feeds a BaseAdapter-based picture grid: one cell per image path in mList, loaded with Glide,
 * plus a trailing add cell while fewer than nine paths are held. Taps on the add cell go to
 * OnItemClickListener. A picture cell's delete icon removes its path from mList, refreshes the
 * grid and then tells OnItemDeleteClickListener which index was removed. getItem and getItemId
 * return fixed placeholder values, so callers cannot look items up through them.
 */
package com.zaldenia.uzan.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldenia.uzan.R;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater listContainer;

    private List<String> mList;

    public GridAdapter(Context context, List<String> myList) {
        listContainer = LayoutInflater.from(context);
        mList = myList;
        mContext = context;
    }

    @Override
    public int getCount() {
        // The add cell is counted only below nine paths. 4 paths give 5 cells, with the add cell
        // at index 4, while 9 paths give 9 picture cells.
        if (mList.size() < 9) {
            return mList.size() + 1;
        } else {
            return mList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A new cell stores its two image views in its tag, so a recycled convertView skips the
        // lookups.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = listContainer.inflate(R.layout.item_add_pic, null);
            holder.image = convertView.findViewById(R.id.ivAddPic);
            holder.delete = convertView.findViewById(R.id.ivDelete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Index mList.size() is the add cell. Its delete icon is hidden and its image is set from
        // a drawable, replacing any picture a recycled view held.
        if (position == mList.size()) {
            holder.delete.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.paixv);
            View finalConvertView = convertView;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(finalConvertView, position);
                }
            });
            if (position == 9) {
                holder.image.setVisibility(View.GONE);
            }
        } else if (position <= 10){
            holder.delete.setVisibility(View.VISIBLE);
            // A recycled view may still carry the add cell's click listener, so picture cells
            // clear it and turn clicking off.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
            if (mContext != null) {
                Glide.with(mContext).load(mList.get(position)).into(holder.image);

            }
            ViewHolder finalHolder = holder;
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the index captured when this view was bound, then refreshes the
                    // grid before the delete listener receives that same index.
                    mList.remove(position);
                    notifyDataSetChanged();
                    finalHolder.delete.setVisibility(View.GONE);
                    if (onItemDeleteClickListener != null){
                        onItemDeleteClickListener.onItemDeleteClick(position);
                    }
                }
            });
        }

        return convertView;
    }

    public class ViewHolder {
        public ImageView image;
        public ImageView delete;

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 删除按钮点击事件
     */
    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(int position);
    }

    private OnItemDeleteClickListener onItemDeleteClickListener;

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onClickListener) {
        this.onItemDeleteClickListener = onClickListener;
    }
}
