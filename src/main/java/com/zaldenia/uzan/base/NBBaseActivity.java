/*
 * Base activity that wraps every screen in a custom navigation bar. onCreate replaces the window
 * content with a vertical LinearLayout holding the bar layout, looks up the bar's views, and only
 * then runs the parent onCreate; later setContentView calls append the subclass layout below the
 * bar. trySetupData colors and pads the bar for the status bar, binds ButterKnife, then calls the
 * subclass hooks onCreate() and initNavigationBar in that order. The remaining public methods let
 * subclasses set the title, left and right text or image buttons, colors and visibility, and the
 * back key and activity results are routed through ActivityUtil and the presenter.
 */
package com.zaldenia.uzan.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.utils.StatusBarUtil;

import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.CALLBACK;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseActivity;
import net.eldazo.lib.BaseTool;
import net.eldazo.lib.mvp.IContract;

/**
 * 带有导航栏的Activity
 */
public abstract class NBBaseActivity<IPRESENTER extends IContract.IPresenter, IREQUESTSERVICE> extends BaseActivity<IREQUESTSERVICE, IPRESENTER> {

    /**
     * Outer bar container that receives the status-bar top padding; navigationBar is the inner bar
     * that show and hide act on.
     */
    private RelativeLayout navigationBar_;
    private RelativeLayout navigationBar;

    private TextView navigationTitle;
    private TextView navigationLeftButton;
    private TextView navigationRightButton;
    private ImageView btnImageButtonLeft;
    private ImageView btnImageButtonRight;
    private ImageView navigationTitleImage;

    private LinearLayout contentLayout;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both steps run before super.onCreate: contentLayout must exist before either
        // setContentView override dereferences it, and initTitleBar can only find the bar views
        // after activity_base_navigationbar has been inflated into the window.
        initContentView();
        initTitleBar();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void trySetupData() {
        // isFly is the result of trying Flyme light status-bar mode; when it succeeds the bar gets
        // no extra top padding and StatusBarUtil is passed 0 instead of 30.
        boolean isFly = BaseTool.FlymeSetStatusBarLightMode(getWindow(), true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            navigationBar_.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            navigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            navigationBar_.setPadding(0, isFly ? 0 : ScreenUtils.getStatusHeight(this), 0, 0);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), isFly ? 0 : 30);
        }
        // Binding happens before the subclass hooks run, so fields bound by ButterKnife are
        // already set inside onCreate() and initNavigationBar.
        unbinder = ButterKnife.bind(this);
        this.onCreate();
        initNavigationBar();
    }

    /**
     * Colors the system navigation bar of the window, not the custom bar; on versions below
     * Lollipop the call has no effect.
     */
    public void setNavigationBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(color);
        }
    }

    public TextView getNavigationTitle() {
        return navigationTitle;
    }
    public void setNavigationTitle(@StringRes int stringId) {
        setNavigationTitle(getResources().getString(stringId));
    }
    public void setNavigationTitle(String title) {
        // Text and title image are mutually exclusive: showing the text hides the image, and
        // setNavigationTitleImage does the reverse.
        navigationTitle.setVisibility(View.VISIBLE);
        navigationTitleImage.setVisibility(View.GONE);
        navigationTitle.setText(title);
    }

    public void setNavigationTitle(@StringRes int stringId, @DrawableRes int id) {

        setNavigationTitle(stringId);

        // The left image button's click goes back through ActivityUtil.goBack, the same path the
        // back key takes in onKeyDown.
        this.setNavigationLeftImageButton(id, new CALLBACK<Object>() {
            @Override
            public void run(boolean stoped, Object data) {
                ActivityUtil.goBack(NBBaseActivity.this);
            }
        });

    }
    public void setNavigationTitle(String title, @DrawableRes int id) {

        setNavigationTitle(title);

        this.setNavigationLeftImageButton(id, new CALLBACK<Object>() {

            @Override
            public void run(boolean stoped, Object data) {
                ActivityUtil.goBack(NBBaseActivity.this);
            }
        });

    }
    public void setNavigationTitleAnimation(Animation animation) {
        navigationTitle.startAnimation(animation);
    }

    public void setNavigationTitleImage(@DrawableRes int id) {
        navigationTitle.setVisibility(View.GONE);
        navigationTitleImage.setVisibility(View.VISIBLE);
        navigationTitleImage.setImageResource(id);
    }

    public void setNavigationTitleImage(@DrawableRes int id, @DrawableRes int drawId) {
        setNavigationTitleImage(id);

        this.setNavigationLeftImageButton(drawId, new CALLBACK<Object>() {
            @Override
            public void run(boolean stoped, Object data) {
                ActivityUtil.goBack(NBBaseActivity.this);
            }
        });
    }

    public void setNavigationTitleTextColor(int color) {
        navigationTitle.setTextColor(color);
    }
    public void setNavigationTitleTextSize(float size) {
        // The size is taken in dip, unlike setNavigationRightButtonTextSize, which uses the
        // TextView default unit of sp.
        navigationTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
    /**
     * 设置粗体
     */
    public void setNavigationTitleTextBold() {
        navigationTitle.getPaint().setFakeBoldText(true);
    }

    /**
     * 设置导航背景
     *
     * @param color
     */
    public void setNavigationBarBackground(int color) {
        // Both bar layers are recolored so the padded status-bar area matches the bar; below
        // Android M the status bar is tinted too.
        navigationBar_.setBackgroundColor(color);
        navigationBar.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, color, 30);
        }
    }

    /**
     * 导航栏可见
     */
    public void showNavigationBar() {
        navigationBar.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏导航栏
     */
    public void hideNavigationBar() {
        // Only the inner bar is hidden; the outer container and its status-bar padding stay in
        // place.
        navigationBar.setVisibility(View.GONE);
    }

    /**
     * 设置左边按钮
     *
     * @param title  按钮文字
     * @param id     背景
     * @param action 点击事件
     */
    public void setNavigationLeftButton(String title, @DrawableRes int id,final CALLBACK<Object> action) {

        navigationLeftButton.setVisibility(View.VISIBLE);
        // An empty or null title keeps the current text, and an id of 0 or less keeps the current
        // background, so the button can be shown while leaving either unchanged.
        if (!TextUtils.isEmpty(title)) {
            navigationLeftButton.setText(title);
        }
        if (id > 0) {
            navigationLeftButton.setBackgroundResource(id);
        }
        // action is dereferenced only when the button is clicked, so it must be non-null; the
        // callback always receives false and null.
        navigationLeftButton.setOnClickListener(view -> action.run(false, null));
    }

    public void setNavigationLeftButtonSize(int size){
        navigationLeftButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setNavigationLeftButtonColor(int color){
        navigationLeftButton.setTextColor(color);
    }

    public void setNavigationRightButtonText(String text){
        navigationRightButton.setVisibility(View.VISIBLE);
        navigationRightButton.setText(text);
    }
    /**
     * 设置右边按钮
     *
     * @param title  按钮文字
     * @param id     背景
     * @param action 点击事件回调
     */
    public void setNavigationRightButton(String title, @DrawableRes int id, final CALLBACK<Object> action) {
        navigationRightButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            navigationRightButton.setText(title);
        }
        if (id > 0) {
            navigationRightButton.setBackgroundResource(id);
        }
        navigationRightButton.setOnClickListener(view -> action.run(false, null));
    }

    public void setNavigationRightButtonColor(int color){
        navigationRightButton.setTextColor(color);
    }

    protected TextView getRightButton(){
        return navigationRightButton;
    }
    public void setNavigationRightButtonTextSize(float size){
        navigationRightButton.setTextSize(size);
    }

    public void setNavigationLeftImageButton(@DrawableRes int id, final CALLBACK<Object> action) {
        btnImageButtonLeft.setVisibility(View.VISIBLE);
        if (id > 0) {
            btnImageButtonLeft.setImageResource(id);
        }
        // Unlike the other button setters, a null action is accepted and makes the image
        // non-clickable instead of attaching a listener.
        if (action != null) {
            btnImageButtonLeft.setOnClickListener(view -> action.run(false, null));
        } else {
            btnImageButtonLeft.setClickable(false);
        }
    }

    public void setNavigationRightImageButton(@DrawableRes int id, final CALLBACK<Object> action) {
        btnImageButtonRight.setVisibility(View.VISIBLE);
        if (id > 0) {
            btnImageButtonRight.setImageResource(id);
        }
        // No null check is made here, so action must be non-null before the button is clicked.
        btnImageButtonRight.setOnClickListener(view -> action.run(false, null));
    }

    private void initTitleBar() {
        navigationBar_ = (RelativeLayout) findViewById(R.id.navigationBar_);
        navigationBar = (RelativeLayout) findViewById(R.id.navigationBar);
        navigationTitle = (TextView) findViewById(R.id.navigationTitle);
        navigationLeftButton = (TextView) findViewById(R.id.navigationLeftButton);
        navigationRightButton = (TextView) findViewById(R.id.navigationRightButton);
        btnImageButtonLeft = (ImageView) findViewById(R.id.btnImageButtonLeft);
        btnImageButtonRight = (ImageView) findViewById(R.id.btnImageButtonRight);
        navigationTitleImage = (ImageView) findViewById(R.id.navigationTitleImage);
    }

    private void initContentView() {
        // All existing children of android.R.id.content are removed, so anything placed there
        // earlier is discarded before the bar layout is inserted.
        ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
        parent.removeAllViews();

        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        parent.addView(contentLayout);

        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(R.layout.activity_base_navigationbar, contentLayout, true);
    }

    @Override
    public void setContentView(@LayoutRes int layoutRes) {
        // The layout is inflated into contentLayout, below the bar, instead of replacing the
        // window content.
        LayoutInflater.from(this).inflate(layoutRes, contentLayout, true);
    }

    @Override
    public void setContentView(View view) {
        contentLayout.addView(view);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        setWindowFocus(hasFocus);
    }

    /**
     * Static, so the value is shared by every instance: it holds whatever focus change any
     * NBBaseActivity received last.
     */
    static boolean isWindowFocus = false;

    public static boolean isWindowFocus() {
        return isWindowFocus;
    }

    private void setWindowFocus(boolean hasFocus) {
        isWindowFocus = hasFocus;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("OnPause", this.getRunningActivityName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", this.getRunningActivityName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null if trySetupData never ran, so the check avoids unbinding a binding
        // that was never made.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-key event is routed through ActivityUtil.goBack and consumed;
        // repeats from a held key and all other keys fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ActivityUtil.goBack(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private String getRunningActivityName() {
        String contextString = this.toString();
        // Relies on the default Object.toString form, class name then '@' then hash: for
        // "com.x.MainActivity@1a2b" it returns "MainActivity". A toString without '@' makes
        // indexOf return -1 and substring throw.
        return contextString.substring(contextString.lastIndexOf(".") + 1, contextString.indexOf("@"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the presenter only when one exists, after the superclass has
        // handled them.
        if (getPresenter() != null) {
            getPresenter().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called at the end of trySetupData, after the subclass onCreate() hook, so it can rely on
     * views bound there.
     */
    protected abstract void initNavigationBar();

    @Override
    protected abstract IPRESENTER getPresenter(IRetrofitService service);

    /**
     * No-argument hook called from trySetupData after ButterKnife binding; it is separate from the
     * lifecycle onCreate(Bundle).
     */
    protected abstract void onCreate();

    @Override
    protected abstract boolean tryStatusBarContent();

}
