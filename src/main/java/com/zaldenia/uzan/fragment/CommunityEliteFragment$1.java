package com.zaldenia.uzan.fragment;

import android.os.Bundle;

import com.zaldenia.uzan.activity.ShareDynamicActivity;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.FollowUserBean;
import com.zaldenia.uzan.bean.MenuInfo;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.utils.ShareManager;
import com.zaldenia.uzan.view.dialog.DialogDynamicShare;
import com.zaldenia.uzan.view.dialog.DialogDynamicShareToUser;

import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ToastUtil;

/**
 * Share-dialog listener. The index and operator are captured at click time, so these actions act
 * on that item.
 */
class CommunityEliteFragment$1 implements DialogDynamicShare.OnSelectListener {
    final CommunityEliteFragment fragment;
    final int opratorIndex;
    final DynamicOperatorParameter dynamicOperatorParameter;

    CommunityEliteFragment$1(CommunityEliteFragment fragment, int opratorIndex, DynamicOperatorParameter dynamicOperatorParameter) {
        this.fragment = fragment;
        this.opratorIndex = opratorIndex;
        this.dynamicOperatorParameter = dynamicOperatorParameter;
    }

    public void onUserSelectListener(FollowUserBean item) {
        // Once the user share completes, the operator is sent again so the item's share count
        // updates.
        DialogDynamicShareToUser instance = DialogDynamicShareToUser.getInstance(item, (CircleInfo) this.fragment.dynamicAllAdapter.getDataArr().get(this.opratorIndex));
        instance.setListener(() -> {
            this.fragment.getPresenter().requestDynamicFun(this.dynamicOperatorParameter, this.opratorIndex);
        });
        instance.showDialog(this.fragment.getChildFragmentManager());
    }

    public void onCircleSelectListener(RecommandCircleBean item) {
        Bundle bundle = new Bundle();
        CircleInfo mDynamicInfo = (CircleInfo) this.fragment.dynamicAllAdapter.getDataArr().get(this.opratorIndex);
        bundle.putParcelable("mDynamicInfo", mDynamicInfo);
        bundle.putParcelable("circleInfo", item);
        // Moves on only when both the dynamic and the chosen circle are present; otherwise it
        // shows a retry toast.
        if (mDynamicInfo != null && item != null) {
            ActivityUtil.next(this.fragment.curActivity(), ShareDynamicActivity.class, bundle);
        } else {
            ToastUtil.showToast(this.fragment.curContext(), "获取到圈子信息异常，请重试");
        }
    }

    public void onAppShareListener(MenuInfo item) {
        // Stored on the fragment so its onActivityResult can pass Tencent results to this
        // listener.
        this.fragment.myIUiListener = new ShareManager.MyIUiListener();
        new ShareManager(this.fragment.getActivity(), this.fragment.myIUiListener).share(item, "", "", "", "", "");
    }
}
