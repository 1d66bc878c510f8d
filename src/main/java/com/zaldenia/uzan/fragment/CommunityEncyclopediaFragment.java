/*
 * Fragment bound to the periphery presenter whose setup, initParameter and updateData bodies are
 * empty. The presenter receives this fragment as its view, and a DRFRefresh message only calls the
 * empty initParameter with 2.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zaldenia.uzan.bean.CircleCenterInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.fragment.contract.ICommunityPeripheryContract;
import com.zaldenia.uzan.fragment.presenter.CommunityPeripheryPresenter;
import com.zaldenia.uzan.net.IUZService;

import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseV4Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityEncyclopediaFragment extends BaseV4Fragment<IUZService, ICommunityPeripheryContract.ICommunityPeripheryPresenter, AppCompatActivity> implements ICommunityPeripheryContract.ICommunityPeripheryView {

    @Override
    protected ICommunityPeripheryContract.ICommunityPeripheryPresenter getPresenter(IRetrofitService<IUZService> baseService) {
        // The presenter gets this fragment as its view, so its callbacks arrive at updateData.
        return new CommunityPeripheryPresenter(this, baseService);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {

    }

    /** EventBus 消息订阅 为当前所执行的线程行为 **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Other messages are ignored; only DRFRefresh reaches initParameter.
        if (messageEvent.getMessage().equals("DRFRefresh")) {
            initParameter(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private void initParameter(int time) {

    }

    @Override
    public void updateData(CircleCenterInfo circleCenterInfo) {

    }


}
