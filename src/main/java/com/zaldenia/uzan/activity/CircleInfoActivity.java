/*
 * Shows one circle's detail feed in a pull-to-refresh list, and sends the user on to settings,
 * group chat or the circle-owner application. trySetupData reads the circle id and uuid from the
 * launching intent and asks the presenter for the circle. This class implements the
 * ICircleInfoView callbacks updateData, onJoinChatBack and isGoRealName. mList is handed to the
 * adapter once and then refilled in place. The settings icon appears only when the loaded circle
 * info has a relation with a non-zero user role. Group chat results come back through
 * onActivityResult and are pushed into the adapter.
 */
package com.zaldenia.uzan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.CircleInfoAdapter;
import com.zaldenia.uzan.activity.contract.ICircleInfoConstract;
import com.zaldenia.uzan.activity.presenter.CircleInfoPresenter;
import com.zaldenia.uzan.bean.CircleBaseInfo;
import com.zaldenia.uzan.bean.CircleMainAdapterBean;
import com.zaldenia.uzan.bean.CircleRelation;
import com.zaldenia.uzan.bean.RealNameResultBean;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.tencentIm.presentation.business.LoginBusiness;
import com.zaldenia.uzan.tencentIm.timchat.ui.ChatActivity;
import com.zaldenia.uzan.view.dialog.DialogSaveDraftsFragment;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_circleinfo)
public class CircleInfoActivity extends BaseActivity<IUZService, ICircleInfoConstract.ICircleInfoPresenter> implements ICircleInfoConstract.ICircleInfoView {


    @BindView(R.id.set)
    ImageView set;
    @BindView(R.id.circleinfo_rv)
    RecyclerView recyclerView;

    @BindView(R.id.bar)
    RelativeLayout mainDynamicNavRL;


    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout refreshLayout;

    private CircleInfoAdapter mAdapter;
    /**
     * Backing list for the adapter; the adapter is built with this same instance, and later loads
     * only clear and refill it.
     */
    private ArrayList<CircleMainAdapterBean> mList = new ArrayList<>();
    /**
     * Circle id from the "circleid" extra; it is 0 when extras exist but hold no such key.
     */
    public long mCircleId;
    /**
     * Read from the "circleUUid" extra, but passed to settings under the lower-case "circleuuid"
     * key; it also names the group conversation.
     */
    private String circleUUid;



    /**
     * Request code linking the ChatActivity launch in onJoinChatBack to its handling in
     * onActivityResult.
     */
    private static final int REQUEST_GROUP_CHAT = 0x66;
    /**
     * Relation of the current user to the circle, taken from the last CircleBaseInfo item seen in
     * updateData.
     */
    private CircleRelation relation;



    @Override
    protected ICircleInfoConstract.ICircleInfoPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new CircleInfoPresenter(this, service);
    }

    @Override
    protected void trySetupData() {
        // Any failure here is printed and skips the first request, for example when getExtras()
        // returns null; mCircleId then stays 0, so a later refresh requests id 0.
        try {
            Intent intent = getIntent();
            mCircleId = intent.getExtras().getLong("circleid");
            circleUUid = intent.getExtras().getString("circleUUid");
            getPresenter().dogetCircleInfo(mCircleId);

        }catch (Exception e){
            e.printStackTrace();
        }

        // Pushes the top bar down by the status bar height; the cast assumes the bar's parent is a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainDynamicNavRL.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        mainDynamicNavRL.setLayoutParams(layoutParams);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(llm);

        // Pull-to-refresh empties the list and redraws at once, then requests the same circle
        // again; the spinner is stopped in updateData.
        refreshLayout.setOnRefreshListener(() -> {
            mList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            getPresenter().dogetCircleInfo(mCircleId);
        });
    }

    @Override
    @OnClick({R.id.set, R.id.back})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.set:
                // Settings gets the id and uuid under the keys CircleSettingsActvity reads,
                // "circleid" and "circleuuid".
                Bundle bundle = new Bundle();
                bundle.putLong("circleid", mCircleId);
                bundle.putString("circleuuid", circleUUid);
                ActivityUtil.next(curActivity(), CircleSettingsActvity.class, bundle);
                break;
            case R.id.back:
                finish();
                break;

        }

    }


    @Override
    public void onJoinChatBack() {
        // Opens the group conversation named by the circle uuid; the request code lets
        // onActivityResult hand the returned groupChat flag to the adapter.
        Intent intent = new Intent();
        intent.setClass(this, ChatActivity.class);
        intent.putExtra("identify", circleUUid);
        intent.putExtra("type", TIMConversationType.Group);
        startActivityForResult(intent, REQUEST_GROUP_CHAT);

    }

    @Override
    public void updateData(ArrayList<CircleMainAdapterBean> circleInfo) {

        // Stops the spinner whether this data came from the first load or from a refresh.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (mList == null) return;
        // Each CircleBaseInfo item sets the settings icon again: hidden when there is no relation
        // or its user role is 0, visible otherwise; if several such items arrive, the last one
        // wins.
        for (CircleMainAdapterBean items : circleInfo) {
            if (items.getObject() instanceof CircleBaseInfo) {
                relation = ((CircleBaseInfo) items.getObject()).getRelation();
                if (relation == null || relation.getUserRole() == 0) {
                    set.setVisibility(View.GONE);
                } else {
                    set.setVisibility(View.VISIBLE);
                }
            }

        }
        // The first result creates the adapter over mList; later results replace mList's contents
        // in place and notify, so the adapter is never rebuilt.
        if (mAdapter == null) {

            mList.addAll(circleInfo);
            mAdapter = new CircleInfoAdapter(this, mList);
            recyclerView.setAdapter(mAdapter);
        } else {
            mList.clear();
            mList.addAll(circleInfo);
            mAdapter.notifyDataSetChanged();
        }
    }




    @Override
    public void isGoRealName(Result<RealNameResultBean> result) {
        String content = "";
        // Status picks the branch: 0 shows a toast and stops; 2 shows a toast and then the dialog;
        // -1 shows only the dialog; any other value, such as 1, opens ApplyForCircleOwnerActivity
        // with the circle id and the adapter's circleName.
        if (result.getData().getRealNameStatus() == 0) {
            ToastUtil.showToast(this,"认证审核中");
            return;
        }else if (result.getData().getRealNameStatus() == 2){
            ToastUtil.showToast(curContext(),"认证失败");
            content = "认证失败,重新实名认证";
        }else if (result.getData().getRealNameStatus() == -1) {
            content = "尚未实名认证,去实名认证";
        }else {
            Bundle bundle = new Bundle();
            bundle.putLong("circleid",mCircleId);
            bundle.putString("circlename",mAdapter.circleName);
            ActivityUtil.next(((CircleInfoActivity) getContext()).curActivity(), ApplyForCircleOwnerActivity.class, bundle);
            return;
        }
        // The dialog's confirm action calls LoginBusiness.logout with empty callbacks and, without
        // waiting for them, opens SettingsActivity with isRealName set to 1; cancel does nothing.
        DialogSaveDraftsFragment dialogSaveDraftsFragment = DialogSaveDraftsFragment.getInstance(content, "取消", "进入",
                getResources().getColor(R.color.btn_red));
        dialogSaveDraftsFragment.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
            @Override
            public void onSelectListener(View v) {
                LoginBusiness.logout(new TIMCallBack() {
                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                Intent intent = new Intent();
                intent.putExtra("isRealName",1);
                ActivityUtil.next(curActivity(), SettingsActivity.class, intent);
            }

            @Override
            public void onCancelListener() {

            }
        });
        dialogSaveDraftsFragment.showDialog(getSupportFragmentManager());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null result intent is ignored; otherwise the groupChat extra (default 0) reaches the
        // adapter only for the chat request with RESULT_OK.
        if (intent != null) {
            int isIn = intent.getIntExtra("groupChat", 0);
            if (requestCode == REQUEST_GROUP_CHAT && resultCode == RESULT_OK) {
                mAdapter.groupChat(isIn);
                mAdapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }
}
