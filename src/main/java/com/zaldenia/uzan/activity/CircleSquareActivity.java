/*
 * Circle square screen: a left list of circle categories and a right, pull-to-refresh list of
 * recommended circles for the chosen category or for a typed keyword. Loading starts in
 * trySetupData, which asks the presenter for the category list; onUpdateCirType picks the first
 * category and requests its first page, and updateCircle fills the right list and advances the
 * page counter. Refresh, load-more and the search field's editor action all call getCircleByType,
 * sharing the fields type, mCurrentPage and mKeyword to decide what to fetch. Follow results come
 * back through updateFollowStatus and flip one row's follow flag.
 */
package com.zaldenia.uzan.activity;

import android.os.Bundle;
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

@Layout(id = R.layout.activity_circlesquare)
public class CircleSquareActivity extends BaseActivity<IUZService, ICreateCircleConstract.ICreateCirclePresenter>
    implements ICreateCircleConstract.ICreateCircleView {

    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.search)
    EditText search;

    @BindView(R.id.searchlayout)
    LinearLayout searchlayout;
    @BindView(R.id.searchimg)
    ImageView imageView;
    @BindView(R.id.recyclerViewleft)
    RecyclerView leftrv;//左侧圈子分类列表
    @BindView(R.id.recyclerViewright)
    RecyclerView rightrv;//右侧最新推荐列表
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    int pozition = 0;
    /**
     * Next page to request, starting at 1; updateCircle increments it after each non-null
     * response, and any fresh query must reset it to 1 so the response replaces the list rather
     * than appending.
     */
    public int mCurrentPage = 1;
    /**
     * Id of the selected category; it stays 0 until the category list arrives, and refresh and
     * load-more treat 0 with an empty search box as "nothing to load yet".
     */
    public long type = 0;
    public ArrayList<RecommandCircleBean> list = new ArrayList<>();
    public LoginBean loginBean;//用户登录的数据
    /**
     * Keyword of the current search; when non-empty, load-more pages through keyword results using
     * type 0, and refresh empties it to go back to the category list.
     */
    public String mKeyword = "";


    @Override
    protected CreateCirclePresenter getPresenter(IRetrofitService service) {
        return new CreateCirclePresenter(this, service);
    }

    @Override
    protected void trySetupData() {
        initView();
        // The login data is read from the cache under the key "login" and cast without a check, so
        // it is null when nothing was stored.
        loginBean = (LoginBean) ACache.get(curActivity())
            .getAsObject("login");
        // Only the category list is requested here; the first page of circles is requested once
        // onUpdateCirType receives that list.
        getPresenter().doGetCirType();
    }

    public void initView() {
        LinearLayout.LayoutParams params =
            (LinearLayout.LayoutParams) bar.getLayoutParams();
        // The top margin equals the status bar height, which keeps the title bar below the status
        // bar.
        params.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        bar.setLayoutParams(params);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftrv.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManagerright = new LinearLayoutManager(getContext());
        linearLayoutManagerright.setOrientation(LinearLayoutManager.VERTICAL);
        rightrv.setLayoutManager(linearLayoutManagerright);
        // The category adapter already exists because the constructor builds it, while the circle
        // adapter must be created here, after the list field is initialised.
        leftrv.setAdapter(mtyper);//创建左侧布局
        //创建圈子布局
        myFollowAdapter = new MyFollowAdapter(this, list);
        rightrv.setAdapter(myFollowAdapter);
        CircleSquareActivity activity  = this;
        // Tapping the search row or the search field opens the search activity with an empty
        // bundle; the captured activity reference is used for curActivity inside these lambdas.
        searchlayout.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            ActivityUtil.next(activity.curActivity(), CircelSquareSearchActivity.class, bundle);
        });
        search.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            ActivityUtil.next(activity.curActivity(), CircelSquareSearchActivity.class, bundle);
        });
        refreshlayout.setOnRefreshListener(refreshLayout -> {
            // Example: if refresh is pulled before the categories arrive, type is still 0 and the
            // box is empty, so the request is skipped.
            if (type == 0 && search.getText().toString().equals("")) {
                return;
            }
            // Refresh always returns to page 1 of the selected category: the keyword is dropped
            // and no-more-data is reset so load-more can run again.
            mCurrentPage = 1;
            mKeyword = "";
            refreshlayout.setNoMoreData(false);
            getPresenter().getCircleByType(type, mCurrentPage, 10, "");
            // The header is closed after a 500 ms delay whether or not the response has arrived;
            // updateCircle also finishes the refresh when data comes back.
            refreshlayout.finishRefresh(500);
        });
        refreshlayout.setOnLoadMoreListener(refreshLayout -> {
            if (type == 0 && search.getText().toString().equals("")) {
                return;
            }
            // Example: after searching "tea", mKeyword is "tea", so this asks for type 0, page
            // mCurrentPage, 10 items, keyword "tea"; with no keyword it asks for the selected type
            // and an empty keyword.
            getPresenter().getCircleByType(mKeyword.isEmpty() ? type : 0L, mCurrentPage, 10, mKeyword);
        });
        search.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Send and Done arrive as IME action codes with a null key event, while a hardware
            // Enter arrives as a key event and is handled on key down only, so one press does not
            // search twice.
            if (i == EditorInfo.IME_ACTION_SEND || i == EditorInfo.IME_ACTION_DONE ||
                (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() &&
                    keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                mCurrentPage = 1;
                mKeyword = search.getText().toString();
                // Resetting the page to 1 makes updateCircle replace the list with the search
                // results, and type 0 keeps the category out of the query.
                getPresenter().getCircleByType(0L, mCurrentPage, 10, mKeyword);
                // Returning true consumes the action, so the keyboard does not handle it further.
                return true;
            }
            return false;
        });

    }

    @Override
    @OnClick({R.id.back, R.id.search, R.id.searchlayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchlayout:
                // Hides the search icon, makes the field editable and focused, then shows the
                // keyboard through OverallUtils.showdelayInputMethod.
                imageView.setVisibility(View.GONE);
                search.setFocusable(true);//可编辑
                search.setFocusableInTouchMode(true);//获取焦点
                search.requestFocus();
                OverallUtils.showdelayInputMethod();
                break;

            case R.id.search:
                imageView.setVisibility(View.GONE);
                // Focus is set up only while the field is not yet focusable; later taps just keep
                // the icon hidden.
                if (!search.isFocusable()) {
                    search.setFocusable(true);//可编辑
                    search.setFocusableInTouchMode(true);//获取焦点
                    search.requestFocus();
                    OverallUtils.showdelayInputMethod();
                    break;
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    public CircleTypeAdapter mtyper;//左侧列表
    public MyFollowAdapter myFollowAdapter = null;
    private ArrayList<CircleType> resultlist = new ArrayList<>();

    /**
     * The category adapter is built over resultlist during construction, so onUpdateCirType only
     * has to add items to that same list and notify the adapter.
     */
    public CircleSquareActivity() {
        this.mtyper = new CircleTypeAdapter(this, resultlist);
    }

    @Override
    public void onUpdateCirType(ArrayList<CircleType> data) {
        // A null or empty category list leaves type at 0 and loads no circles.
        if (data == null || data.isEmpty()) {
            return;
        }
        resultlist.addAll(data);
        // The first category is marked as selected and its circles are requested with the current
        // page, which is 1 unless a response already arrived before this.
        resultlist.get(0).setIsclick(true);
        type = resultlist.get(0).getId();
        getPresenter().getCircleByType(type, mCurrentPage, 10, "");
        mtyper.notifyDataSetChanged();
    }

    @Override
    public void updateCircle(ArrayList<RecommandCircleBean> data) {
        // A null response is taken as the end of the data: load-more shows no more data and the
        // page counter stays put.
        if (data == null) {
            myFollowAdapter.notifyDataSetChanged();
            refreshlayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // On page 1 the list is replaced: removal of the old rows is announced, the contents are
        // swapped, and a full data-set change is sent.
        if (mCurrentPage == 1) {
            myFollowAdapter.notifyItemRangeRemoved(0, list.size());
            this.list.clear();
            this.list.addAll(data);
            myFollowAdapter.notifyDataSetChanged();
        } else {
            this.list.addAll(data);
            // Inserted rows start at the old size; example: 10 items plus a page of 10 gives a
            // size of 20, so 10 rows are inserted at position 10.
            myFollowAdapter.notifyItemRangeInserted(list.size() - data.size(), data.size());
        }
        // Both finish calls run after any non-null response, so whichever of refresh or load-more
        // started the request stops its indicator.
        mCurrentPage++;
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
    }

    @Override
    public void updateFollowStatus(DynamicOperatorResult data, int poss) {
        if (data == null) {
            return;
        }
        // Only a FOLLOW result is acted on; other operator types change nothing.
        switch (data.getOperatorType()) {
            case "FOLLOW":
                // poss is the row index in list; the flag toggles 0 to 1 and any other value to 0,
                // and only that row is redrawn.
                list.get(poss).setSfgz(list.get(poss).getSfgz() == 0 ? 1 : 0);
                myFollowAdapter.notifyItemChanged(poss);
                break;
        }
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }
}
