/*
 * Hosts a settings screen and a real-name certification flow in one container, swapping fragments
 * on the back stack and keeping the toolbar title in step with a parallel list of titles. The
 * "isRealName" extra decides whether setup opens the certification chooser or the settings list.
 * Later screens are pushed through startFragmentByreplace, which both commits the transaction and
 * records the title. The back arrow, the hardware back key and onBackPressed each pop one entry
 * and restore the previous title, finishing when one entry is left. Presenter callbacks collect
 * uploaded image URLs, submit results and review status here, and the post methods send the
 * collected fields.
 */
package com.zaldenia.uzan.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.MsgSettingBean;
import com.zaldenia.uzan.bean.RealNameResultBean;
import com.zaldenia.uzan.fragment.CertificationPerOrComFragment;
import com.zaldenia.uzan.fragment.CertificationPersonLastFragment;
import com.zaldenia.uzan.fragment.MSGSettingsFragment;
import com.zaldenia.uzan.fragment.SettingsFragment;
import com.zaldenia.uzan.fragment.contract.ICertificationConstract;
import com.zaldenia.uzan.fragment.presenter.CertificationPresenter;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;

/**
 * @Description: 设置页
 */
@Layout(id = R.layout.activity_certification)
public class SettingsActivity extends BaseActivity<IUZService, ICertificationConstract.ICertificationPresenter> implements ICertificationConstract.ICertificationView {

    public  static  final  int TYPE_COM = 0;  //企业认证
    public  static  final  int TYPE_PER = 1;  //个人认证
    /**
     * Titles in push order, mirroring the back stack so the back handlers can restore the previous
     * screen's title; the settings title is seeded only when setup starts from the settings list.
     */
    private  ArrayList<String> nameList = new ArrayList<String>();
    @BindView(R.id.back)
    ImageView backBtn;
    @BindView(R.id.Settings_title)
    TextView titleView;
    @BindView(R.id.bar)
    RelativeLayout bar;
    public  int type = -1;// 0 企业认证 1 个人认证
    /**
     * Identity fields are filled by setInfoValues and image URLs by onImageUploadBack; both post
     * methods read them, so those calls must come before a submit.
     */
    private  String creditCode;
    private  String comName;
    private  String  frontUrl;
    private  String  backUrl;
    private  String  comUrl;
    private  String  name;
    private  String  number;
    private  String  title;
    private  String  code;
    private  String  mobile;
    private  long    userId;
    public  boolean show = false;
    private StringBuilder pictureUuids;
    /**
     * Created in trySetupData, so it is null until setup has run.
     */
    public ACache mACache;
    @Override
    public void updateMsgSettings(MsgSettingBean bean) {
        // Looks up the message-settings fragment by the same string resource used as its tag; if
        // it is not attached, the settings update is ignored.
        Fragment f = getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.settings_msgsetting));
        if(f != null && f instanceof  MSGSettingsFragment){
            ((MSGSettingsFragment) f).setMsg(bean);
        }
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }



    @Override
    protected ICertificationConstract.ICertificationPresenter getPresenter(IRetrofitService service) {
        // The presenter gets this activity as its view, so its callbacks land in the methods
        // below.
        return new CertificationPresenter(this,service);

    }

    @Override
    protected void trySetupData() {
        mACache = ACache.get(this);
       // Moves the toolbar down by the status bar height; the cast requires the bar's parent to be
       // a LinearLayout.
       final LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams) bar.getLayoutParams();
        layoutParams.setMargins(0,ScreenUtils.getStatusHeight(this),0,0);
        bar.setLayoutParams(layoutParams);
        // A missing extra defaults to 0, so only an explicit 1 opens certification first.
        int isRealName = getIntent().getIntExtra("isRealName",0);
        if(isRealName == 1){
            startFragmentByreplace(CertificationPerOrComFragment.newInstance(this),getResources().getString(R.string.certification_title));
        }else{
            // The first settings screen is added rather than replaced, and its title is appended
            // by hand because it does not go through startFragmentByreplace.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container,SettingsFragment.newInstance(this),"SettingsFragment")
                    .addToBackStack("SettingsFragment")
                    .commit();
            nameList.add(getResources().getString(R.string.settings_title));
        }
    }


   /**
    * Replaces the container content, pushes a back-stack entry named suffix, shows suffix as the
    * title and appends it to nameList. The tag depends on the fragment type: the chooser gets a
    * fixed tag so updateRealName can find it, the last certification step gets suffix plus "1"
    * (title "A" gives tag "A1"), which onActivityResult rebuilds, and any other fragment uses
    * suffix itself.
    */
   public  void  startFragmentByreplace(Fragment fragment,String suffix){
        if(fragment instanceof  CertificationPerOrComFragment){
            getSupportFragmentManager().beginTransaction()
                   .replace(R.id.container,fragment,"CertificationPerOrComFragment")
                   .addToBackStack(suffix)
                   .commit();
        }else if(fragment instanceof  CertificationPersonLastFragment){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container,fragment,suffix+1)
                    .addToBackStack(suffix)
                    .commit();

        }else{
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container,fragment,suffix)
                    .addToBackStack(suffix)
                    .commit();
        }

        titleView.setText(suffix);
        nameList.add(suffix);
    }

    public void setInfoValues(long userId, String name, String number, String code, String mobile, @Nullable  String creditCode,@Nullable String comName) {
        this.name = name;
        this.number = number;
        this.code = code;
        this.mobile = mobile;
        this.userId = userId;
        // A null credit code or company name keeps the earlier value; the other five fields are
        // always overwritten.
        if(creditCode != null)this.creditCode = creditCode;
        if(comName != null)this.comName = comName;
    }

    @Override
    @OnClick({R.id.back})
    public void onClick(View view){
       int viewId = view.getId();
       if(viewId == R.id.back){
           // With two entries, popping returns to the first screen, so the title resets to the
           // settings title before nameList is consulted below.
           if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
               titleView.setText(R.string.settings_title);

           }
           // The pop runs immediately, so the stack is updated before the title changes. Example:
           // nameList [Settings, A, B] drops B and shows A; with a single back-stack entry the
           // activity finishes instead.
           if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
               getSupportFragmentManager().popBackStackImmediate();
               int count = nameList.size();
               if (count >= 2) {
                   nameList.remove(count - 1);
                   titleView.setText(nameList.get(count - 2));
               }
           } else {
               finish();
           }
       }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case  KeyEvent.KEYCODE_BACK:
                // Same back logic as onClick; keep the three copies in step.
                if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
                    titleView.setText(R.string.settings_title);
                }
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getSupportFragmentManager().popBackStackImmediate();
                    int count = nameList.size();
                    if (count >= 2) {
                        nameList.remove(count - 1);
                        titleView.setText(nameList.get(count - 2));
                    }
                } else {
                    finish();
                }
                // The back key is handled here without calling super.
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        // Third copy of the back logic, matching onClick and onKeyDown.
        if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
            titleView.setText(R.string.settings_title);

        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
            int count = nameList.size();
            if (count >= 2) {
                nameList.remove(count - 1);
                titleView.setText(nameList.get(count - 2));
            }
        } else {
            finish();
        }
    }


    @Override
    public void onImageUploadBack(ArrayList<MediaInfo> mediaInfos, int type) {
        // Only the first item's URL is kept; type picks the front, back or company slot, and an
        // unknown type or an empty list leaves all three unchanged.
        if(mediaInfos != null && mediaInfos.size() > 0){

            switch (type){
                case CertificationPersonLastFragment.POZITION_FRONT:
                    frontUrl = mediaInfos.get(0).getFileUrl();
                    break;
                case CertificationPersonLastFragment.POZIIION_BACK:
                    backUrl = mediaInfos.get(0).getFileUrl();
                    break;
                case CertificationPersonLastFragment.POZITION_COM:
                    comUrl = mediaInfos.get(0).getFileUrl();
                    break;
            }
        }

    }

    @Override
    public void gotonext(String title) {
       // The title is stored before pushing because onActivityResult rebuilds the last step's tag
       // from it.
       this.title = title;
       startFragmentByreplace(CertificationPersonLastFragment.newInstance(this,type),title);
    }

    @Override
    public void updateRealName(RealNameResultBean bean) {
        // Fixed tag set in startFragmentByreplace; if the chooser is not attached, the result is
        // ignored.
        Fragment f = getSupportFragmentManager().findFragmentByTag("CertificationPerOrComFragment");
        if(f != null && f instanceof  CertificationPerOrComFragment){
            // Type 0 updates the personal row; type 1 updates the company row and locks or unlocks
            // the personal button with it; other types change nothing.
            switch (bean.getRealNameType()){
                case  0:
                    switch (bean.getRealNameStatus()){
                        // Statuses 0 and 1 show a status text and disable the button, 2 shows the
                        // failure text and re-enables it, and any other value restores the default
                        // label.
                        case  0:
                            ((CertificationPerOrComFragment) f).pName.setText("审核中");
                            ((CertificationPerOrComFragment) f).cerficicationPerson.setClickable(false);
                            break;
                        case  1:
                            ((CertificationPerOrComFragment) f).pName.setText("已认证");
                            ((CertificationPerOrComFragment) f).cerficicationPerson.setClickable(false);
                            break;
                        case  2:
                            ((CertificationPerOrComFragment) f).pName.setText("审核失败");
                            ((CertificationPerOrComFragment) f).cerficicationPerson.setClickable(true);
                            break;
                        default:
                            ((CertificationPerOrComFragment) f).pName.setText(R.string.certification_person_text);
                            ((CertificationPerOrComFragment) f).cerficicationPerson.setClickable(true);
                            break;

                    }
                    break;
                case  1:
                    switch (bean.getRealNameStatus()){
                        case  0:
                            ((CertificationPerOrComFragment) f).cName.setText("审核中");
                            ((CertificationPerOrComFragment) f).certificationCom.setClickable(false);
                            ((CertificationPerOrComFragment) f).cerficicationPerson.setClickable(false);

                            break;
                        case  1:
                            ((CertificationPerOrComFragment) f).cName.setText("已认证");
                            ((CertificationPerOrComFragment) f).certificationCom.setClickable(false);
                            ((CertificationPerOrComFragment) f).cerficicationPerson.setClickable(false);

                            break;
                        case  2:
                            ((CertificationPerOrComFragment) f).cName.setText("审核失败");
                            ((CertificationPerOrComFragment) f).certificationCom.setClickable(true);
                            ((CertificationPerOrComFragment) f).cerficicationPerson.setClickable(true);

                            break;
                        default:
                            ((CertificationPerOrComFragment) f).cName.setText(R.string.certification_com_text);
                            ((CertificationPerOrComFragment) f).certificationCom.setClickable(true);
                            ((CertificationPerOrComFragment) f).cerficicationPerson.setClickable(true);
                            break;

                    }
                    break;
            }

        }

    }

    @Override
    public void relNameBack(boolean success, String msg, int type) {
        // On success, the dialog's confirm button finishes the whole activity; on failure, the
        // message is toasted and the current step stays open.
        if(success){

            new AlertDialog.Builder(this).setTitle("实名提醒").
                    setMessage(R.string.rel_name_post_success_msg).
                    setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).create().show();
        }else{
           ToastUtil.showToast(this,msg);

        }
    }

    public  void  postPersonCertification(){
        // The front and back URLs are null unless onImageUploadBack has received those images.
        getPresenter().postPersonalCertification(userId,name,number,frontUrl,mobile,backUrl);

    }
    public  void  postEnterpriseCertification(){
        // The company submit also sends the company name, credit code and company image URL on top
        // of the personal fields.
        getPresenter().postEnterpriseCertification(userId,name,number,comUrl,mobile,comName,frontUrl,backUrl,creditCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Forwards the result to the last certification step by its tag, title plus "1"; if title
       // was never set, Java concatenation gives "null1" and nothing is forwarded.
       Fragment fragment =  getSupportFragmentManager().findFragmentByTag(title+1);
       if(fragment != null  ){
           fragment.onActivityResult(requestCode,resultCode,data);
       }

    }
}
