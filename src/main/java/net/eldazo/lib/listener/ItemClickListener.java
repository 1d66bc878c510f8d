/*
 * Callback for a tap on a RecyclerView row, given its adapter position.
 */
package net.eldazo.lib.listener;

import android.view.View;

public interface ItemClickListener {
    void onRecyclerItemClick(View view,int position);
}
