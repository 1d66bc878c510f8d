/*
 * Shows one bundled asset image at full screen width, chosen by the file name passed to the
 * constructor. For one asset it also shows a navigation bar whose exit button logs the user out.
 * trySetupData reveals that bar when needed, decodes the asset into a Bitmap and has Glide size it
 * to the screen width while keeping its aspect ratio. The click handler clears the stored login
 * entries, then starts the login screen for a result.
 */
package com.zaldenia.uzan.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.LoginActivity;
import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.utils.GlideApp;

import java.io.IOException;
import java.io.InputStream;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseV4Fragment;
import net.eldazo.lib.mvp.IContract;

@Layout(id = R.layout.fragment_other_img)
@SuppressLint("ValidFragment")
public class OtherImgFragment extends BaseV4Fragment {
    /**
     * Asset file name to load; it is null when the no-argument constructor built the fragment, and
     * then no image is drawn.
     */
    private String resId;
    @BindView(R.id.otherImgNavParent)
    LinearLayout otherImgNavParent;
    @BindView(R.id.otherImg)
    ImageView otherImg;

    /**
     * The framework uses this constructor when it recreates the fragment, so no asset name is set
     * in that case.
     */
    public OtherImgFragment() {
    }

    public OtherImgFragment(String resId) {
        this.resId = resId;
    }

    @Override
    protected void trySetupData(Bundle arg) {
        setContentShown(true);
        if (!TextUtils.isEmpty(resId) && resId.equals("fragment_5.png")) {
            initView();
        }
        try {
            if (resId == null || resId.equals(""))
                return;
            InputStream inputStream = getActivity().getAssets().open(resId);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes the full pixels, not just the bounds, because the Bitmap itself is handed to
            // Glide below.
            options.inJustDecodeBounds = false;
            Bitmap image = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            //获取图片的宽高
            float width = image.getWidth();
            float height = image.getHeight();
            float mScrW = ScreenUtils.getScreenWidth(getActivity());
            // The target height scales by the width ratio, e.g. a 750x1334 image on a
            // 1080-pixel-wide screen is loaded at 1080 by (int)(1080 / 750 * 1334) = 1920.
            GlideApp.with(OtherImgFragment.this)
                    .asDrawable()
                    .load(image)
                    .override((int) mScrW, (int) (mScrW / width * height))
                    .into(otherImg);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        otherImgNavParent.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) otherImgNavParent.getLayoutParams();
        // A top margin equal to the status bar height keeps the bar clear of the status bar; the
        // cast requires the bar's parent to be a RelativeLayout.
        layoutParam.setMargins(0, ScreenUtils.getStatusHeight(getActivity()), 0, 0);
        otherImgNavParent.setLayoutParams(layoutParam);
    }

    /**
     * Returns no presenter, since this fragment makes no requests.
     */
    @Override
    protected IContract.IFgPresenter getPresenter(IRetrofitService service) {
        return null;
    }


    @OnClick(R.id.otherImgNavExitLoginTV)
    public void onViewClick(View v) {
        if (v.getId() == R.id.otherImgNavExitLoginTV) {
            // The token and login record are removed first, so the login screen starts with no
            // saved session.
            ACache aCache = ACache.get(curActivity());
            aCache.isRemove("authorization");
            aCache.isRemove("login");

            ActivityUtil.next(getActivity(), LoginActivity.class, MainActivity.LOGIN_REQUEST);
        }
    }
}
