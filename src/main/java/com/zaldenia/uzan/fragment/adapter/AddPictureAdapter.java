/*
 * Backs a picture picker of at most nine cells: one per path in mList, followed by a trailing add
 * cell while fewer than nine paths are held. View type 1 marks the add cell and type 2 a picture
 * cell. A picture cell's delete icon removes its path from mList directly and redraws everything.
 */
package com.zaldenia.uzan.fragment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldenia.uzan.R;

import java.util.ArrayList;

public class AddPictureAdapter extends RecyclerView.Adapter<AddPictureAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater = null;

    private ArrayList<String> mList;

    public AddPictureAdapter(Context context, ArrayList<String> myList) {
        inflater = LayoutInflater.from(context);
        mList = myList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_add_pic,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Every cell, the add cell included, reports taps with the position captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(view, position);
            }
        });
        if (getItemViewType(position) == 2){
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the path removed is the one at
                    // the holder's current position, not one fixed at bind time.
                    mList.remove(holder.getAdapterPosition());
                    notifyDataSetChanged();
                }
            });
        }else{
            holder.ivDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot goes to the add cell, capped at nine. 3 paths give 4 cells and 8 give 9,
        // the last being the add cell. 9 or more paths give 9 picture cells with no add cell.
        int sum =  mList.size()+1;
        return sum > 9 ? 9 : sum;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == mList.size() && position != 9) ? 1 : 2;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivAddPic;
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAddPic = itemView.findViewById(R.id.ivAddPic);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
