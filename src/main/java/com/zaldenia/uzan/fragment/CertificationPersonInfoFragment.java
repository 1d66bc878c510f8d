/*
 * Collects the certification form data: name, ID-card number, SMS verification code and, for the
 * company type, a company name and a social-security number. onCreateView shows or hides the
 * company block from the static typeNo and shows the cached login mobile with its middle digits
 * masked. The send-code button starts a countdown and asks the presenter to text a code to that
 * mobile. The next button validates the inputs, asks the presenter to check the code, and stores
 * the values in SettingsActivity through setInfoValues. It also sets the activity's show and type
 * flags, which CertificationPersonLastFragment reads next.
 */
package com.zaldenia.uzan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.SettingsActivity;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.utils.OverallUtils;
import com.zaldenia.uzan.view.CountDownText;

import net.eldazo.common.util.ToastUtil;

public class CertificationPersonInfoFragment extends Fragment implements View.OnClickListener{
    EditText name,number,code,comName,creditCode;
    TextView doNext,mobile;
    private static SettingsActivity mactivity;
    private static CertificationPersonInfoFragment fragment;
    CountDownText sendCode;
    /**
     * Set by newInstance: 0 shows the company block, 1 hides it. It holds -1 until the first call,
     * and then neither visibility branch runs.
     */
    private  static int typeNo = -1;
    private LinearLayout comLieanlayout;
    /**
     * Read from the activity cache on each view creation; onClick ignores every click while it is
     * null.
     */
    LoginBean loginBean;
    /**
     * Set after a submission; nothing in this class reads it.
     */
    boolean isNextCalled = false;

    /**
     * The type is static, and visibility is applied only in onCreateView, so a new type affects
     * the reused instance only when its view is created again.
     */
    public static CertificationPersonInfoFragment newInstance(SettingsActivity activity ,int type){
        mactivity = activity;
        typeNo = type;
        if(fragment==null) fragment = new CertificationPersonInfoFragment();
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SettingsActivity) {
            mactivity = (SettingsActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certification_cominfo,container,false);
        doNext = (TextView) view.findViewById(R.id.certification_next);
        name = (EditText) view.findViewById(R.id.certification_info_name);
        number = (EditText) view.findViewById(R.id.certification_info_number);
        code = (EditText) view.findViewById(R.id.certification_info_code);
        comLieanlayout = (LinearLayout) view.findViewById(R.id.certification_comLinearlayout);
        mobile = (TextView) view.findViewById(R.id.certification_info_mobile);
        sendCode = (CountDownText) view.findViewById(R.id.certification_sendCode);

        //公司名
        comName = (EditText) view.findViewById(R.id.certification_info_comname);
        //社保号
        creditCode = (EditText) view.findViewById(R.id.certification_info_comCode);

        sendCode.setOnClickListener(this);
        doNext.setOnClickListener(this);
        // With typeNo at -1, the block keeps whatever visibility the layout declares.
        if(typeNo == 0 ){
            comLieanlayout.setVisibility(View.VISIBLE);
        }else if(typeNo == 1){
            comLieanlayout.setVisibility(View.GONE);
        }
        loginBean = (LoginBean) mactivity.mACache.getAsObject("login");
        if(loginBean!=null){
            String mobileNumber = loginBean.getMobile();
            // Masks the middle four digits of an 11-digit run, for example "12345678901" becomes
            // "123****8901". Text with no such run is shown unchanged.
            String maskedMobile = mobileNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            mobile.setText(maskedMobile);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // This guard also blocks the send-code button, so no code can be requested without a
        // cached login.
        if(loginBean == null) return;
        int id = view.getId();
        switch (id){
            case R.id.certification_next:
                // Checks run in order, and the first failure shows a toast and returns, so no
                // request is sent and no field is cleared.
                if(name.getText().toString().trim().equals("")){
                    ToastUtil.showToast(mactivity,"请输入姓名！");
                    return;
                }
                // The ID number is passed untrimmed to OverallUtils.getValidIdCard, unlike the
                // name check above.
                if(!OverallUtils.getValidIdCard(number.getText().toString())){
                    ToastUtil.showToast(mactivity,"请输入正确的身份证号！");
                    return;
                }
                // Defaults to the personal title and switches to the company title only after both
                // company fields are non-empty.
                String requestType = this.getResources().getString(R.string.certification_title1);
                if(typeNo == 0){
                    if(comName.getText().toString().trim().equals("") ){
                        ToastUtil.showToast(mactivity,"请输入公司名字！");
                        return;
                    }
                    if(creditCode.getText().toString().trim().equals("")){
                        ToastUtil.showToast(mactivity,"请输入社保号！");
                        return;
                    }
                    requestType = this.getResources().getString(R.string.certification_title2);
                }
                // The code check is only requested here; setInfoValues and the clearing below run
                // right away without waiting for its result.
                mactivity.getPresenter().checkVertificationCode(6,code.getText().toString(),loginBean.getMobile(),requestType);
                if(typeNo == 1){
                    // The personal path sets show to false, which makes the photo step label its
                    // button as upload and submit on the first press. The company fields are
                    // passed as null.
                    mactivity.show = false;
                    mactivity.type = 1;
                    mactivity.setInfoValues(
                            loginBean.getId(),
                            name.getText().toString(),
                            number.getText().toString(),
                            code.getText().toString(),
                            loginBean.getMobile(),
                            null,
                            null);
                }else if(typeNo == 0){
                    // The company path sets show to true, which makes the photo step first show a
                    // next button that leads to the business-licence photo.
                    mactivity.show = true;
                    mactivity.type = 0;
                    mactivity.setInfoValues(
                            loginBean.getId(),
                            name.getText().toString(),
                            number.getText().toString(),
                            code.getText().toString(),
                            loginBean.getMobile(),
                            creditCode.getText().toString(),
                            comName.getText().toString());
                }
                // Cleared only after the text has been handed to setInfoValues; clearing earlier
                // would pass empty strings. The reused singleton then shows an empty form.
                name.setText("");
                number.setText("");
                code.setText("");
                comName.setText("");
                creditCode.setText("");
                isNextCalled = true;
                break;
            case R.id.certification_sendCode:
                // The countdown starts before the request is sent and runs whatever the request's
                // outcome.
                sendCode.onStart();//倒计时
                mactivity.getPresenter().requestUserSendCode(loginBean.getMobile());
                break;
            default:break;
        }
    }
}
