// Stand-in for SmartRefreshLayout 1.1.0 (not served by Maven Central): only what this app calls.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
