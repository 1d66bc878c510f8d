/*
 * Base adapter for lists that put a run of header rows ahead of ordinary item rows. Subclasses
 * supply the header and item counts and build and bind each kind of holder. This class maps each
 * adapter position to a view type and, for items, to an index counted from zero after the headers.
 * Its inner ViewHolder caches child views in the row's tag and forwards row clicks and long clicks
 * to listeners set on the adapter. A DetailCallBack can be stored for subclasses to call.
 */
package com.zaldenia.uzan.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldenia.uzan.R;

import net.eldazo.lib.listener.ItemClickListener;
import net.eldazo.lib.listener.ItemLongClickListener;

public abstract class MoreHeaderRecyclerAdapter
        extends RecyclerView.Adapter<MoreHeaderRecyclerAdapter.ViewHolder>

{

    /**
     * getItemViewType returns only TYPE_HEAD and TYPE_ITEM; the switches below compare against the
     * literals 0 and 1, which match these values.
     */
    public static int TYPE_HEAD = 0;
    public static int TYPE_ITEM = 1;
    public static int TYPE_FOOT = 2;
    public DetailCallBack detailCallBack;


    public DetailCallBack getDetailCallBack() {
        return detailCallBack;
    }

    public void setDetailCallBack(DetailCallBack detailCallBack) {
        this.detailCallBack = detailCallBack;
    }

    public interface DetailCallBack {
        void getDetalisData(int type, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent
            , int viewType) {
        // View type 0 builds a header holder; every other type, TYPE_FOOT included, builds an item
        // holder.
        switch (viewType) {
            case 0:
                return onCreateHeaderViewHolder(parent, viewType);
            case 1:
                return onCreateItemViewHolder(parent, viewType);
            default:
                return onCreateItemViewHolder(parent, viewType);
        }
    }

    public abstract ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int headViewCount = getHeadViewCount();

        // Headers are bound with the raw adapter position, and items with the position minus the
        // header count. With 2 headers, position 1 binds header 1 and position 5 binds item 3.
        switch (getItemViewType(position)) {
            case 0:
                onBindHeaderViewHolder(holder, position);
                break;
            case 1:
                onBindItemHolderViewHolder(holder, position - headViewCount);
                break;
        }

    }

    public abstract void onBindHeaderViewHolder(ViewHolder holder, int position);

    public abstract void onBindItemHolderViewHolder(ViewHolder holder, int position);

    public abstract int getHeadViewCount();

    public abstract int getItemViewCount();

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // With 2 headers and 10 items the list has 12 rows, and positions 0 and 1 are the headers.
        return getItemViewCount() + getHeadViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position below the header count is a header, so headers always sit at the top of
        // the list.
        if (position < getHeadViewCount()) {
            return TYPE_HEAD;
        } else
            return TYPE_ITEM;
    }

    /**
     * Both are read when a ViewHolder is constructed. Holders built before a listener was set do
     * not forward that kind of click.
     */
    private ItemClickListener mItemClickListener;
    private ItemLongClickListener mItemLongClickListener;

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setItemLongClickListener(ItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private View itemView;

        public ViewHolder(View itemView) {
            this(itemView, -1);
        }

        public ViewHolder(View itemView, int background) {
            this(itemView, -1, background);
        }

        /**
         * An id of -1 leaves the view's id unchanged. A background of -1 falls back to the trans
         * drawable, so every row has its background resource replaced.
         */
        public ViewHolder(View itemView, int id, int background) {
            super(itemView);
            this.itemView = itemView;
            if (id != -1) {
                this.itemView.setId(id);
            }
            if (background != -1)
                itemView.setBackgroundResource(background);
            else {
                itemView.setBackgroundResource(R.drawable.trans);
            }
            if (mItemClickListener != null)
                itemView.setOnClickListener(this);
            if (mItemLongClickListener != null)
                itemView.setOnLongClickListener(this);
        }

        public <T extends View> T holder(int viewId) {
            return holder(viewId, null);
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T holder(int viewId, Class<T> clazz) {
            // Child views are cached in a SparseArray kept as the row view's tag, so each id is
            // looked up with findViewById once per row. The row's tag must be left to this cache,
            // or the cast fails.
            SparseArray<View> viewArray = (SparseArray<View>) itemView.getTag();
            if (viewArray == null) {
                viewArray = new SparseArray<>();
                itemView.setTag(viewArray);
            }
            View view = viewArray.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                // An id that is not found stores null, so it is searched again on the next call.
                viewArray.put(viewId, view);
            }
            return (T) view;
        }

        @Override
        public void onClick(View v) {
            // The position passed on is the adapter position, which counts header rows, and it can
            // be RecyclerView.NO_POSITION while the row is being removed.
            mItemClickListener.onRecyclerItemClick(v, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            return mItemLongClickListener.onRecyclerItemLongClick(v, getAdapterPosition());
        }

        public ViewHolder setText(int viewId, String value) {
            // The view with this id must be a TextView, or the cast fails; returning this lets
            // calls be chained.
            TextView view = holder(viewId);
            view.setText(value);
            return this;
        }

        public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
            holder(viewId).setOnClickListener(listener);
            return this;
        }
    }
}
