/*
 * Shows the members of one circle in a paged, pull-to-refresh list, lets the user search them by
 * keyword, and lets the user toggle each member's role. trySetupData reads the circle id from the
 * launch intent, requests the first page from the presenter, and wires the adapter and the
 * refresh, load-more and search handlers. Results come back through the view callbacks updateDate,
 * which appends a page and advances the page counter, and updateItem, which flips one member's
 * role. dynamicBeans is the one list shared by the adapter and all these handlers; mCurrentPage
 * and mKeyword decide what the next request asks for.
 */
package com.zaldenia.uzan.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.ISetManagerConstract;
import com.zaldenia.uzan.activity.presenter.SetManagerPresenter;
import com.zaldenia.uzan.bean.UserdetailInfo;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.utils.OverallUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_setmanager)
public class ManagerSetActivity extends BaseActivity<IUZService, ISetManagerConstract.ISetManagerPresenter> implements ISetManagerConstract.ISetManagerView {
    @BindView(R.id.searchimg)
    ImageView imageView;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.sort)
    TextView sort;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.bar)
    RelativeLayout actionBar;
    @BindView(R.id.searchlayout)
    LinearLayout searchlayout;
    @BindView(R.id.userinfo_dynamicRV)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    CommonAdapter<UserdetailInfo> mDFRecAdapter;
    /**
     * The next page to request, starting at 1. updateDate advances it only when a non-empty page
     * arrives, so an empty reply leaves it unchanged.
     */
    private int mCurrentPage = 1;
    /**
     * Rows per request; the same 10 is sent for the first load, refresh, load-more and search.
     */
    private int pageSize = 10;
    private long circleId=0;
    /**
     * Keyword of the current listing: empty for the first load and after a refresh, and set by the
     * search action.
     */
    private String mKeyword = "";
    @Override
    protected ISetManagerConstract.ISetManagerPresenter getPresenter(IRetrofitService<IUZService> retrofitService) {
        return new SetManagerPresenter(this, retrofitService);
    }

    /**
     * The adapter is given this list by reference, so the list on screen changes only by clearing
     * or appending here and then calling a notify method.
     */
    List<UserdetailInfo> dynamicBeans = new ArrayList<>();
    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void trySetupData() {
        // Pushes the action bar down by the status bar height. The cast assumes the bar's parent
        // is a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
        linearParams.setMargins(0, ScreenUtils.getStatusHeight(this),0,0);
        actionBar.setLayoutParams(linearParams);

        // Read before the first request; every later request and every role toggle reuses this id.
        circleId = getIntent().getExtras().getLong("circleid");
        getPresenter().getCircleUsers(mCurrentPage,pageSize,"",circleId);
        mDFRecAdapter = new CommonAdapter<UserdetailInfo>(curContext(), R.layout.adapter_setmanager, dynamicBeans) {
            @Override
            protected void convert(ViewHolder holder,final UserdetailInfo member,final int position) {
                holder.setText(R.id.myprofile_name, member.getNickName());
                holder.setText(R.id.myprofile_totalscore,"\u5173\u6ce8:"+member.getFollowCounts());
                holder.setText(R.id.myprofile_isrecognize,"V"+member.getUserlevel());

                ImageView imageView = (ImageView) holder.getView(R.id.myprofile_headimg);
                GlideUtils.onCircleHeader(ManagerSetActivity.this.getContext(), member.getHeadPortraitUuid(), imageView);

                if (member.getUserRole() == 0){
                    holder.setText(R.id.circlemain_dofollow,getResources().getString(R.string.group_member_manage));
                    holder.setBackgroundRes(R.id.circlemain_dofollow,R.drawable.shape_blue);
                }else {
                    holder.setText(R.id.circlemain_dofollow,getResources().getString(R.string.group_member_manage_retrit));
                    holder.setBackgroundRes(R.id.circlemain_dofollow,R.drawable.shape_gray);
                }
                holder.setOnClickListener(R.id.circlemain_dofollow, new View.OnClickListener() {
                    // Sends the row position with the new role; updateItem later flips the role at
                    // that index, so the index should still point at the same member when the
                    // reply comes back.
                    @Override
                    public void onClick(View view) {
                        // Toggle the member's role between 0 and 1
                        getPresenter().setManager(circleId,member.getId(),member.getUserRole()==0?1:0,position);
                    }
                });
            }
        };
        mDFRecAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens UserInfoActivity with the tapped member's id, taken from dynamicBeans at
                // the adapter position, as the extra userid.
                Intent intent=new Intent();
                intent.putExtra("userid",dynamicBeans.get(position).getId());
                ActivityUtil.next(curActivity(),UserInfoActivity.class,intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(curActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mDFRecAdapter);
        refreshlayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            // Refresh goes back to page 1 with no keyword and empties the list at once. It
            // re-enables load-more after an earlier no-more-data state and ends the spinner 500 ms
            // later, and only then requests the new first page.
            mCurrentPage = 1;
            mKeyword = "";
            dynamicBeans.clear();
            mDFRecAdapter.notifyDataSetChanged();
            refreshlayout.setNoMoreData(false);
            refreshlayout.finishRefresh(500);
            getPresenter().getCircleUsers(mCurrentPage,pageSize,"",circleId);
        });
        // Load-more asks for mCurrentPage with the keyword of the current listing.
        refreshlayout.setOnLoadMoreListener(refreshLayout -> {
            getPresenter().getCircleUsers(mCurrentPage,pageSize,mKeyword,circleId);
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search on the keyboard's send/done action or an Enter key press
                if(actionId== EditorInfo.IME_ACTION_SEND||actionId==EditorInfo.IME_ACTION_DONE||(event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()&& KeyEvent.ACTION_DOWN == event.getAction())){
                    // A new search starts again from page 1 with the trimmed text (" abc " becomes
                    // "abc"). The old rows are removed before the reply arrives.
                    mCurrentPage = 1;
                    mKeyword = search.getText().toString().trim();
                    dynamicBeans.clear();
                    mDFRecAdapter.notifyDataSetChanged();
                    getPresenter().getCircleUsers(mCurrentPage,pageSize,mKeyword,circleId);
                    // Returning true consumes the action, so the default editor handling does not
                    // also run.
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    @OnClick({R.id.back,R.id.search,R.id.searchlayout,R.id.searchimg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                imageView.setVisibility(View.GONE);
                // Tapping the field hides the search icon. It requests focus and calls
                // showdelayInputMethod only while the field is not yet focusable, so later taps do
                // neither.
                if (!search.isFocusable()){
                    search.setFocusable(true);
                    search.setFocusableInTouchMode(true);
                    search.requestFocus();
                    OverallUtils.showdelayInputMethod();
                }
                break;
            // Tapping the search row always sets focus and calls showdelayInputMethod, even when
            // the field is already focusable.
            case R.id.searchlayout:
                imageView.setVisibility(View.GONE);
                search.setFocusable(true);
                search.setFocusableInTouchMode(true);
                search.requestFocus();
                OverallUtils.showdelayInputMethod();
                break;
        }
    }

    @Override
    public void updateDate(List<UserdetailInfo> memberList) {
        // Both spinners are stopped first, whichever action triggered the request.
        refreshlayout.finishLoadMore();
        refreshlayout.finishRefresh();
        // A null or empty page marks the list as finished, and load-more stays off until a refresh
        // calls setNoMoreData(false).
        if (memberList==null||memberList.size()==0){
            refreshlayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // Example: the first load returns 10 members, so mCurrentPage goes from 1 to 2 and the
        // next load-more asks for page 2.
        mCurrentPage++;
        dynamicBeans.addAll(memberList);
        mDFRecAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateItem(int position) {
        // Flips the stored role the same way the toggle button computed the request, where 0
        // becomes 1 and any other value, such as 2, becomes 0. Only that row is then redrawn.
        dynamicBeans.get(position).setUserRole(dynamicBeans.get(position).getUserRole()==0?1:0);
        mDFRecAdapter.notifyItemChanged(position);
    }
}
