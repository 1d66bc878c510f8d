/*
 * Shows circle categories in a left list and the circles of the chosen category in a paged right
 * list, with a keyword search box. trySetupData builds the views, then asks the presenter for page
 * 1 of type 0 with no keyword. Presenter results come back through onUpdateCirType, updateCircle
 * and updateFollowStatus. mCurrentPage, type and keyword are shared by the refresh, load-more and
 * search handlers. Only updateCircle advances the page. Refresh and search reset it to 1.
 */
package com.zaldenia.uzan.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.CircleTypeAdapter;
import com.zaldenia.uzan.activity.adapter.MyFollowAdapter;
import com.zaldenia.uzan.activity.contract.ICreateCircleConstract;
import com.zaldenia.uzan.activity.presenter.CreateCirclePresenter;
import com.zaldenia.uzan.bean.CircleType;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.OverallUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_circel_square_search)
public class CircelSquareSearchActivity extends BaseActivity<IUZService, ICreateCircleConstract.ICreateCirclePresenter> implements ICreateCircleConstract.ICreateCircleView {
    @BindView(R.id.searchlayout)
    LinearLayout searchlayout;
    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.searchimg)
    ImageView imageView;
    @BindView(R.id.recyclerViewleft)
    RecyclerView leftrv;
    @BindView(R.id.recyclerViewright)
    RecyclerView rightrv;


    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    int pozition = 0;
    /**
     * Next page to request. It starts at 1, is reset to 1 by refresh and search, and is advanced
     * only when updateCircle receives a non-null page.
     */
    public int mCurrentPage = 1;
    /**
     * Category id sent to getCircleByType. Keyword searches always send 0 instead.
     */
    public long type = 0;
    public LoginBean loginBean;
    @BindView(R.id.search)
    EditText search;
    public ArrayList<RecommandCircleBean> list = new ArrayList<>();
    public MyFollowAdapter myFollowAdapter = null;
    private ArrayList<CircleType> resultlist = new ArrayList<>();
    /**
     * Last submitted search text. Empty means browse by type, and load-more reads it to decide
     * which query to continue.
     */
    private String keyword = "";
    /**
     * The adapter is built on resultlist itself, so items added to resultlist later appear after
     * notifyDataSetChanged.
     */
    public CircleTypeAdapter mtyper = new CircleTypeAdapter(this, resultlist);

    @Override
    protected CreateCirclePresenter getPresenter(IRetrofitService serviceFactory) {
        return new CreateCirclePresenter(this, serviceFactory);
    }

    @Override
    protected void trySetupData() {
        initView();
        // Reads the cached login object under key "login". It is null when nothing was cached.
        loginBean = (LoginBean) ACache.get(curActivity()).getAsObject("login");
        mCurrentPage=1;
        type=0;
        // Clearing the no-more-data flag turns load-more back on for the fresh query.
        refreshlayout.setNoMoreData(false);
        getPresenter().getCircleByType(type, mCurrentPage, 10,"");
    }

    /**
     * 点击事件监听
     *
     * @param view
     */
    @Override
    @OnClick({R.id.back, R.id.search, R.id.searchlayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                ActivityUtil.goBack(this);
                break;
            case R.id.search:
                imageView.setVisibility(View.GONE);//隐藏搜索图片
                // Only the first tap makes the field focusable and opens the keyboard. Later taps
                // just hide the icon again.
                if (!search.isFocusable()) {
                    //获取焦点
                    search.setFocusable(true);//在搜索的textView上输入关键字
                    search.setFocusableInTouchMode(true);//获取焦点
                    search.requestFocus();//获取焦点，InputMethodManager直接启动自带软键盘
                    OverallUtils.showdelayInputMethod();
                }
                break;
            // Tapping anywhere in the search row always refocuses the field and reopens the
            // keyboard, whatever its current state.
            case R.id.searchlayout:
                imageView.setVisibility(View.GONE);
                search.setFocusable(true);//在搜索的textView上输入关键字
                search.setFocusableInTouchMode(true);//获取焦点
                search.requestFocus();//获取焦点，InputMethodManager直接启动自带软键盘
                OverallUtils.showdelayInputMethod();
                break;
        }
    }

    @Override
    public void onUpdateCirType(ArrayList<CircleType> list) {
        if (list == null) {
            return;
        }
        // Categories are appended rather than replaced, so a second callback adds to the existing
        // list.
        resultlist.addAll(list);
        resultlist.get(0).setIsclick(true);
        // The first category becomes selected and its id becomes type. Its circles are then
        // requested at the current mCurrentPage, which is not reset here.
        type = resultlist.get(0).getId();
        getPresenter().getCircleByType(type, mCurrentPage, 10,"");
        mtyper.notifyDataSetChanged();
    }

    @Override
    public void updateCircle(ArrayList<RecommandCircleBean> list) {
        // A null page marks the list as finished and leaves mCurrentPage unchanged.
        if (list == null) {
            myFollowAdapter.notifyDataSetChanged();
            refreshlayout.finishLoadMoreWithNoMoreData();
            return;
        }
        if (mCurrentPage == 1) {

            // Removal is announced using the old size before clearing, so the adapter sees the
            // same count it currently shows.
            myFollowAdapter.notifyItemRangeRemoved(0, this.list.size());
            this.list.clear();
            this.list.addAll(list);
            myFollowAdapter.notifyDataSetChanged();
        } else {
            // Example: 10 rows held and 10 arrive. The list grows to 20 and
            // notifyItemRangeInserted(10, 10) reports the new rows.
            this.list.addAll(list);
            myFollowAdapter.notifyItemRangeInserted(this.list.size() - list.size(), list.size());

        }
        mCurrentPage++;
        refreshlayout.finishRefresh();//传入false表示刷新失败
        refreshlayout.finishLoadMore();//传入false表示加载失败
    }

    /**
     * 点击关注logo 的更新关注状态
     *
     * @param result
     * @param position
     */
    @Override
    public void updateFollowStatus(DynamicOperatorResult result, int position) {
        if (result == null) {
            return;
        }
        switch (result.getOperatorType()) {
            case "FOLLOW":
                // Toggles the follow flag. 0 becomes 1, and any other value becomes 0.
                list.get(position).setSfgz(list.get(position).getSfgz() == 0 ? 1 : 0);
                myFollowAdapter.notifyItemChanged(position);
                break;
        }
    }

    public void initView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
        // Pushes the bar down by the status bar height so it sits below the status bar.
        layoutParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        bar.setLayoutParams(layoutParams);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftrv.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this.getContext());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rightrv.setLayoutManager(layoutManager1);
        leftrv.setAdapter(mtyper);
        myFollowAdapter = new MyFollowAdapter(this, list);
        rightrv.setAdapter(myFollowAdapter);
        // Refresh drops any keyword and reloads page 1 of the current type. finishRefresh(500)
        // closes the indicator after 500 ms without waiting for the result.
        refreshlayout.setOnRefreshListener((refreshlayout) -> {
            mCurrentPage=1;
            keyword = "";
            this.refreshlayout.setNoMoreData(false);
            getPresenter().getCircleByType(type, mCurrentPage, 10,"");
            this.refreshlayout.finishRefresh(500);
        });
        // With keyword "abc" this requests type 0 with "abc". With an empty keyword it requests
        // the stored type. Either way it asks for mCurrentPage.
        refreshlayout.setOnLoadMoreListener(refreshlayout -> getPresenter().getCircleByType(keyword.isEmpty() ? type : 0, mCurrentPage, 10, keyword));

        search.setOnEditorActionListener((v, actionId, keyEvent) -> {
            // Accepts the keyboard's send or done action, or a physical Enter key-down. Any other
            // action returns false so normal handling continues.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (null != keyEvent
                    && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                    && KeyEvent.ACTION_DOWN == keyEvent.getAction())){
                mCurrentPage=1;
                // The keyword is stored so later load-more pages continue this search instead of
                // the category.
                keyword = search.getText().toString();
                getPresenter().getCircleByType(0, mCurrentPage, 10,keyword);
                return true;
            }
            return false;
        });
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }
}
