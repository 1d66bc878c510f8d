/*
 * Shows the message-notification settings screen: two switches for chat and official pushes, and
 * three mutually exclusive rows choosing whose actions trigger notice reminders. Each switch
 * change or row tap sends the whole current state (official flag, chat flag, type) to the hosting
 * SettingsActivity's presenter, encoding on as 0 and off as -1. onCreateView also asks the
 * presenter for the saved settings, and setMsg applies a MsgSettingBean of that shape to the
 * controls. The host activity and one cached instance live in static fields that newInstance,
 * onAttach, onDetach and onDestroy set and clear.
 */
package com.zaldenia.uzan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.SettingsActivity;
import com.zaldenia.uzan.bean.MsgSettingBean;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.widget.SwitchButton;

import net.eldazo.common.model.Layout;

@Layout(id = R.layout.fragment_msgsetting)
public class MSGSettingsFragment extends Fragment {

    /**
     * Reminder-audience codes, used both as the last argument of doAccountPushSetting and as the
     * values read from getNoticeRemindPeople in setMsg, so one number serves as request value and
     * stored value.
     */
    private static final int TYPE_ALL = 0;
    private static final int TYPE_FOLLOW = 1;
    private static final int TYPE_CLOSE = 2;
    /**
     * Shared by every instance: newInstance and onAttach write it, and onDetach clears it only
     * while it still refers to this fragment's own activity, so detaching from an older activity
     * does not wipe a newer host.
     */
    private static SettingsActivity mactivity;
    /**
     * Cached instance handed out by newInstance; onDestroy drops it so the next call builds a
     * fresh fragment.
     */
    private static MSGSettingsFragment fragment;
    private Unbinder unbinder;
    @BindView(R.id.layout_all)
    RelativeLayout allbtn;
    @BindView(R.id.layout_close)
    RelativeLayout closebtn;
    @BindView(R.id.layout_follow)
    RelativeLayout followbtn;
    @BindView(R.id.switchbtn_msg)
    SwitchButton msg;
    @BindView(R.id.switchbtn_push)
    SwitchButton push;
    @BindView(R.id.checkbox_all)
    ImageView all;
    @BindView(R.id.checkbox_close)
    ImageView close;
    @BindView(R.id.checkbox_follow)
    ImageView follow;

    /**
     * Starts at TYPE_ALL to match the check marks shown in onCreateView; every request sends it
     * together with both switch states.
     */
    private int type = TYPE_ALL;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow the inflate directly, because every later line in this method uses
        // the bound fields.
        View view = inflater.inflate(R.layout.fragment_msgsetting, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (view == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Show the 'all' check mark until setMsg applies the stored choice.
        all.setVisibility(View.VISIBLE);
        follow.setVisibility(View.INVISIBLE);
        close.setVisibility(View.INVISIBLE);
        // Sends 0 for on and -1 for off, and re-reads the chat switch so the request carries the
        // complete state; for example, turning push off with msg on and type 1 sends (id, -1, 0,
        // 1). Nothing is sent while no login is cached.
        push.setOnSwitchStateChangeListener(new SwitchButton.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (isOn) {
                    if (DataCache.getInstance().getmLoginBean() != null) {
                        mactivity.getPresenter().doAccountPushSetting(DataCache.getInstance().getmLoginBean().getId(), 0, msg.isOn() ? 0 : -1, type);
                    }
                } else {
                    if (DataCache.getInstance().getmLoginBean() != null) {
                        mactivity.getPresenter().doAccountPushSetting(DataCache.getInstance().getmLoginBean().getId(), -1, msg.isOn() ? 0 : -1, type);
                    }
                }
            }
        });
        // Mirror of the push listener: the chat flag comes from isOn and the official flag is read
        // from the push switch.
        msg.setOnSwitchStateChangeListener(new SwitchButton.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {


                if (isOn) {
                    if (DataCache.getInstance().getmLoginBean() != null) {
                        mactivity.getPresenter().doAccountPushSetting(DataCache.getInstance().getmLoginBean().getId(), push.isOn() ? 0 : -1, 0, type);
                    }

                } else {
                    if (DataCache.getInstance().getmLoginBean() != null) {

                        mactivity.getPresenter().doAccountPushSetting(DataCache.getInstance().getmLoginBean().getId(), push.isOn() ? 0 : -1, -1, type);
                    }
                }


            }
        });
        // Fetch the saved settings only after both listeners are wired, and only when a login is
        // cached.
        if (DataCache.getInstance().getmLoginBean() != null) {

            mactivity.getPresenter().getAccountPushSettings(DataCache.getInstance().getmLoginBean().getId());
        }

        return view;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a SettingsActivity host is recorded, since every request goes through its
        // presenter.
        if (context instanceof SettingsActivity) {
            mactivity = (SettingsActivity) context;
        }
    }

    @Override
    public void onDetach() {
        if (mactivity == getActivity()) {
            mactivity = null;
        }
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields and click listeners; nulling unbinder keeps onDestroy
        // from unbinding the same binding again, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Always updates the static host, but returns the cached fragment when one exists, so repeated
     * calls share one instance and its state.
     */
    public static MSGSettingsFragment newInstance(SettingsActivity activity) {
        mactivity = activity;
        if (fragment == null) {
            fragment = new MSGSettingsFragment();
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clear the cache only if it still points here, so destroying an older instance keeps a
        // newer cached one.
        if (fragment == this) {
            fragment = null;
        }
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Each row makes its own check mark the only visible one, stores its type and at once sends
     * that type with the current switch states.
     */
    @OnClick({R.id.layout_close, R.id.layout_follow, R.id.layout_all})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.layout_all://所有人
                type = TYPE_ALL;
                all.setVisibility(View.VISIBLE);
                follow.setVisibility(View.INVISIBLE);
                close.setVisibility(View.INVISIBLE);
                if (DataCache.getInstance().getmLoginBean()!=null)
                mactivity.getPresenter().doAccountPushSetting(DataCache.getInstance().getmLoginBean().getId(),push.isOn()?0:-1, msg.isOn()?0:-1,type);
                break;
            case R.id.layout_close:
                all.setVisibility(View.INVISIBLE);
                follow.setVisibility(View.INVISIBLE);
                type = TYPE_CLOSE;
                close.setVisibility(View.VISIBLE);
                if (DataCache.getInstance().getmLoginBean()!=null)
                mactivity.getPresenter().doAccountPushSetting(DataCache.getInstance().getmLoginBean().getId(),push.isOn()?0:-1, msg.isOn()?0:-1,type);
                break;
            case R.id.layout_follow:
                all.setVisibility(View.INVISIBLE);
                close.setVisibility(View.INVISIBLE);
                type = TYPE_FOLLOW;
                follow.setVisibility(View.VISIBLE);
                if (DataCache.getInstance().getmLoginBean()!=null)
                mactivity.getPresenter().doAccountPushSetting(DataCache.getInstance().getmLoginBean().getId(),push.isOn()?0:-1, msg.isOn()?0:-1,type);
                break;
        }

    }

    /**
     * A flag of 0 turns its switch on and any other value turns it off; null input leaves
     * everything unchanged.
     */
    public void setMsg(MsgSettingBean data) {
        if (data == null){
            return;
        }
        if (data.getIsChatPush() == 0) {
            msg.setOn(true);
        } else {
            msg.setOn(false);
        }
        if (data.getIsOfficialPush() == 0) {
            push.setOn(true);
        } else {
            push.setOn(false);
        }
        // The stored audience replaces type directly; a value other than 0, 1 or 2 matches no
        // case, so the check marks stay as they were while type keeps that value and is sent with
        // the next change.
        this.type = data.getNoticeRemindPeople();
        switch (this.type){
            case TYPE_ALL:
                all.setVisibility(View.VISIBLE);
                follow.setVisibility(View.INVISIBLE);
                close.setVisibility(View.INVISIBLE);
                break;
            case TYPE_FOLLOW:
                all.setVisibility(View.INVISIBLE);
                close.setVisibility(View.INVISIBLE);
                follow.setVisibility(View.VISIBLE);
                break;
            case TYPE_CLOSE:
                all.setVisibility(View.INVISIBLE);
                follow.setVisibility(View.INVISIBLE);
                close.setVisibility(View.VISIBLE);
                break;
        }
    }
}
