/*
 * Circle settings screen: it loads the circle's logo and background, lets the user replace either
 * image, and opens the block list and the profile and rule editors. trySetupData reads circleid
 * and circleuuid from the intent and asks the presenter for account and circle info. An image
 * change runs in stages. onClick records picMode. The picker result in onActivityResult either
 * sends a head image to ClipImageActivity or uploads a background at once, and a cropped head is
 * uploaded when it returns. onUploadIMGback then turns the first uploaded URL into an updateCircle
 * request. picMode is the only link between these stages, so it must not change while an upload is
 * pending.
 */
package com.zaldenia.uzan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IPersonalSettingsConstract;
import com.zaldenia.uzan.activity.presenter.PersonalSettingsPresenter;
import com.zaldenia.uzan.bean.CircleBaseInfo;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.UserdetailInfo;
import com.zaldenia.uzan.config.AppConfig;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.FileUtil;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.view.dialog.DialogHorizontalFour;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@Layout(id = R.layout.activity_circlesetting)
public class CircleSettingsActvity extends BaseActivity<IUZService, IPersonalSettingsConstract.IPersonalSettingsPresenter> implements IPersonalSettingsConstract.IPersonalSettingsView {


    @BindView(R.id.personalSettings_Bar)
    RelativeLayout actionBar;

    /**
     * Cache from ACache.get(this), read for the logged-in user stored under "login".
     */
    public ACache mACache;

    int education;
    int sex = 1;

    @BindView(R.id.personalsettings_headimg)
    ImageView headimg;

    @BindView(R.id.personalsettings_headLayout)
    RelativeLayout headlayout;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.personalsettings_backgorundimg)
    ImageView backimg;

    @BindView(R.id.personalsettings_backgroundLayout)
    RelativeLayout backlayout;

    @BindView(R.id.profile)
    RelativeLayout profile;

    @BindView(R.id.block)
    RelativeLayout block;

    @BindView(R.id.rule)
    RelativeLayout rule;

    /**
     * Which image the pending pick or upload is for, TYPE_HEAD or TYPE_BACK; it stays 0 until the
     * user picks.
     */
    int picMode;
    /**
     * Last uploaded background and head URLs, set in onUploadIMGback.
     */
    String backurl;
    String headurl;
    private long mCircleId;

    private static int REQUESCODE = 1;
    private String circleUUid;


    @Override
    protected PersonalSettingsPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new PersonalSettingsPresenter(this, service);
    }

    @Override
    protected void trySetupData() {

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        actionBar.setLayoutParams(layoutParams);
        mACache = ACache.get(this);
        // Account info is requested only when a cached LoginBean exists; the circle info is loaded
        // either way.
        LoginBean userinfo = (LoginBean) mACache.getAsObject("login");
        if (userinfo!=null){
            getPresenter().getAccountInfo(userinfo.getId());
        }
        // getExtras() is used directly, so this screen must be started with extras holding
        // circleid and circleuuid.
        mCircleId = getIntent().getExtras().getLong("circleid");
        circleUUid = getIntent().getExtras().getString("circleuuid");

        getPresenter().getCircleInfo(mCircleId);
    }

    @Override
    @OnClick({R.id.back, R.id.personalsettings_backgroundLayout, R.id.personalsettings_headLayout, R.id.profile, R.id.rule,R.id.block})
    public void onClick(View view) {
        // A new bundle is made per click; only the block, profile and rule branches fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;

            case R.id.block:
                bundle.putLong("circleid",mCircleId);
                bundle.putString("circleuuid",circleUUid);
                ActivityUtil.next(curActivity(), ShieldingActivity.class, bundle);
                break;

            case R.id.personalsettings_backgroundLayout:
                // Background picks go straight to the gallery, while the head layout first offers
                // camera or album.
                picMode = TYPE_BACK;
                AppConfig.initGallerySelector(curActivity(), PictureMimeType.ofImage(), 1);
                break;

            case R.id.personalsettings_headLayout:

                final String takePhotoLabel = getResources().getString(R.string.takephoto);
                final String fromAlbumLabel = getResources().getString(R.string.fromalbum);

                // The chosen label is matched against the same two string resources, so those
                // texts must differ for the branches to be told apart.
                final DialogHorizontalFour dialog = new DialogHorizontalFour(curContext(), R.string.takephoto, R.string.fromalbum,
                        0, 0, 2);
                dialog.setListener(selected -> {

                    // picMode is set on any selection before launching, so the picker result is
                    // treated as a head image.
                    picMode = TYPE_HEAD;
                    if (selected.equals(takePhotoLabel)) {
                        AppConfig.initCameraSelector(curActivity(), PictureMimeType.ofImage());
                    } else if (selected.equals(fromAlbumLabel)) {
                        AppConfig.initGallerySelector(curActivity(), PictureMimeType.ofImage(), 1);
                    }
                });

                dialog.show();
                // Docks the shown dialog at the bottom at full width, with the AnimBottom
                // animation.
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setWindowAnimations(R.style.AnimBottom);
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams wlp = window.getAttributes();
                    wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(wlp);
                }

                break;
            case R.id.profile:
                // Profile and rule open the same editor, told apart by type 0 or 1.
                bundle.putInt("type",0);
                bundle.putLong("circleid",mCircleId);
                bundle.putString("circleuuid",circleUUid);

                ActivityUtil.next(curActivity(), CircleTextEditActivity.class,bundle);
                break;
            case R.id.rule:
                bundle.putInt("type",1);
                bundle.putLong("circleid",mCircleId);
                bundle.putString("circleuuid",circleUUid);

                ActivityUtil.next(curActivity(), CircleTextEditActivity.class,bundle);
                break;
        }

    }

    /**
     * 二维码扫描
     */
    @Override   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ZXing's parseActivityResult returns null for any request code but its own scan code, so
        // picker and crop results fall through to the else branch.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        //处理扫描结果（在界面上显示）
        if (null != result) {
            if (result.getContents() == null) {
                Toast.makeText(this, "内容为空", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "扫描成功", Toast.LENGTH_LONG).show();
                result.getContents();

            }
        } else {
            // Picker and crop results need a non-null data intent; without one nothing happens.
            if (data!=null){
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {

                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e("TAG", "TEST===> selectList.size = " + selectList.size());


                    if (selectList.size() == 0) {
                        return;
                    }
                    // Only entries whose isPictureType is 1 are handled. In head mode the first
                    // such picture goes to cropping and the method returns. In back mode each
                    // picture is previewed and uploaded by its own requestFileUpload call under
                    // the form field "files".
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);

                        if (PictureMimeType.isPictureType(media.getPictureType()) == 1) {
                            List<MultipartBody.Part> files = new ArrayList<>();

                            File file = new File(media.getPath());
                            if (picMode == TYPE_HEAD) {
                                gotoClipActivity(Uri.fromFile(file));
                                return;
                            } else if (picMode == TYPE_BACK) {
                                GlideUtils.onRoundImage(this, file, backimg, 3);
                                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                MultipartBody.Part vfile = MultipartBody.Part.createFormData("files", file.getName(), fileBody);

                                files.add(vfile);

                                getPresenter().requestFileUpload(files);
                            }

                        }
                    }
                }
                else if (requestCode == REQUEST_CROP_PHOTO) {

                    // Crop result from gotoClipActivity; picMode is still TYPE_HEAD here, so the
                    // upload reply updates the circle head.
                    if (resultCode == RESULT_OK) {

                        Uri uri = data.getData();
                        if (uri == null) {
                            return;
                        }

                        List<MultipartBody.Part> files = new ArrayList<>();

                        // Turns the returned Uri into a file path for both the preview and the
                        // upload.
                        String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);

                        GlideUtils.onCircleHeader(curContext(), path, headimg);

                        File file = new File(path);
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part vfile = MultipartBody.Part.createFormData("files", file.getName(), fileBody);

                        files.add(vfile);

                        getPresenter().requestFileUpload(files);
                    }
                }

            }

        }
    }
    /**
     * Values for picMode.
     */
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_BACK = 2;

    /**
     * Request code shared by gotoClipActivity and the crop branch of onActivityResult.
     */
    private static final int REQUEST_CROP_PHOTO = 102;

    /**
     * Starts ClipImageActivity for the picked image with type 1; a null uri starts nothing.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }
    @Override
    public void onUploadIMGback(ArrayList<MediaInfo> mediaInfos) {
        // Only the first returned URL is used, so a non-empty list is expected. Head mode sends
        // circleHeadUrl and back mode sends circleBackUrl, each with the circle id and uuid; while
        // picMode is still 0, no update is sent.
        if (picMode == TYPE_HEAD){
            headurl = mediaInfos.get(0).getFileUrl();

            Map<String, Object> infoJson = new HashMap<>();
            infoJson.put("circleId", mCircleId);
            infoJson.put("circleUuid", circleUUid);
            infoJson.put("circleHeadUrl", headurl);

            getPresenter().updateCircle(infoJson);

        }
        if (picMode == TYPE_BACK){
             backurl = mediaInfos.get(0).getFileUrl();

            Map<String, Object> infoJson = new HashMap<>();
            infoJson.put("circleId", mCircleId);
            infoJson.put("circleUuid", circleUUid);
            infoJson.put("circleBackUrl", backurl);

            getPresenter().updateCircle(infoJson);

        }

    }

    /**
     * RequiresApi matches Context.getDrawable(int), which needs API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void updateCircleBaseInfo(CircleBaseInfo circleBaseInfo) {
        // A null info leaves both images unchanged; otherwise the logo call also gets the ss_100
        // drawable.
        if (circleBaseInfo==null)return;
        GlideUtils.onRoundImage(getContext(), circleBaseInfo.getCircleLogoImg(),headimg,getContext().getDrawable(R.drawable.ss_100));

        GlideUtils.onRoundImage(getContext(),circleBaseInfo.getBackGroundImages(),backimg,2);

    }

    @Override
    public void doUpdateData(UserdetailInfo userdetailInfo) {

    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }
}
