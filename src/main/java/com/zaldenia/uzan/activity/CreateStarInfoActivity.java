/*
 * Shows a form for creating or editing a star's profile, with the mode chosen by the "type" intent
 * extra. Clicks on the form rows open a sex chooser, a birth-date picker, a gallery pick followed
 * by a crop screen, or a separate text editor. onActivityResult writes the screen results back
 * into headPath and the brief text, while the sex and date callbacks fill sex, birthday and age
 * directly. The presenter built in getPresenter receives this activity as its view, the navigation
 * bar's right button calls its dataCheck, and the getters expose the form state that the view
 * interface asks for. In edit mode the form is refilled by updateStarInfo(StarInfo), and both
 * completion callbacks post an EventBus MessageEvent before the screen finishes.
 */
package com.zaldenia.uzan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IStarInfoContract;
import com.zaldenia.uzan.activity.presenter.StarInfoPresenter;
import com.zaldenia.uzan.base.NBBaseActivity;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.bean.StarInfo;
import com.zaldenia.uzan.config.AppConfig;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.FileUtil;
import com.zaldenia.uzan.view.dialog.DialogHorizontalFour;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.CALLBACK;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.DateUtils;
import net.eldazo.common.util.GlideUtils;
import net.eldazo.common.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

@Layout(id = R.layout.activity_create_star_info)
public class CreateStarInfoActivity extends NBBaseActivity<IStarInfoContract.IStarInfoPresenter, IUZService> implements IStarInfoContract.IStarInfoView {

    @BindView(R.id.createAwayLayout)
    RelativeLayout createAwayLayout;
    @BindView(R.id.fillDatLabeTv)
    TextView fillDatLabeTv;     // 填写资料文本
    @BindView(R.id.userHeadImg)
    ImageView userHeadImg; //用户头像
    @BindView(R.id.starNameEdit)
    EditText starNameEdit;//明星姓名
    @BindView(R.id.sexText)
    TextView sexText;//明星性别
    @BindView(R.id.ageText)
    TextView ageText;//明星年龄
    @BindView(R.id.briefText)
    TextView briefText;//明星简介

    /**
     * Sex code: 0 female, 1 male, -1 while nothing is chosen or after the sex dialog returns any
     * other answer.
     */
    private int sex = -1;
    /**
     * Null until a date is picked or an existing profile is loaded.
     */
    private Date birthday;
    /**
     * Computed from birthday by DateUtils or copied from a loaded profile; stays 0 until one of
     * those happens.
     */
    private int age = 0;
    /**
     * Holds a local file path from the crop screen, a head-portrait id copied from a loaded
     * profile, or "" after a failed pick; null before any of these.
     */
    private String headPath;

    /**
     * Holds StarInfoType.CREATE_TYPE or UPDATE_TYPE from the "type" extra; left at 0 when the
     * extra is absent, which matches neither case in onCreate and selects the edit strings in
     * initNavigationBar.
     */
    private int mType; // 修改资料 还是创建资料
    private StarInfo mStarInfo;
    private long circleId;
    private Bundle bundle;
    /**
     * Request code for ClipImageActivity, matched in onActivityResult.
     */
    private final int REQUEST_CROP_PHOTO = 200;

    /**
     * Request code for EditStarInfoActivity; only a RESULT_OK answer under this code updates
     * briefText.
     */
    private static int REQUEST = 1;

    @Override
    protected IStarInfoContract.IStarInfoPresenter getPresenter(IRetrofitService service) {
        return new StarInfoPresenter(this, service);
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate() {
        // All extras are read before the mode switch; UPDATE_TYPE needs the "starInfo" extra,
        // because its id is used below.
        bundle = getIntent().getExtras();
        if (bundle.containsKey("starInfo")) {
            mStarInfo = bundle.getParcelable("starInfo");
        }
        if (bundle.containsKey("circleId")) {
            circleId = bundle.getLong("circleId");
        }

        if (bundle.containsKey("type")) {
            mType = bundle.getInt("type");
        }

        switch (mType) {
            case StarInfoType.CREATE_TYPE:
                break;
            case StarInfoType.UPDATE_TYPE:
                // Edit mode hides the create-only header parts, keeps the name editable and asks
                // the presenter for the stored profile by id.
                createAwayLayout.setVisibility(View.GONE);
                fillDatLabeTv.setVisibility(View.GONE);
                starNameEdit.setEnabled(true);
                getPresenter().getStarInfo(mStarInfo.getId());
                break;
        }

    }

    @Override
    protected void initNavigationBar() {
        // Title and right-button label both depend on mType being exactly CREATE_TYPE; any other
        // value, including the default 0, gets the edit strings.
        setNavigationTitle(curContext().getResources().getString(mType == StarInfoType.CREATE_TYPE ? R.string.publish_star_title_info : R.string.edit));
        setNavigationTitleTextSize(16);
        setNavigationLeftImageButton(R.drawable.back_black, new CALLBACK() {
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void run(boolean b, Object o) {
                ActivityUtil.goBack(curActivity());
            }
        });
        setNavigationRightButtonColor(ContextCompat.getColor(this, R.color.white));
        setNavigationRightButtonTextSize(14);
        setNavigationRightButton(curContext().getResources().getString(mType == StarInfoType.CREATE_TYPE ? R.string.publish : R.string.publish_save), R.drawable.sp_publish_btn, new CALLBACK() {
            @Override
            public void run(boolean b, Object o) {
                switch (mType) {
                    case StarInfoType.CREATE_TYPE:
                        // Create mode passes no existing StarInfo, edit mode passes the one
                        // received in the extras; with mType 0 the button does nothing.
                        getPresenter().dataCheck(mType, null, circleId);
                        break;
                    case StarInfoType.UPDATE_TYPE:
                        getPresenter().dataCheck(mType, mStarInfo, circleId);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ageText, R.id.briefText, R.id.headLayout, R.id.sexText})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.briefText:
                // Passes the current brief to the editor under "info"; the edited text comes back
                // through onActivityResult under request code REQUEST.
                String info = briefText.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("info", info);
                ActivityUtil.next(curActivity(), EditStarInfoActivity.class, bundle, REQUEST);
                break;
            case R.id.ageText:
                onTime(view);
                break;
            case R.id.sexText:
                // The dialog reports the chosen label text, so the choice is decoded by comparing
                // it with these same string resources.
                final String femaleText = getResources().getString(R.string.personalSettings_femal);
                final String maleText = getResources().getString(R.string.personalSettings_mal);
                final DialogHorizontalFour dialog = new DialogHorizontalFour(curContext(), R.string.personalSettings_femal, R.string.personalSettings_mal, 0, 0, 2);
                dialog.setListener(data -> {
                    if (data.equals(femaleText)) {
                        sex = 0;
                        sexText.setText(data);
                    } else if (data.equals(maleText)) {
                        sex = 1;
                        sexText.setText(data);
                    } else {
                        // Any other answer clears the choice back to the unset code -1 and empties
                        // the label.
                        sex = -1;
                        sexText.setText("");
                    }

                });
                dialog.show();
                // Window settings are applied after show(), docking the dialog to the bottom at
                // full screen width with the AnimBottom animation.
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.AnimBottom); //添加动画
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialogWindow.setAttributes(lp);
                }
                break;
            case R.id.headLayout:
                // Opens the image gallery; onActivityResult handles the
                // PictureConfig.CHOOSE_REQUEST result and uses only its first entry.
                AppConfig.initGallerySelector(curActivity(), PictureMimeType.ofImage(), 1);
                break;
        }

    }

    private void onTime(View view) {
        // Hides the soft keyboard, which the name field may have open, so it does not cover the
        // picker.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        //时间选择器 ，自定义需要 按如下方式
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();
        // Allowed range runs from 1 January 1890 to the current moment, and the wheels start on
        // today.
        startDate.set(1890, Calendar.JANUARY, 1);

        TimePickerView pvTime = new TimePickerBuilder(curContext(), (date, v) -> {    //选中事件回调
            // Stores the date and the derived age together so getBirthday and getAge agree; an age
            // of 30 is shown as "30岁".
            CreateStarInfoActivity.this.birthday = date;
            age = DateUtils.getAgeFromBirthTime(date);
            ageText.setText(age + "岁");
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(14)//标题文字大小
                .setTitleText("选择日期")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.skyBlue))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.progress_clr))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(selectedDate)
                .setLabel("", "", "", "", "", "")
                .build();
        pvTime.show();
    }

    @Override
    public String getName() {
        // Trimmed, so a name made only of spaces comes back empty.
        return starNameEdit.getText().toString().trim();
    }

    @Override
    public int getSex() {
        return sex;
    }

    @Override
    public String getHeadImg() {
        return headPath;
    }

    @Override
    public Date getBirthday() {
        return birthday;
    }

    @Override
    public int getAge() {
        return age;
    }

    @Override
    public long getCircleId() {
        return circleId;
    }

    @Override
    public String getDesc() {
        return briefText.getText().toString();
    }

    @Override
    public void updateStarInfo() {
        // Subscribers can tell the two outcomes apart only by this message text; the form closes
        // right after posting.
        MessageEvent event = new MessageEvent();
        event.setMessage("updateStarInfo");
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void createStarSuccess() {
        // Same pattern as the edit case, but posts the message "crateStarInfo".
        MessageEvent event = new MessageEvent();
        event.setMessage("crateStarInfo");
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Refills the form from a loaded profile; headPath takes the profile's head-portrait id, so an
     * unchanged avatar is still returned by getHeadImg.
     */
    @Override
    public void updateStarInfo(StarInfo info) {
        // 设置头像
        GlideUtils.onCircleHeader(curContext(), info.getHeadPortraitUuid(), userHeadImg);
        // 设置生日
        birthday = DateUtils.longToDate(info.getBirthday(), "yyyy-MM-dd");
        // 设置头像文件
        headPath = info.getHeadPortraitUuid();
        //设置名称
        starNameEdit.setText(StringUtil.emptyDataFormat(info.getName()));
        // Puts the cursor after the last character of the name, or at 0 when it is empty.
        starNameEdit.setSelection(StringUtil.isEmpty(starNameEdit.getText().toString()) ? 0 : starNameEdit.getText().toString().length());
        // 设置性别
        sexText.setText(info.getSex() == 0 ? "女" : "男");
        // 0 shows 女 and every other value shows 男, matching the 0/1 codes the sex dialog sets.
        sex = info.getSex();
        // 设置年龄
        ageText.setText(info.getAge() + "岁");
        age = info.getAge();
        // 设置描述
        briefText.setText(StringUtil.emptyDataFormat(info.getDesc()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, such as from a cancelled screen, ends handling for every request
        // code.
        if (data == null) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 拿到回调回来的图片
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            Log.e("TAG", "TEST===> selectList.size = " + selectList.size());
            // An empty selection returns with headPath unchanged.
            if (selectList.size() == 0)
                return;
            headPath = selectList.get(0).getPath();
            // An empty path or a missing file resets headPath to "" and skips the crop.
            if (StringUtil.isEmpty(headPath)) {
                headPath = "";
                return;
            }
            //去裁切
            File file = new File(headPath);
            if (!file.exists()) {
                headPath = "";
                return;
            }
            // Sends the picked file to ClipImageActivity with type 1; until the crop returns,
            // headPath still holds the uncropped path.
            Intent intent = new Intent();
            intent.setClass(CreateStarInfoActivity.this, ClipImageActivity.class);
            intent.putExtra("type", 1);
            intent.setData(Uri.fromFile(file));
            startActivityForResult(intent, REQUEST_CROP_PHOTO);
        }
        //上面的裁切回调
        if (requestCode == REQUEST_CROP_PHOTO) {
            // A crop result without a data Uri clears headPath; otherwise the Uri is turned back
            // into a file path and shown as the round avatar.
            Uri uri = data.getData();
            if (uri == null) {
                headPath = "";
                return;
            }
            headPath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            //展示视图
            GlideUtils.onCircleHeader(curContext(), headPath, userHeadImg);
        }

        // Reads the edited brief from the "result" extra; other result codes leave briefText
        // untouched.
        if (requestCode == REQUEST && resultCode == RESULT_OK) {
            String result = data.getExtras().getString("result");//得到新Activity 关闭后返回的数据
            briefText.setText(result);
        }
    }

    /**
     * Values for the "type" extra that choose between creating and editing.
     */
    public interface StarInfoType {
        int CREATE_TYPE = 1;
        int UPDATE_TYPE = 2;
    }
}
