/*
 * Shows the circles a user follows, with refresh, load-more and a keyword search that switches the
 * list to search results. trySetupData builds the views, then requests page 1 of the follow list
 * for the "userid" extra. The presenter answers through updateFollowCircleData for the follow list
 * and through updateCircle for searches, and both append to the same list the adapter shows.
 * currentpage and keyword together decide what load-more asks for: an empty keyword means the
 * follow list, otherwise the search. Follow toggles come back through updateFollowStatus, which
 * flips the row's flag in place.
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
import com.zaldenia.uzan.activity.adapter.MyFollowAdapter;
import com.zaldenia.uzan.activity.contract.IMyFollowContract;
import com.zaldenia.uzan.activity.presenter.MyFollowPresenter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.OverallUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseActivity;

@Layout(id= R.layout.activity_followcircle)
public class FollowCircleActivity extends BaseActivity<IUZService, IMyFollowContract.IMyFollowPresenter> implements IMyFollowContract.IMyFollowView {
    @BindView(R.id.recyclerViewright)
    RecyclerView rightrv;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.searchlayout)
    LinearLayout searchlayout;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.searchimg)
    ImageView imageView;
    @BindView(R.id.bar)
    RelativeLayout bar;
    /**
     * This list is handed to myFollowAdapter when it is built, and every change below is followed
     * by a notify call on the adapter.
     */
    ArrayList<RecommandCircleBean> list=new ArrayList<>();
    MyFollowAdapter myFollowAdapter=new MyFollowAdapter(this,list);
    /**
     * Stays 0 until trySetupData reads the "userid" extra.
     */
    public long userid=0;
    private int currentpage=1;
    /**
     * Empty while browsing the follow list. A search sets it and a refresh clears it.
     */
    private String keyword = "";

    @Override
    protected MyFollowPresenter getPresenter(IRetrofitService iRetrofitService) {
        return new MyFollowPresenter(this,iRetrofitService);
    }

    @Override
    protected void trySetupData() {
        // initView runs first so the adapter and listeners are in place before the first request
        // is made.
        initView();
        userid=getIntent().getExtras().getLong("userid");
        getPresenter().dogetFollowCircle(userid,currentpage,10);
    }

    public void initView(){
        // 标题栏下移状态栏高度
        LinearLayout.LayoutParams barLayoutParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
        barLayoutParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        bar.setLayoutParams(barLayoutParams);
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rightrv.setLayoutManager(linearLayoutManager);
        rightrv.setAdapter(myFollowAdapter);
        refreshlayout.setOnRefreshListener((refreshLayout)->{
                // A refresh drops any search keyword, so the screen goes back to page 1 of the
                // follow list.
                currentpage=1;
                keyword = "";
                list.clear();
                myFollowAdapter.notifyDataSetChanged();
                getPresenter().dogetFollowCircle(userid,currentpage,10);
                refreshlayout.finishRefresh( 500 );
        });
        refreshlayout.setOnLoadMoreListener((refreshLayout)->{
                // The page advances before the request, whatever the result. After a search the
                // next page of the search is asked for.
                currentpage++;
                if (keyword.isEmpty()) getPresenter().dogetFollowCircle(userid,currentpage,10); else getPresenter().getCircleByType(0,currentpage,10,keyword);
                refreshlayout.finishLoadMore(500);
        });
        search.setOnEditorActionListener((v, actionId, event) -> {
            // This accepts the keyboard's send or done action, or an Enter key-down. event is null
            // for plain IME actions, hence the null check. Returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE||
                    (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                list.clear();
                myFollowAdapter.notifyDataSetChanged();
                // The list is cleared and results arrive through updateCircle with type 0. The
                // request starts again at page 1.
                currentpage=1;
                keyword = search.getText().toString();
                // Empty text is still sent as a search. keyword then stays empty, so the next
                // load-more goes back to the follow list at page 2.
                getPresenter().getCircleByType(0,currentpage,10,keyword);
                return true;
            }
            return false;
        });

    }

    @OnClick({R.id.back,R.id.search,R.id.searchlayout})
    @Override
    public void onClick(View view) {
        // Tapping the search layout hides the icon, makes the field focusable and calls
        // showdelayInputMethod. Tapping the field itself does the same only while it is not yet
        // focusable. Back finishes the screen.
        switch (view.getId()){
            case R.id.searchlayout:
                imageView.setVisibility(View.GONE);
                search.setFocusable(true);
                search.setFocusableInTouchMode(true);
                search.requestFocus();
                OverallUtils.showdelayInputMethod();
                return;
            case R.id.search:
                imageView.setVisibility(View.GONE);
                // Once the field is focusable, further taps on it only hide the icon and fall
                // through to break.
                if(!search.isFocusable()){
                    search.setFocusable(true);
                    search.setFocusableInTouchMode(true);
                    search.requestFocus();
                    OverallUtils.showdelayInputMethod();
                    return;
                }
                break;
            case R.id.back:
                finish();
        }
    }

    @Override
    public void updateFollowCircleData(FollowCircle followCircle) {
        if(followCircle==null){
            return ;
        }
        // A null result or a null list returns without redrawing. Otherwise the page is appended,
        // because refresh already cleared the rows before asking for page 1.
        ArrayList<RecommandCircleBean> circlelist=followCircle.getList();
        if(circlelist==null){
            return;
        }
        if(currentpage>=1){
            list.addAll(circlelist);
        }
        myFollowAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateCircle(ArrayList<RecommandCircleBean> circlelist) {
        if(circlelist==null){
            // A null search result still triggers a redraw, so the list cleared by the search is
            // shown empty.
            myFollowAdapter.notifyDataSetChanged();
            return ;
        }
            list.addAll(circlelist);
        myFollowAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateFollowStatus(DynamicOperatorResult result, int position, int type) {
        if(result==null){
            return;
        }
        // Only the "FOLLOW" result is handled. A flag of 0 becomes 1 and any other value becomes
        // 0, so 1 turns into 0. position must be a valid index in list. Only that row is redrawn.
        switch (result.getOperatorType()){
            case "FOLLOW":if(list.get(position).getSfgz()==0){
                list.get(position).setSfgz(1);
            }else {
                list.get(position).setSfgz(0);
            }
                myFollowAdapter.notifyItemChanged(position);
                break;
        }
    }

    /**
     * This contract callback and updateUserData do nothing on this screen.
     */
    @Override
    public void updateFansData(FollowUserInfo followUserInfo) {

    }

    @Override
    public void updateUserData(FollowUserInfo followUserInfo) {

    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }
}
