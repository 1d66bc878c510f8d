/*
 * Wires a SearchDefaultFragment to its layout: the constructor looks up four views into the
 * fragment's fields, gives two text views one click handler that calls the fragment's onViewClick,
 * and copies three strings from resources. unbind undoes only the view part, and only once per
 * binding.
 */
package com.zaldenia.uzan.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchDefaultFragment_ViewBinding implements Unbinder {
  private SearchDefaultFragment target;

  /**
   * Kept so that unbind can detach the click listener from the history label view.
   */
  private View view2131296977;

  private View view2131297244;

  @UiThread
  public SearchDefaultFragment_ViewBinding(final SearchDefaultFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.historyFlowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.historyLayout, "field 'historyLayout'", LinearLayout.class);
    // A required lookup fails if the id is absent from source; the quoted text names the member in
    // that failure.
    view = Utils.findRequiredView(source, R.id.historyLabelTv, "method 'onViewClick'");
    view2131296977 = view;
    // DebouncingOnClickListener drops rapid repeat clicks; passing the clicked view lets the
    // single onViewClick receive either source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreSearchTv, "method 'onViewClick'");
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

    // Strings are read through the source view's context, so they follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.cleal_all_history = res.getString(R.string.cleal_all_history);
    target.sureDel = res.getString(R.string.chat_del);
    target.cancle = res.getString(R.string.cancel);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDefaultFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mFlowLayout = null;
    target.recyclerView = null;
    target.historyLayout = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // fragment.
    view2131296977.setOnClickListener(null);
    view2131296977 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;
  }
}
