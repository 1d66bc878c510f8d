/*
 * Callback for a long press on a row; returning true consumes it.
 */
package net.eldazo.lib.listener;

import android.view.View;

public interface ItemLongClickListener {
    boolean onRecyclerItemLongClick(View view, int position);
}
