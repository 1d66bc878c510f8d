/*
 * Shows a bottom-anchored dialog that hosts an emoji picker fragment and relays its picks and
 * backspace taps to a listener. getInstance stores three strings in the arguments. onCreateView
 * configures the window, inflates the layout and puts an EmojiconsFragment into the container via
 * the child fragment manager. The dialog implements both emoji callback interfaces and forwards
 * each call to OnSelectListener when one is set.
 */
package com.zaldenia.uzan.view.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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

import com.zaldenia.uzan.R;
import com.emotion.emojicon.EmojiconGridFragment;
import com.emotion.emojicon.EmojiconsFragment;
import com.emotion.emojicon.emoji.Emojicon;

public class DialogEmotionFragment extends DialogFragment implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    private static final String TAG = "DialogEmotionFragment";

    private Context mContext;
    private OnSelectListener listener;

    /**
     * The three strings are stored under the keys "content", "cancleName" and "sureName".
     */
    public static DialogEmotionFragment getInstance(String content, String cancleName, String sureName) {
        DialogEmotionFragment fragment = new DialogEmotionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("cancleName", cancleName);
        bundle.putString("sureName", sureName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the Activity overload is overridden, so this is the one place the context gets stored.
     */
    @Override
    public void onAttach(Activity activity) {
        mContext = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //设置无标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The window spans the full width, wraps its height and sits at the bottom. It uses the
        // same animation style as the other dialogs.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //取消内部填充
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.MyDialogStyleBottom;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());

        View rootView = inflater.inflate(R.layout.dialog_emotion, container, false);
        ButterKnife.bind(this, rootView);

        initView();

        //父布局透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return rootView;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initView() {
        // A child fragment manager is used so that the emoji fragment belongs to this dialog and
        // is removed with it. replace swaps out any fragment already in emojFrameLayout rather
        // than stacking another on top.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.emojFrameLayout, EmojiconsFragment.newInstance(false))
                .commit();
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Without a listener (the system recreated the fragment) a tap does nothing.
        if (listener != null) listener.onEmojiconClicked(emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Same guard as the emoji tap: backspace does nothing when no listener is set.
        if (listener != null) listener.onEmojiconBackspaceClicked(v);
    }

    public void showDialog(FragmentManager supportFragmentManager) {
        super.show(supportFragmentManager, TAG);
    }

    /**
     * Both callbacks must be implemented, because the dialog forwards each emoji event through
     * this single listener.
     */
    public interface OnSelectListener {
        void onEmojiconClicked(Emojicon emojicon);

        void onEmojiconBackspaceClicked(View v);
    }
}
