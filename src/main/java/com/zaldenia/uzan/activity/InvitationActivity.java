/*
 * Invite-code step whose outcome depends on the enterState extra read at setup; the code handles
 * the values "register" and "thirdlogin". Tapping next sends a non-empty code to the presenter.
 * The verdict comes back through invitationCodeVerify. That method forwards the code to the
 * registration screen, or, for a third-party login, to the phone-binding screen along with the
 * login type and open id read at setup.
 */
package com.zaldenia.uzan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IInvitationContract;
import com.zaldenia.uzan.activity.presenter.InvitationPresenter;
import com.zaldenia.uzan.net.IUZService;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_invitation)
public class InvitationActivity extends BaseActivity<IUZService, IInvitationContract.IInvitationPresenter> implements IInvitationContract.IInvitationView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_invite)
    EditText etInviteCode;
    @BindView(R.id.btn_next)
    Button btnNext;


    /**
     * These are filled only when enterState is "thirdlogin" and stay null otherwise.
     */
    String openId;
    Integer thirdLoginType;
    String enterState;

    @Override
    protected boolean tryStatusBarContent() {
        return false;
    }

    @Override
    protected IInvitationContract.IInvitationPresenter getPresenter(IRetrofitService retrofitService) {
        return new InvitationPresenter(this, retrofitService);
    }

    @Override
    protected void trySetupData() {
        try {
            enterState = getIntent().getStringExtra("enterState");
            // If the enterState extra is missing, equals throws NullPointerException. The catch
            // swallows it, leaving all three fields null.
            if(enterState.equals("thirdlogin")){
                // An absent login type reads as 0.
                thirdLoginType = getIntent().getIntExtra("thirdLoginType",0);
                openId = getIntent().getStringExtra("openId");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_next,R.id.back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_next:
                verifyInput();
                break;
        }
    }


    private void verifyInput() {
        // Empty input is ignored without any message, but whitespace-only text is still sent.
        if (!etInviteCode.getText().toString().isEmpty()) {
            getPresenter().invitation(etInviteCode.getText().toString());
        }
    }

    @Override
    public void invitationCodeVerify(boolean result) {
        // A false verdict does nothing here, and the user stays on this screen.
        if (result) {
            // Any enterState other than the two handled values leads nowhere.
            if(enterState.equals("register")){
                Bundle bundle = new Bundle();
                bundle.putString("invitationCode", etInviteCode.getText().toString());
                ActivityUtil.next(this, RegisterActivity.class, bundle);
            }else if(enterState.equals("thirdlogin")){
                Bundle bundle = new Bundle();
                // The Integer is unboxed for putInt, so it must be non-null here.
                bundle.putInt("thirdLoginType",thirdLoginType);
                bundle.putString("openId",openId);
                bundle.putString("invitationCode", etInviteCode.getText().toString());
                ActivityUtil.next(this, BindPhoneActivity.class, bundle);
            }

        }
    }

}
