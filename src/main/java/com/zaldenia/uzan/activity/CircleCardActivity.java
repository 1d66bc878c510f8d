/*
 * Lists the circles the logged-in user follows, ten per page, and sends each selected one as a
 * share card to a chat conversation. The intent extras "identify" and "type" name that
 * conversation. The presenter is asked for pages through doGetFollowCircle, and results arrive in
 * updateFollowCircleData. The send button posts one custom message per selected circle, then
 * closes the screen without waiting for the sends to finish.
 */
package com.zaldenia.uzan.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.CircleCardAdapter;
import com.zaldenia.uzan.activity.contract.ICircleCardConstract;
import com.zaldenia.uzan.activity.presenter.CircleCardPresenter;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.tencentIm.presentation.event.MessageEvent;
import com.zaldenia.uzan.tencentIm.timchat.model.CustomMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseActivity;

import org.json.JSONObject;

@Layout(id = R.layout.activity_circlecard)
public class CircleCardActivity extends BaseActivity<IUZService, ICircleCardConstract.ICircleCardPresenter> implements ICircleCardConstract.ICircleCardView {
    @BindView(R.id.userinfo_dynamicRV)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.circlecard_send)
    TextView send;
    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.back)
    ImageView back;
  CircleCardAdapter mDFRecAdapter;
    /**
     * Stays 0 when no login is cached. In that case no first page is requested.
     */
    long userid = 0;
    /**
     * Next page to request. It is post-incremented when a request is made, not when a response
     * arrives, so after the first request it holds 2.
     */
    private int mCurrentPage = 1;
    ArrayList<RecommandCircleBean> list = new ArrayList<>();
    private TIMConversationType type;
    String identify;
    /**
     * Created on the first send and reused for later cards.
     */
    TIMConversation conversation=null;
    @Override
    protected ICircleCardConstract.ICircleCardPresenter getPresenter(IRetrofitService<IUZService> serviceFactory) {
        return new CircleCardPresenter(this, serviceFactory);
    }

    @Override
    protected void trySetupData() {
        LoginBean loginBean = (LoginBean) ACache.get(this).getAsObject("login");
        if (loginBean != null) {
            userid = loginBean.getId();
        }
        if (userid != 0) {
            // The first request goes out before initView builds the adapter.
            // updateFollowCircleData creates an adapter itself if none exists yet.
            getPresenter().doGetFollowCircle(userid, mCurrentPage++, 10);
        }
        initView();
        // The chat peer and conversation type are used only when sending cards.
        identify=getIntent().getStringExtra("identify");
        type= (TIMConversationType) getIntent().getSerializableExtra("type");
    }

    private void initView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        bar.setLayoutParams(layoutParams);
        this.mDFRecAdapter = new CircleCardAdapter(curActivity(), list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(curActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mDFRecAdapter);
        refreshlayout.setOnRefreshListener((refreshlayout) -> {
            // Refresh empties the list and restarts at page 1. finishRefresh(500) closes the
            // indicator after 500 ms regardless of the result.
            mCurrentPage=1;
            list.clear();
            mDFRecAdapter.notifyDataSetChanged();
            this.refreshlayout.setNoMoreData(false);
            getPresenter().doGetFollowCircle(userid, mCurrentPage++, 10);
            this.refreshlayout.finishRefresh(500);
        });
        refreshlayout.setOnLoadMoreListener(refreshlayout -> {
            getPresenter().doGetFollowCircle(userid, mCurrentPage++, 10);
        });
    }
    /**
     * 点击事件监听
     *
     * @param view
     */
    @Override
    @OnClick({R.id.back, R.id.circlecard_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.circlecard_send:
                // With nothing loaded, the click does nothing and the screen stays open.
                if(list==null||list.size()==0) return;
                for(RecommandCircleBean bean:list){
                    if(bean.isSelected()){
                        // Each value is passed through String.valueOf and JSONObject.quote. A null
                        // becomes the string "null", and quotes or backslashes are escaped. Every
                        // selected circle sends its own message.
                        sendCard("{\n" +
                                "  \"content\" : "+JSONObject.quote(String.valueOf(bean.getIntroduceAbstract()))+",\n" +
                                "  \"isGroup\" : true,\n" +
                                "  \"title\" : "+JSONObject.quote(String.valueOf(bean.getCircleName()))+",\n" +
                                "  \"recordId\" : "+JSONObject.quote(String.valueOf(bean.getId()))+",\n" +
                                "  \"type\" : 1,\n" +
                                "  \"im_uuid\" : "+JSONObject.quote(String.valueOf(identify))+",\n" +
                                "  \"icon\" : "+JSONObject.quote(String.valueOf(bean.getCircleHeadUrl()))+"\n" +
                                "}");
                    }
                }
                // The screen closes right after queuing the sends, so their callbacks can arrive
                // after finish.
                finish();
                break;
        }
    }

    @Override
    public void updateFollowCircleData(FollowCircle circle) {
        // A null response only stops the loading indicator. Load-more stays enabled.
        if(circle==null){
            refreshlayout.finishLoadMore();
            return;
        }
        ArrayList<RecommandCircleBean> list=circle.getList();
        // A short page counts as the last one. For example, 7 items disables further loading,
        // while exactly 10 leaves it on.
        if(list==null||list.size()<10){
            refreshlayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshlayout.finishLoadMore();
        }
        if(list==null){
            return;
        }
        if (mDFRecAdapter == null) {
            this.list.addAll(list);
            mDFRecAdapter = new CircleCardAdapter(getContext(), list);
            recyclerView.setAdapter(mDFRecAdapter);
        } else {
            // Appends the new page to the shared list and redraws everything.
            this.list.addAll(list);
            mDFRecAdapter.notifyDataSetChanged();
        }
    }
    public void sendCard(String json) {
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The JSON is encoded with the platform default charset.
        elem.setData(json.getBytes());
        // A non-zero result from addElement aborts the send without any message to the user.
        if (message.addElement(elem) != 0) {
            return;
        }
        CustomMessage customMessage = new CustomMessage(message, CustomMessage.Type.SHARE);
        if(conversation ==null){
            // Looked up once from the intent's type and identify, then cached in the field.
            conversation = TIMManager.getInstance().getConversation(type, identify);
        }
        conversation.sendMessage(customMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                // The application context is used because the activity may already have finished
                // when this runs.
                Toast.makeText(CircleCardActivity.this.getApplicationContext(), R.string.chat_send_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // Only a successful send is handed to MessageEvent; errors are shown as a toast.
                MessageEvent.getInstance().onNewMessage(customMessage.getMessage());
            }
        });
    }
    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }
}
