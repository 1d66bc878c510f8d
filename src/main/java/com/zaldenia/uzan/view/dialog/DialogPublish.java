/*
 * Presents five publish choices in a full-width dialog fragment whose vertical position comes from
 * an offset. Tapping a choice passes the matching string resource text to the listener and
 * dismisses the dialog. getInstance() returns the existing shared instance, while getInstance(int)
 * always creates a new one, stores offY in its arguments and makes it the shared instance.
 * onCreateView reads offY back from the arguments, then sets up the window and inflates and binds
 * the layout. The listener must be set before the user taps, because onViewClick calls it
 * unchecked.
 */
package com.zaldenia.uzan.view.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldenia.uzan.R;

import net.eldazo.common.util.ScreenUtils;

/**
 * 带5个发布选项的dialog
 */
public class DialogPublish extends DialogFragment {

    // 选择发布类型
    private OnSelectListener listener;
    /**
     * Shared by both getInstance overloads. The int overload replaces it on each call.
     */
    private static volatile DialogPublish instance;
    /**
     * The tag that show(FragmentManager) uses when adding the fragment.
     */
    private static final String Dialog_TAG = "DialogCommunitySort";

    /**
     * The offset read from the arguments. It is 0 when there are none, as with an instance made by
     * getInstance().
     */
    private int offY=0;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelectListener(String string);
    }

    /**
     * 单例模式
     */
    public static DialogPublish getInstance() {
        // Returns whatever instance exists, including one made by getInstance(int) with its
        // offset. Only a first call with no instance yet creates one without arguments.
        if (instance == null) {
            instance = new DialogPublish();
        }
        return instance;
    }
    public static DialogPublish getInstance(int offY) {
        // Always builds a fresh instance. The offset is kept in the arguments, which a fragment
        // retains when it is recreated, rather than only in a field.
        instance = new DialogPublish();
        Bundle b = new Bundle();
        b.putInt("offY", offY);
        instance.setArguments(b);
        instance.setArguments(b);
        return instance;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Reading the offset here means offY comes from the arguments every time the view is
        // created.
        Bundle bundle = getArguments();
        if (bundle != null) {
            offY = bundle.getInt("offY", 0);
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置dialog的宽高为屏幕的宽高
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置动画
        lp.windowAnimations = R.style.BottomToTopAnim;
        // Translucent navigation lets the window extend behind the navigation bar.
        lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        lp.gravity = Gravity.TOP| Gravity.LEFT;
        // Because gravity is TOP|LEFT, y is measured down from the top. Example: offY 800, a
        // status height of 60 and a getDaoHangHeight of 120 give lp.y = 620.
        lp.y = offY- ScreenUtils.getStatusHeight(getContext()) - ScreenUtils.getDaoHangHeight(getContext());
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.dialog_publish, container, false);
        ButterKnife.bind(this, view);
        // The transparent ColorDrawable(0) leaves only the layout's own background visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onResume() { // 在fragment中很重要的一个生命周期函数，也就是页面恢复后可见时会执行的函数。
        super.onResume();
    }

    @Override
    public void onStart() {  // 在fragment中也是很重要的一个生命周期函数，当fragment开始被呈现给用户时被执行
        super.onStart();
    }

    @OnClick({R.id.takePhotoLayout, R.id.galleryLayout, R.id.shorArticleLayout, R.id.articleLayout, R.id.voteLayout})
    void onViewClick(View view) {
        // Each choice sends a string loaded from resources, so a listener that matches on text
        // must use the same resources. There is no cancel case in this switch.
        switch (view.getId()) {
            case R.id.takePhotoLayout:
                listener.onSelectListener(getResources().getString(R.string.take_photo));
                dismiss();
                break;
            case R.id.galleryLayout:
                listener.onSelectListener(getResources().getString(R.string.gallery));
                dismiss();
                break;
            case R.id.shorArticleLayout:
                listener.onSelectListener(getResources().getString(R.string.shor_article));
                dismiss();
                break;
            case R.id.articleLayout: //文章
                listener.onSelectListener(getResources().getString(R.string.article));
                dismiss();
                break;
            case R.id.voteLayout:
                listener.onSelectListener(getResources().getString(R.string.vote));
                dismiss();
                break;

        }
    }

    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, Dialog_TAG);
    }
}
