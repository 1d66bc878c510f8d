/*
 * The photo step of certification: the user picks ID-card front and back images and, for a
 * company, a business-licence image. Each pick goes through the gallery selector under a request
 * code. onActivityResult previews the first chosen file with Glide and uploads it as a multipart
 * part, tagged with the same code. The upload button walks two stages driven by the activity's
 * show flag. Company flows first switch from the ID pickers to the licence picker, and the next
 * press submits personal or enterprise certification according to the static mType.
 */
package com.zaldenia.uzan.fragment;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.SettingsActivity;
import com.zaldenia.uzan.config.AppConfig;
import com.zaldenia.uzan.utils.GlideUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CertificationPersonLastFragment extends Fragment implements View.OnClickListener {
    public ImageView takePhotoComp,takePhotoFront,takePhotoBack;
    FrameLayout takePhotoCom;
    LinearLayout takePhotoPer;
    TextView doUpload;
    private static SettingsActivity mactivity;
    private static CertificationPersonLastFragment fragment;
    /**
     * Set by newInstance: 1 submits personal certification and 0 submits enterprise certification.
     * Any other value makes the final press do nothing.
     */
    private static int mType = -1;
    //正面id
    public static final int  POZITION_FRONT= 1;
    //反面id
    public static final int POZIIION_BACK = 2;
    //营业执照id
    public static final int  POZITION_COM= 3;
    /**
     * The static instance is reused; each call overwrites the shared activity and mType.
     */
    public static CertificationPersonLastFragment newInstance(SettingsActivity activity,int type){
        mactivity = activity;
        mType = type;
        if(fragment==null)fragment = new CertificationPersonLastFragment();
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
        View view = inflater.inflate(R.layout.fragment_certification_personlast,container,false);
        takePhotoFront = (ImageView) view.findViewById(R.id.certification_takephone_front);
        takePhotoBack = (ImageView) view.findViewById(R.id.certification_takephone_back);
        doUpload = (TextView) view.findViewById(R.id.certification_upload);
        takePhotoCom = (FrameLayout) view.findViewById(R.id.certification_takephoto_com);
        takePhotoPer = (LinearLayout) view.findViewById(R.id.certification_takephoto_person);
        takePhotoComp = (ImageView) view.findViewById(R.id.certification_takephone_com);
        doUpload.setOnClickListener(this);
        takePhotoFront.setOnClickListener(this);
        takePhotoBack.setOnClickListener(this);
        takePhotoComp.setOnClickListener(this);
        //先隐藏公司的图片选择控件
        takePhotoCom.setVisibility(View.GONE);
        takePhotoPer.setVisibility(View.VISIBLE);
        // show is true only after the company path of CertificationPersonInfoFragment, so the
        // label reads next while a licence photo is still required.
        if(mactivity.show)doUpload.setText(R.string.certification_next);
        else doUpload.setText(R.string.certification_upload);
        return view;
    }

    @Override
    public void onClick(View view) {
            int id = view.getId();

            switch (id){
                case R.id.certification_takephone_front:
                    // The chosen image comes back through onActivityResult with POZITION_FRONT as
                    // its request code; the back and licence pickers work the same way.
                    AppConfig.initGallerySelectorOne(this, PictureMimeType.ofImage(), POZITION_FRONT);
                    break;
                case R.id.certification_takephone_back:
                    AppConfig.initGallerySelectorOne(this, PictureMimeType.ofImage(), POZIIION_BACK);
                    break;
                case R.id.certification_takephone_com:
                    AppConfig.initGallerySelectorOne(this, PictureMimeType.ofImage(), POZITION_COM);
                    break;
                case R.id.certification_upload:
                    // Example, company: show is true, so press 1 reveals the licence picker and
                    // sets show to false. Press 2 then reaches the switch with mType 0 and posts
                    // enterprise certification. Example, personal: show is already false, so press
                    // 1 posts personal certification.
                    if(mactivity.show){
                        doUpload.setText(R.string.certification_upload);
                        takePhotoCom.setVisibility(View.VISIBLE);
                        takePhotoPer.setVisibility(View.GONE);
                        mactivity.show = false;
                    }else {
                        switch (mType){
                            //个人
                            case 1:mactivity.postPersonCertification();
                                break;
                            case 0:mactivity.postEnterpriseCertification();
                                break;
                                default:break;
                         }
                    }
                    break;
                default:
                    break;
            }

    }
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The same slide-in and slide-out animations are used for every transition, whatever
        // transit and nextAnim hold.
        if (enter) {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_in);
        } else {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_out);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty picker result carries no intent, and nothing is previewed or
        // uploaded.
        if(data == null)return;
        Bundle extras = data.getExtras();
        // Paths are collected before the result code is checked; only the first path is used
        // below.
        List<LocalMedia> selectorList = PictureSelector.obtainMultipleResult(data);
        ArrayList<String> resultsPath = new ArrayList<>();
        for (LocalMedia localMedia:selectorList){
            resultsPath.add(localMedia.getPath());
        }
        if (resultCode == Activity.RESULT_OK && extras!= null){
            //构建body以用于上传图片
            List<MultipartBody.Part> bodyParts = new ArrayList<>();
            File file = new File(resultsPath.get(0));
            // The whole file becomes one part named "files" under its own file name, sent as
            // multipart/form-data.
            RequestBody rBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            bodyParts.add(MultipartBody.Part.createFormData("files",
                    file.getName(),rBody));
            // The request code chooses both the ImageView that previews the file and the position
            // tag sent with the upload; unknown codes do neither.
            switch (requestCode){
                case POZITION_FRONT:
                    GlideUtils.glideLoad(mactivity,resultsPath.get(0),takePhotoFront);
                    mactivity.getPresenter().requestFileUpload(bodyParts,POZITION_FRONT);
                    break;
                case POZIIION_BACK:
                    GlideUtils.glideLoad(mactivity,resultsPath.get(0),takePhotoBack);
                    mactivity.getPresenter().requestFileUpload(bodyParts,POZIIION_BACK);
                    break;
                case POZITION_COM:
                    GlideUtils.glideLoad(mactivity,resultsPath.get(0),takePhotoComp);
                    mactivity.getPresenter().requestFileUpload(bodyParts,POZITION_COM);
                    break;
                default:break;
            }
        }
    }
}
