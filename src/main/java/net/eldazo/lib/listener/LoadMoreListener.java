/*
 * Single no-argument callback that implementers run when more loading is requested.
 */
package net.eldazo.lib.listener;

public interface LoadMoreListener {
    void onLoadMore();
}
