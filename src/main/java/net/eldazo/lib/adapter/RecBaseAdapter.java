/*
 * Base RecyclerView adapter that inflates every row from one item layout and leaves holder
 * creation to newHolder and the item count to getCount. Its inner ViewHolder caches child views
 * per row and forwards clicks and long clicks, with the adapter position, to listeners stored on
 * the adapter. The application context must implement IBodeLib, which supplies the bar color.
 */
package net.eldazo.lib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.eldazo.lib.IBodeLib;
import net.eldazo.lib.R;
import net.eldazo.lib.listener.ItemClickListener;
import net.eldazo.lib.listener.ItemLongClickListener;

public abstract class RecBaseAdapter extends RecyclerView.Adapter<RecBaseAdapter.ViewHolder> {

    private ItemClickListener mItemClickListener;
    private ItemLongClickListener mItemLongClickListener;

    protected Context mContext;
    protected IBodeLib mBode;
    protected LayoutInflater mInflater;
    protected int mItemLayout;

    public RecBaseAdapter(Context context, int itemLayout) {
        this(context,itemLayout,false);
    }

    public RecBaseAdapter(Context context, int itemLayout, boolean barColor) {
        mContext = context;
        // Throws ClassCastException if the application object does not implement IBodeLib.
        mBode = (IBodeLib)context.getApplicationContext();
        mItemLayout = itemLayout;
        mInflater = LayoutInflater.from(context);
    }

    public abstract ViewHolder newHolder(View itemView, int viewType);

    /**
     * 子View使用此auto holder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type is inflated from the same mItemLayout.
        View v = View.inflate(parent.getContext(), mItemLayout, null);
        return newHolder(v,1);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int row) {
        return super.getItemViewType(row);
    }

    protected int barColorResId(){
        return mBode.barColor();
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    protected Context getContext() {
        return mContext;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    protected abstract void onBindHolder(ViewHolder holder, int position);

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener mItemLongClickListener) {
        this.mItemLongClickListener = mItemLongClickListener;
    }

    protected abstract int getCount();

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
        private View itemView;
        public ViewHolder(View itemView) {
            this(itemView, -1);
        }
        public ViewHolder(View itemView, int bg) {
            this(itemView, -1, bg);
        }

        /**
         * An id of -1 keeps the view's own id, and a bg of -1 selects the transparent default
         * background. Listeners are attached only if they were set on the adapter before this
         * holder was built; later setter calls do not reach holders that already exist.
         */
        public ViewHolder(View itemView, int id, int bg) {
            super(itemView);
            this.itemView = itemView;
            if(id!=-1) this.itemView.setId(id);
            if(bg!=-1) itemView.setBackgroundResource(bg);
            else itemView.setBackgroundResource(R.drawable.trans);
            if(mItemClickListener!=null)itemView.setOnClickListener(this);
            if(mItemLongClickListener!=null) itemView.setOnLongClickListener(this);
        }

        public < T extends View > T holder(int viewId){
            return holder(viewId,null);
        }

        /**
         * Child views are cached in a SparseArray stored as the item view's tag and keyed by view
         * id, so each id is searched once per row. Other code must not put a different object in
         * that tag, or the cast fails.
         */
        public < T extends View > T holder(int viewId,Class<T> viewClass){
            SparseArray<View> viewSpa = (SparseArray<View>) itemView.getTag();
            if(viewSpa==null){
                viewSpa = new SparseArray<>();
                itemView.setTag(viewSpa);
            }
            View childV = viewSpa.get(viewId);
            if(childV==null){
                childV = itemView.findViewById(viewId);
                viewSpa.put(viewId,childV);
            }
            return (T)childV;
        }

        /**
         * getAdapterPosition may return RecyclerView.NO_POSITION (-1) while the adapter is
         * updating, and that value is passed on unchanged.
         */
        @Override
        public void onClick(View v) {
            mItemClickListener.onRecyclerItemClick(v,getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            return mItemLongClickListener.onRecyclerItemLongClick(v,getAdapterPosition());
        }
    }
}
