/*
 * Bottom-anchored share sheet with three horizontal rows: followed users, followed circles and
 * five fixed app-share entries. onCreateView binds the views, then initData creates the empty user
 * and circle lists and the app menu, then initView attaches adapters backed by those same list
 * objects. Callers then fill the user and circle rows through setFollowUserBeans and
 * setFollowCircles. These append to the adapter-backed lists and announce the inserted range, or
 * show the "none" text when the input is empty. Any item tap passes that item to the
 * OnSelectListener, if one is set, and then dismisses; getInstance creates a new fragment on every
 * call.
 */
package com.zaldenia.uzan.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.FollowUserBean;
import com.zaldenia.uzan.bean.MenuInfo;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.utils.WrapHeightLinearLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class DialogDynamicShare extends DialogFragment {
    private static final String TAG = "DialogDynamicShare";

    @BindView(R.id.attentionUserRecy)
    RecyclerView attentionUserRecy;
    @BindView(R.id.attentionCircleRecy)
    RecyclerView attentionCircleRecy;
    @BindView(R.id.appShareRecy)
    RecyclerView appShareRecy;
    @BindView(R.id.noUserAttentionTv)
    TextView noUserAttentionTv;
    @BindView(R.id.noCircleAttentionTv)
    TextView noCircleAttentionTv;

    private Context mContext;
    /**
     * The adapters hold these exact list objects, so new data has to be added to them rather than
     * assigned as new lists.
     */
    private ArrayList<FollowUserBean> followUserBeans;
    private ArrayList<RecommandCircleBean> followCircles;
    private ArrayList<MenuInfo> appMenus;
    private CommonAdapter<FollowUserBean> userBeanCommonAdapter;
    private CommonAdapter<RecommandCircleBean> circleBeanCommonAdapter;
    private CommonAdapter<MenuInfo> appShareAdapter;
    OnSelectListener listener;



    /**
     * Each call gives a fresh fragment with an empty argument Bundle, so no state is shared
     * between shows.
     */
    public static DialogDynamicShare getInstance() {
        DialogDynamicShare dialog = new DialogDynamicShare();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        this.mContext = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉title

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window spans the full width at the bottom of the screen and uses the bottom dialog
        // animation style.
        wl.gravity = Gravity.BOTTOM;
        wl.windowAnimations = R.style.MyDialogStyleBottom;
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable());

        View view = inflater.inflate(R.layout.dialog_share_dynamic, container, false);
        ButterKnife.bind(this, view);

        // initData must run before initView, because the adapters built in initView take the lists
        // that initData creates.
        initData();
        initView();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }


    private void initData() {
        getArguments();
        followUserBeans = new ArrayList<>();
        followCircles = new ArrayList<>();
        // The five entries appear in the row in the order they are added below.
        appMenus = new ArrayList<>();
        MenuInfo qq = new MenuInfo("QQ", R.drawable.tencent_tls_ui_qq);
        MenuInfo qqzone = new MenuInfo("QQ空间", R.drawable.tencent_tls_ui_qq);
        MenuInfo friend = new MenuInfo("微信好友", R.drawable.wechat);
        MenuInfo moment = new MenuInfo("朋友圈", R.drawable.wechat);
        MenuInfo weibo = new MenuInfo("新浪微博", R.drawable.weibo);
        appMenus.add(qq);
        appMenus.add(qqzone);
        appMenus.add(friend);
        appMenus.add(moment);
        appMenus.add(weibo);
    }


    private void initView() {
        //用户
        WrapHeightLinearLayoutManager userManager = new WrapHeightLinearLayoutManager(mContext);
        // Each row gets its own layout manager, because a RecyclerView layout manager cannot be
        // attached to two RecyclerViews.
        userManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        attentionUserRecy.setLayoutManager(userManager);
        //圈子
        WrapHeightLinearLayoutManager circleManager = new WrapHeightLinearLayoutManager(mContext);
        circleManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        attentionCircleRecy.setLayoutManager(circleManager);
        //appShare
        WrapHeightLinearLayoutManager appShareManager = new WrapHeightLinearLayoutManager(mContext);
        appShareManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        appShareRecy.setLayoutManager(appShareManager);

        // All three adapters use the same item layout and fill its menuText, menuImg and
        // itemLayout views. Only the data source and the callback differ.
        userBeanCommonAdapter = new CommonAdapter<FollowUserBean>(mContext,
                R.layout.item_share_menu, followUserBeans) {
            @Override
            protected void convert(ViewHolder holder, FollowUserBean followUserBean, int position) {
                holder.setText(R.id.menuText, followUserBean.getNickName());
                GlideUtils.onCircleHeader(mContext, followUserBean.getHeadPortraitUuid(), holder.getView(R.id.menuImg));
                // The listener is called directly here; without one (the system recreated the
                // fragment) a tap only closes the dialog.
                holder.setOnClickListener(R.id.itemLayout, v -> {
                    if (listener != null) listener.onUserSelectListener(followUserBean);
                    dismiss();
                });
            }
        };


        circleBeanCommonAdapter = new CommonAdapter<RecommandCircleBean>(mContext,
                R.layout.item_share_menu, followCircles) {
            @Override
            protected void convert(ViewHolder holder, RecommandCircleBean circle, int position) {
                holder.setText(R.id.menuText, circle.getCircleName());
                GlideUtils.onRoundImage(mContext, circle.getCircleHeadUrl(), holder.getView(R.id.menuImg), 5);
                holder.setOnClickListener(R.id.itemLayout, v -> {
                    if (listener != null) listener.onCircleSelectListener(circle);
                    dismiss();
                });
            }
        };


        appShareAdapter = new CommonAdapter<MenuInfo>(mContext, R.layout.item_share_menu, appMenus) {
            @Override
            protected void convert(ViewHolder holder, MenuInfo menuInfo, int position) {
                holder.setText(R.id.menuText, menuInfo.getColumnName());
                // App entries pass a drawable resource ID instead of a URL.
                GlideUtils.onCircleHeader(mContext, menuInfo.getResourceId(), holder.getView(R.id.menuImg));
                holder.setOnClickListener(R.id.itemLayout, v -> {
                    if (listener != null) listener.onAppShareListener(menuInfo);
                    dismiss();
                });

            }
        };

        // The user and circle rows start empty here and show items only after the setters below
        // add to their lists.
        attentionUserRecy.setAdapter(userBeanCommonAdapter);
        attentionCircleRecy.setAdapter(circleBeanCommonAdapter);
        appShareRecy.setAdapter(appShareAdapter);

    }


    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }


    public ArrayList<FollowUserBean> getFollowUserBeans() {
        return followUserBeans;
    }

    /**
     * Call this only after onCreateView has run, because it touches the bound views and the
     * adapter. Empty or null input shows the "none" text but leaves any earlier items in the list.
     */
    public void setFollowUserBeans(ArrayList<FollowUserBean> userBeans) {
        if (userBeans == null || userBeans.size() == 0) {
            noUserAttentionTv.setVisibility(View.VISIBLE);
            attentionUserRecy.setVisibility(View.GONE);
        } else {
            noUserAttentionTv.setVisibility(View.GONE);
            attentionUserRecy.setVisibility(View.VISIBLE);
            this.followUserBeans.addAll(userBeans);
            // Example: with 3 users already shown and 2 passed in, the size becomes 5, so
            // positions 3 and 4 are reported as inserted.
            userBeanCommonAdapter.notifyItemRangeInserted(this.followUserBeans.size() - userBeans.size(), userBeans.size());
        }
    }

    public ArrayList<RecommandCircleBean> getFollowCircles() {
        return followCircles;
    }

    /**
     * The parameter has the same name as the field, so "this." selects the adapter-backed list.
     */
    public void setFollowCircles(ArrayList<RecommandCircleBean> followCircles) {
        if (followCircles == null || followCircles.size() == 0) {
            noCircleAttentionTv.setVisibility(View.VISIBLE);
            attentionCircleRecy.setVisibility(View.GONE);
        } else {
            noCircleAttentionTv.setVisibility(View.GONE);
            attentionCircleRecy.setVisibility(View.VISIBLE);
            this.followCircles.addAll(followCircles);
            // The start position is the old size, computed as new size minus added count. For
            // example, 4 - 4 = 0 on the first fill.
            circleBeanCommonAdapter.notifyItemRangeInserted(this.followCircles.size() - followCircles.size(), followCircles.size());
        }
    }

    /**
     * One callback per row; the tapped item is passed unchanged from the adapter's list.
     */
    public interface OnSelectListener {
        void onUserSelectListener(FollowUserBean userBean);

        void onAppShareListener(MenuInfo appInfo);

        void onCircleSelectListener(RecommandCircleBean circle);
    }

    /**
     * Adds the sheet to the given manager under TAG.
     */
    public void showDialog(FragmentManager manager) {
        show(manager, TAG);
    }


}
