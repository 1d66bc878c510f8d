/*
 * Runs a search screen: a search bar (edit box plus a text label) above a frame where fragments
 * are swapped. On start it reads an optional circleId extra and shows a default search page. Each
 * search, whether from the keyboard or setItemSearchClick, saves the trimmed key to the circle or
 * general history in DataCache and shows a result fragment carrying the key and the circle id.
 * Every swap goes through replayFragment, which adds to the back stack, so the label's cancel
 * action steps back from results to the default page before leaving the screen.
 */
package com.zaldenia.uzan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IDefaultSearchContract;
import com.zaldenia.uzan.activity.presenter.DefaultSearchPresenter;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.SearchDefaultFragment;
import com.zaldenia.uzan.fragment.SearchResultMainFragment;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.OverallUtils;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;

/**
 * module:搜索
 */

@Layout(id = R.layout.activity_default_search)
public class DefaultSearchActivity extends BaseActivity<IUZService, DefaultSearchPresenter> implements IDefaultSearchContract.IDefaultSearchView {

    @BindView(R.id.searchTitleLineView)
    View searchTitleLineView;
    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.searchText)
    TextView searchText;
    @BindView(R.id.searchFrameLayout)
    FrameLayout searchFrameLayout;

    @BindString(R.string.search)
    String mSearch;
    @BindString(R.string.cancel)
    String mCancle;

    private SearchDefaultFragment mSearchDefaultFragment;//默认搜索页
    /**
     * Created on the first non-empty search and reused afterwards, with later keys handed over
     * through setSearchKey.
     */
    private SearchResultMainFragment mSearchResultDefaultSearchFragment;
    /**
     * Fetched lazily by replayFragment and still null until the first fragment is shown at the end
     * of init.
     */
    private FragmentManager mFragmentManager;
    /**
     * Stays 0 when the intent has no circleId extra; a value above 0 sends saved keys to the
     * circle history instead of the general one.
     */
    private long mCircleId;//小圈

    @Override
    protected DefaultSearchPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new DefaultSearchPresenter(this, service);
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void trySetupData() {
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) searchLayout.getLayoutParams();
        // The top margin is set to the status bar height, offsetting the search bar by that
        // amount.
        params.setMargins(0, ScreenUtils.getStatusHeight(curContext()),0,0);
        searchLayout.setLayoutParams(params);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null 
                    && bundle.containsKey("circleId")) {
                mCircleId = bundle.getLong("circleId");
            }
        }

        if (mSearchDefaultFragment == null) {
            mSearchDefaultFragment = new SearchDefaultFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("circleId",mCircleId);
            mSearchDefaultFragment.setArguments(bundle);
        }
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed, which hides the input and runs a
                // search; other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    OverallUtils.hidedelayInputMethod(searchEdit);
                    search();
                    return true;
                }
                return false;
            }
        });

        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = searchText.getText().toString();
                // Only the cancel text acts. Each shown fragment is one back-stack entry, so with
                // default page plus results (2 entries) cancel pops back to the default page, and
                // with only the default page (1 entry) it leaves the activity.
                switch (text) {
                    case "搜索":
                        break;
                    case "取消":
                        if (mFragmentManager.getBackStackEntryCount() > 1) {
                            if (mFragmentManager!=null) {
                                mFragmentManager.popBackStack();
                            }
                        }else {
                            ActivityUtil.goBack(curActivity());
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Shown after the listeners are set; this commits the first back-stack entry that the
        // cancel branch counts.
        replayFragment(mSearchDefaultFragment);
    }

    private void search() {
        // Trimming makes whitespace-only input count as empty, so it is rejected with a toast
        // before anything is saved.
        String searchKey = searchEdit.getText().toString().trim();
        if (StringUtil.isEmpty(searchKey)){
            ToastUtil.showToast(curContext(),"搜索的内容不能为空");
            return;
        }

        //保存数据
        if (mCircleId > 0) {
            DataCache.getInstance().saveCircleSearchKey(searchKey);
        }else{
            DataCache.getInstance().saveSearchKey(searchKey);
        }

        // On the first search the key and circle id go in as arguments; on later searches the
        // fragment is already attached, replayFragment commits nothing, and the new key arrives
        // only through setSearchKey.
        if (mSearchResultDefaultSearchFragment == null) {
            mSearchResultDefaultSearchFragment = new SearchResultMainFragment();
            Bundle bundle = new Bundle();
            bundle.putString("searchKey", searchKey);
            bundle.putLong("circleId",mCircleId);
            mSearchResultDefaultSearchFragment.setArguments(bundle);
            replayFragment(mSearchResultDefaultSearchFragment);
        }else {
            mSearchResultDefaultSearchFragment.setSearchKey(searchKey);
            replayFragment(mSearchResultDefaultSearchFragment);
        }
    }

    /**
     * Replaces the frame's content and records the change on the back stack; null is ignored, and
     * for an already added fragment the transaction is never committed, so no duplicate entry is
     * made.
     */
    private void replayFragment(Fragment fragment) {
        if (fragment == null){
            return;
        }

        if (mFragmentManager == null){
            mFragmentManager =getSupportFragmentManager();
        }
        FragmentTransaction fragmentTransaction =mFragmentManager.beginTransaction();
        if (!fragment.isAdded()){
            fragmentTransaction.replace(R.id.searchFrameLayout,fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * Puts the key into the edit box and runs search, so the same trimming, saving and result
     * display apply as for a typed key; an empty key only shows a toast.
     */
    public void setItemSearchClick(String searchKey) {
        if (StringUtil.isEmpty(searchKey)) {
            ToastUtil.showToast(curContext(),"请输入搜索的关键字");
            return;
        }

        searchEdit.setText(searchKey);
        search();

        //保存数据
        if (mCircleId > 0) {
            DataCache.getInstance().saveCircleSearchKey(searchKey);
        }else{
            DataCache.getInstance().saveSearchKey(searchKey);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the line's space, so nothing below it shifts when it is
     * hidden.
     */
    public void setTitleLineVisible(boolean visible) {
        searchTitleLineView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
