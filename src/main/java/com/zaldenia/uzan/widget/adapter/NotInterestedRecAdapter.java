/*
 * Shows a list of reason strings, one inflated row per entry. Each holder finds its TextView once,
 * by a depth-first search at creation, so binding only sets text. The item count follows the size
 * of mReasons.
 */
package com.zaldenia.uzan.widget.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per "not interested" reason, each inflated from the given layout. The row's root (or,
 * failing that, its first TextView) shows the reason text.
 */
public class NotInterestedRecAdapter extends RecyclerView.Adapter<NotInterestedRecAdapter.ReasonHolder> {

    private final Context mContext;
    private final int mLayoutId;
    private final List<String> mReasons = new ArrayList<>();

    public NotInterestedRecAdapter(Context context, @LayoutRes int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    @NonNull
    @Override
    public ReasonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the root gets proper layout params.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new ReasonHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonHolder holder, int position) {
        // A row layout with no TextView anywhere gives a null text, and the row is left blank
        // instead of failing.
        if (holder.text != null) {
            holder.text.setText(mReasons.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mReasons.size();
    }

    static class ReasonHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ReasonHolder(View itemView) {
            super(itemView);
            text = findText(itemView);
        }

        private static TextView findText(View view) {
            // The search is depth-first in child index order: the view itself if it is a TextView,
            // else each child branch searched fully before the next one.
            if (view instanceof TextView) {
                return (TextView) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    TextView found = findText(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            // Null for a leaf that is not a TextView, or for a group with none below it.
            return null;
        }
    }
}
