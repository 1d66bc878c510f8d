/*
 * Shows three full-screen guide images in a ViewPager, and tapping the last one opens MainActivity
 * through ActivityUtil.next. Swipe-back is turned off and the first back press is consumed, so the
 * screen does not close from either gesture. The adapter builds all three image views once in its
 * constructor, each loaded by Glide from a drawable resource, and hands out the same view objects
 * as pages.
 */
package com.zaldenia.uzan.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zaldenia.uzan.R;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.lib.BaseActivity;
import net.eldazo.lib.mvp.IContract;

@Layout(id = R.layout.activity_user_guide)
public class UserGuideActivity extends BaseActivity {
    @BindView(R.id.userGuidePager)
    ViewPager userGuidePager;

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected IContract.IPresenter getPresenter(IRetrofitService service) {
        return null;
    }

    @Override
    protected void trySetupData() {

        setSwipeBackEnable(false);

        // The adapter builds its three image views as soon as it is created here.
        userGuidePager.setAdapter(new GuideAdapter());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the first back press stops the default close; presses with a repeat
        // count above zero, from a held key, still go to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("InflateParams")
    private class GuideAdapter extends PagerAdapter {
        /**
         * Built eagerly in the constructor and reused for every instantiateItem call, so each
         * position always maps to the same view object.
         */
        private List<View> guideViewArr;

        GuideAdapter() {
            guideViewArr = new ArrayList<>();
            guideViewArr.add(onAddView(R.drawable.guide_1));
            guideViewArr.add(onAddView(R.drawable.guide_2));
            guideViewArr.add(onAddView(R.drawable.guide_3));
        }

        @Override
        public int getCount() {
            return guideViewArr.size();
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            try {
                View imgView = guideViewArr.get(arg1);
                ((ViewPager) arg0).addView(imgView);
                // Only the last index, 2 with three images, gets the listener that moves on to
                // MainActivity.
                if (arg1 == guideViewArr.size() - 1) {
                    imgView.setOnClickListener(v -> ActivityUtil.next(UserGuideActivity.this, MainActivity.class, true));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return guideViewArr.get(arg1);
        }

        @Override
        public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    private View onAddView(int res) {
        ImageView imgView = new ImageView(this);
        // CENTER_CROP fills the whole page, trimming edges so the image keeps its aspect ratio.
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onGlide(this, res, imgView);
        return imgView;
    }

    private void onGlide(Context context, int res, ImageView imgView) {
        // The load is skipped when context is null; onAddView, its one caller, passes the activity
        // itself.
        if (context != null) {
            Glide.with(context).load(res).into(imgView);
        }
    }

    @Override
    public void onReceive(Intent intent) {
        Looper.prepare();
    }
}
