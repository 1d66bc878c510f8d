/*
 * Lets the user search accounts page by page and bind or unbind each one to a circle whose id
 * comes from the launching intent. onCreate reads the circle id, builds the list, then asks the
 * presenter for page 0 with an empty key. The presenter answers through updateBindUserAccount,
 * deleteSuccess and bindUserStarSuccess. Refresh, load-more and search-submit share currentPage,
 * searchKey and userBeanList: refresh and a new search clear the list and restart at page 0, while
 * load-more reuses the saved key and page. Tapping a row unbinds it if its relevance flag is set
 * and binds it otherwise.
 */
package com.zaldenia.uzan.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IBindStarAccountContract;
import com.zaldenia.uzan.activity.presenter.BindStarAccountPresenter;
import com.zaldenia.uzan.base.NBBaseActivity;
import com.zaldenia.uzan.bean.SearchUserBean;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.utils.OverallUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.CALLBACK;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;

@Layout(id = R.layout.activity_bind_star_account)
public class BindStarAccountActivity extends NBBaseActivity<IBindStarAccountContract.IBindStarAccountPresenter, IUZService> implements IBindStarAccountContract.IBindStarAccountView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.searchimg)
    View lineView;

    @BindView(R.id.search)
    EditText search;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CommonAdapter<SearchUserBean> userBeanCommonAdapter;
    private List<SearchUserBean> userBeanList;

    /**
     * Counts pages already received. It advances only when a non-empty page arrives in
     * updateBindUserAccount, so load-more asks for the next index; after two non-empty pages it is
     * 2.
     */
    private int currentPage = 0;
    private static final int PAGE_SIZE = 10;
    /**
     * Last submitted search text, already trimmed. It starts empty, so the first load and any
     * refresh before a search send no filter.
     */
    private String searchKey = "";
    /**
     * Stays 0 when the extra is missing, and onCreate closes the screen for any value that is not
     * positive.
     */
    private long mCircleId;
    private Bundle bundle;

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected IBindStarAccountContract.IBindStarAccountPresenter getPresenter(IRetrofitService rs) {
        return new BindStarAccountPresenter(this,rs);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate() {
        bundle = getIntent().getExtras();
        // Substitutes an empty bundle when there are no extras, so the containsKey check below
        // always has a bundle to read.
        if(bundle==null){
            bundle = new Bundle();
        }
        if(bundle.containsKey("circleId")){
            mCircleId = bundle.getLong("circleId");
        }
        // A missing or non-positive circle id shows a toast and finishes. The return skips
        // initView and the first request, so no adapter or listeners are ever created.
        if(mCircleId<=0){
            ToastUtil.showToast(curContext(),"圈子信息异常，请稍后重试！");
            finish();
            return;
        }
        // initView must run before the request, because updateBindUserAccount uses the list and
        // adapter that it creates.
        initView();
        getPresenter().getUserInfoList(currentPage,PAGE_SIZE,"",mCircleId);
    }

    private void initView() {
        // The adapter keeps this same list instance, so clear and addAll on it show up on the next
        // notify call.
        if(userBeanList ==null){
            userBeanList = new ArrayList<>();
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh clears rows and resets the page before reloading with the current
                // searchKey. finishRefresh(500) stops the spinner after a delay, whether or not
                // the response has arrived.
                userBeanList.clear();
                currentPage = 0;
                userBeanCommonAdapter.notifyDataSetChanged();
                getPresenter().getUserInfoList(currentPage,PAGE_SIZE,searchKey,mCircleId);
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Sends currentPage unchanged. If the reply is empty the page does not advance, so the
            // next load-more asks for the same index again.
            getPresenter().getUserInfoList(currentPage,PAGE_SIZE,searchKey,mCircleId);
            refreshLayout.finishLoadMore(500);
        });

        search.setOnEditorActionListener((v, actionId, event) -> {
            // Submits on the send, done or search IME actions, or on an Enter key-down. It returns
            // true to consume the event; anything else returns false so the default handling
            // continues.
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)
                    ) {
                OverallUtils.hideKeyboard(search);
                userBeanList.clear();
                currentPage = 0;
                userBeanCommonAdapter.notifyDataSetChanged();
                // The trimmed text becomes the new searchKey, which later refreshes and load-mores
                // also use.
                searchKey = search.getText().toString().trim();
                getPresenter().getUserInfoList(currentPage,PAGE_SIZE,searchKey,mCircleId);
                refreshLayout.finishRefresh(500);
                return true;
            }
            return false;
        });
        // The listeners above only touch this adapter when they fire, and by then it has been
        // assigned.
        userBeanCommonAdapter = new CommonAdapter<SearchUserBean>(curContext(), R.layout.item_star_account_list, userBeanList) {
            @Override
            protected void convert(ViewHolder holder, SearchUserBean searchUserBean, int position) {
                holder.setVisible(R.id.releaseRelationTv, false);
                holder.setVisible(R.id.checkStatusImg, true);
                holder.setVisible(R.id.lineView, true);
                // The check image shows the gou drawable for a bound account and the circle shape
                // otherwise.
                holder.setBackgroundRes(R.id.checkStatusImg, searchUserBean.isRelevance() ? R.drawable.gou : R.drawable.shap_circle_9999);
                holder.setText(R.id.levelText,"V"+searchUserBean.getUserlevel());
                GlideUtils.onCircleHeader(BindStarAccountActivity.this, searchUserBean.getHeadPortraitUuid(), (ImageView) holder.getView(R.id.dynamicHeaderImg));
                holder.setText(R.id.accountNameTv, StringUtil.emptyDataFormat(searchUserBean.getNickName()));
                holder.setText(R.id.attentionNumText, "关注"+searchUserBean.getFollowCounts());
                holder.setText(R.id.fansNumText, "粉丝"+searchUserBean.getFansCounts());

                holder.setOnClickListener(R.id.userHeaderLayout, new OnMultiClickListener(BindStarAccountActivity.this) {
                    @Override
                    public void onMultiClick(View v) {
                        Bundle bundle = new Bundle();
                                // The string id is parsed to a long and passed as the "userid"
                                // extra to the profile screen.
                                bundle.putLong("userid",Long.valueOf(searchUserBean.getId()));
                                ActivityUtil.next(BindStarAccountActivity.this,UserInfoActivity.class,bundle);
                    }
                });
                holder.setOnClickListener(R.id.itemLayout, new OnMultiClickListener(BindStarAccountActivity.this) {
                    @Override
                    public void onMultiClick(View v) {
                        // The row position captured at bind time goes to the presenter, which
                        // hands it back to deleteSuccess or bindUserStarSuccess to mark the
                        // changed row.
                        if(searchUserBean.isRelevance()){
                            getPresenter().deleteStarInfo(searchUserBean,mCircleId,position);
                        }else{
                            getPresenter().bindUserStarSuccess(mCircleId,searchUserBean,position);
                        }
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(userBeanCommonAdapter);
    }


    @Override
    protected void initNavigationBar() {
        setNavigationTitle(curContext().getResources().getString(R.string.publish_star_list_title));
        setNavigationTitleTextSize(16);
        setNavigationLeftImageButton(R.drawable.back_black, new CALLBACK<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void run(boolean b, Object o) {
                ActivityUtil.goBack(curActivity());
            }
        });
    }

    @OnClick(R.id.searchLayout)
    void searchUser(View view){
        // Hides the searchimg view, then makes the field focusable and opens the keyboard.
        lineView.setVisibility(View.GONE);
        search.setFocusable(true);
        search.setFocusableInTouchMode(true);
        search.requestFocus();
        OverallUtils.showdelayInputMethod(search);
    }

    @OnClick(R.id.search)
    void searchEdit(View view){
        lineView.setVisibility(View.GONE);
        // Focus is taken only on the first tap. Once the field is focusable, later taps only hide
        // the searchimg view.
        if(!search.isFocusable()){
            search.setFocusable(true);
            search.setFocusableInTouchMode(true);
            search.requestFocus();
            OverallUtils.showdelayInputMethod();
        }
    }


    @Override
    public void updateBindUserAccount(List<SearchUserBean> searchUserlist) {
        // There are three cases. An empty first page hides the list. A non-empty page advances the
        // page, shows the list and appends rows. An empty later page only redraws. Example: page 0
        // brings 10 items, so currentPage becomes 1 with 10 rows; page 1 then brings none, so
        // currentPage stays 1.
        if(currentPage == 0 && (searchUserlist==null || searchUserlist.size()==0)){
            recyclerView.setVisibility(View.GONE);
            userBeanCommonAdapter.notifyDataSetChanged();
        }else if(searchUserlist!=null && searchUserlist.size()!=0){
            currentPage++;
            recyclerView.setVisibility(View.VISIBLE);
            userBeanList.addAll(searchUserlist);
            userBeanCommonAdapter.notifyDataSetChanged();
        }else{
            userBeanCommonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteSuccess(int position) {
        // The bounds check covers a reply that arrives after a refresh or search has cleared the
        // list. The method flips the flag and redraws only that row.
        if(userBeanList!=null && userBeanList.size()>position){
            userBeanList.get(position).setRelevance(false);
            userBeanCommonAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void bindUserStarSuccess(int position) {
        if(userBeanList!=null && userBeanList.size()>position){
            userBeanList.get(position).setRelevance(true);
            userBeanCommonAdapter.notifyItemChanged(position);
        }
    }
}
