/*
 * Shows the default search page: the user's search history as tags and a ranked list of hot search
 * keywords, both loaded through the presenter for the circle id in the arguments, or 0 if none is
 * given. Tapping a tag or a hot keyword passes that keyword to the hosting DefaultSearchActivity.
 * The clear action asks for confirmation, then clears the history through the presenter and
 * locally. The more-search action hides the history and reloads hot keywords with type 1 in a
 * single-column list instead of the two-column grid. Presenter results return through
 * setSearchHistory and setDefaultSearchHot.
 */
package com.zaldenia.uzan.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.DefaultSearchActivity;
import com.zaldenia.uzan.bean.SearchHotResult;
import com.zaldenia.uzan.fragment.contract.IDefaultSearchHotConstract;
import com.zaldenia.uzan.fragment.presenter.DefaultSearchHotPresenter;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.WrapHeightGridLayoutManager;
import com.zaldenia.uzan.utils.WrapHeightLinearLayoutManager;
import com.zaldenia.uzan.view.dialog.DialogSaveDraftsFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseV4Fragment;

/**
 * desc:搜索页面
 * 搜索历史
 * 热搜标签
 */
@Layout(id = R.layout.fragment_default_search)
public class SearchDefaultFragment extends BaseV4Fragment<IUZService, IDefaultSearchHotConstract.IDefaultSearchPresenter, AppCompatActivity> implements IDefaultSearchHotConstract.IDefaultSearchView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.historyLayout)
    LinearLayout historyLayout;

    @BindView(R.id.historyFlowlayout)
    TagFlowLayout mFlowLayout;
    /**
     * Assigned in initView and used to inflate the history tags, so setSearchHistory relies on
     * initView having run first.
     */
    private LayoutInflater mInflater;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindString(R.string.cancel)
    String cancle;
    @BindString(R.string.cleal_all_history)
    String cleal_all_history;
    @BindString(R.string.chat_del)
    String sureDel;


    private CommonAdapter<SearchHotResult> mHotLabelAdapter;
    private List<SearchHotResult> hotLables = new ArrayList<>();
    private List<String> mSearHistorys = new ArrayList<>();

    private DialogSaveDraftsFragment mHistoryDelDialog;

    /**
     * 0 unless the arguments carry circleId. Every history and hot request is scoped by this
     * value.
     */
    private long mCircleId = 0;

    @Override
    protected IDefaultSearchHotConstract.IDefaultSearchPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new DefaultSearchHotPresenter(this, service);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        setContentShown(true);
        // initView runs before the requests so the adapter exists when setDefaultSearchHot
        // notifies it. The circle id is read afterwards, but still before any request uses it.
        initView();
        Bundle bundle = getArguments();
        if(bundle != null && bundle.containsKey("circleId"))
            mCircleId = bundle.getLong("circleId");
        getPresenter().getSearchHistory(mCircleId);
        // Type 0 asks for the initial hot list; changeHotStyle asks with 1.
        getPresenter().getDefaultSearchHot(0, mCircleId);
    }

    /**
     * Casts the host to DefaultSearchActivity, so this fragment works only inside that activity.
     */
    private void initView() {
        ((DefaultSearchActivity) curActivity()).setTitleLineVisible(false);
        mInflater = LayoutInflater.from(curContext());
        historyLayout.setVisibility(View.VISIBLE);
        mHotLabelAdapter = new CommonAdapter<SearchHotResult>(curContext(), R.layout.item_search_hot, hotLables) {
            @Override
            protected void convert(ViewHolder holder, SearchHotResult searchHotResult, int position) {
                TextView indexLableTv = holder.getView(R.id.indexLableTv);
                // The shown rank is one-based, so position 0 shows 1.
                indexLableTv.setText(position + 1 + "");
                // The cast requires the label background in item_search_hot to be a
                // GradientDrawable.
                GradientDrawable indexLableTvDrawable = (GradientDrawable) indexLableTv.getBackground();
                // Ranks 1 to 3 get their own colours. From rank 4 on, the default colour remains.
                int bgColor = R.color.color74b8fc;
                switch (position) {
                    case 0:
                        bgColor = R.color.colorff5447;
                        break;
                    case 1:
                        bgColor = R.color.colorfa8c0f;
                        break;
                    case 2:
                        bgColor = R.color.colorfabb0c;
                        break;
                }
                // Stroke and fill use the same colour, so the badge appears as one solid shape.
                indexLableTvDrawable.setStroke(1, curContext().getResources().getColor(bgColor));
                indexLableTvDrawable.setColor(curContext().getResources().getColor(bgColor));
                holder.setText(R.id.hotContentTv, searchHotResult.getSearchKeyword());
            }
        };

        mHotLabelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ((DefaultSearchActivity) getActivity()).setItemSearchClick(hotLables.get(position).getSearchKeyword());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Refresh reloads only the hot list, not the history, and always with type 0, even after
        // changeHotStyle has switched to type 1.
        refreshLayout.setOnRefreshListener((refreshLayout1) -> {
                    hotLables.clear();
                    mHotLabelAdapter.notifyDataSetChanged();
                    getPresenter().getDefaultSearchHot(0, mCircleId);
                    refreshLayout1.finishRefresh(500);
                }
        );
        // Two columns in the initial view; changeHotStyle replaces this manager with a
        // single-column list.
        recyclerView.setLayoutManager(new WrapHeightGridLayoutManager(curContext(), 2));
        recyclerView.setAdapter(mHotLabelAdapter);
    }

    @OnClick({R.id.historyLabelTv, R.id.moreSearchTv})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.historyLabelTv://清空
                // The dialog and its listener are built once and reused on later clicks.
                if (mHistoryDelDialog == null) {
                    mHistoryDelDialog = DialogSaveDraftsFragment.getInstance(cleal_all_history, cancle, sureDel);
                    mHistoryDelDialog.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
                        @Override
                        public void onSelectListener(View view) {
                            // History is cleared through the presenter and locally at the same
                            // time, without waiting for the presenter's answer.
                            getPresenter().clearSearchHistory(mCircleId);
                            mSearHistorys.clear();
                            // The flow layout's adapter is set only by setSearchHistory, so it
                            // may still be absent here.
                            if (mFlowLayout.getAdapter() != null)
                                mFlowLayout.getAdapter().notifyDataChanged();
                        }

                        @Override
                        public void onCancelListener() {
                        }
                    });
                }
                // The child fragment manager makes the dialog belong to this fragment.
                mHistoryDelDialog.showDialog(getChildFragmentManager());
                break;
            case R.id.moreSearchTv:
                changeHotStyle();
                break;
        }
    }

    private void changeHotStyle() {
        // A one-way switch: nothing shown here restores the history section or the grid.
        historyLayout.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new WrapHeightLinearLayoutManager(curContext()));
        hotLables.clear();
        mHotLabelAdapter.notifyDataSetChanged();
        getPresenter().getDefaultSearchHot(1, mCircleId);
    }

    @Override
    public void setSearchHistory(List<String> searchHistoryLables) {
        // Null is treated as an empty list, so the tag layout still gets an adapter.
        if(searchHistoryLables == null)
            searchHistoryLables = new ArrayList<>();
        mSearHistorys.clear();
        mSearHistorys.addAll(searchHistoryLables);
        // A new adapter is set on each call, always over mSearHistorys. This lets the clear
        // handler's notify reach whichever adapter is current.
        mFlowLayout.setAdapter(new TagAdapter<String>(mSearHistorys) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_history_label,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        // Clicks look up mSearHistorys by position and return true to consume the event. The null
        // check skips clicks that arrive after the fragment has detached.
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if(getActivity() != null) {
                ((DefaultSearchActivity) getActivity()).setItemSearchClick(mSearHistorys.get(position));
            }
            return true;
        });
        // Selection changes are ignored; only clicks act.
        mFlowLayout.setOnSelectListener(selectPosSet -> {
        });
    }

    /**
     * Replaces the hot list and notifies the adapter.
     */
    @Override
    public void setDefaultSearchHot(List<SearchHotResult> searchHotResults) {
        setContentShown(true);
        hotLables.clear();
        // searchHotResults must not be null. An empty list leaves the section empty after the
        // clear.
        if (searchHotResults.size() > 0) {
            hotLables.addAll(searchHotResults);
        }
        mHotLabelAdapter.notifyDataSetChanged();
    }
}
