/*
 * Shows a full-screen publishing menu whose pointer-shaped panel and cancel icon animate in, and
 * turns a tapped entry into settings on a shared DynamicParameter that is passed to the
 * OnPublishStateListener. onCreate binds the views and calls initView, which applies the pointer
 * margin and state, starts the entry animation, and builds one or two ViewPager pages. The first
 * page holds fixed publish options; the second is a three-column grid of MenuInfo entries, added
 * only for role types 1 and 2 with a non-empty menu list. Each tapped entry writes its type codes
 * into the same parameter object, calls the listener, then dismisses. Every dismissal first
 * animates the cancel icon back to zero rotation and only then closes the dialog.
 */
package com.zaldenia.uzan.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.CustomViewPagerAdapter;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.bean.MenuInfo;
import com.zaldenia.uzan.utils.WrapHeightGridLayoutManager;
import com.zaldenia.uzan.view.RoundedTriangleView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.util.UIUtil;

/**
 * Description : 三角形按钮发布弹窗
 */
public class TriangleArrowDialog extends Dialog {
    /**
     * Optional backdrop image; when it is null the blurImage view keeps whatever the layout gives
     * it.
     */
    private Bitmap mBlurBitmap;
    /**
     * Read only in initView, so setTriangleState must be called before the first show() to take
     * effect.
     */
    private int mTraiangleState;
    /**
     * Read only in initView, so setTriangleMarginLeft must be called before the first show() to
     * take effect.
     */
    private int mMarginLeft;
    private Context mContext;

    /**
     * One object is mutated by every option click, and each click sets only its own fields, so
     * values written by an earlier selection on the same object stay in place.
     */
    DynamicParameter mDynamicParameter;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.dialogRTV)
    RoundedTriangleView dialogRTV;

    @BindView(R.id.dialogTACancel)
    ImageView dialogTACancel;
    @BindView(R.id.blurImage)
    ImageView blurImage;

    /**
     * May be null; it is only read when roleType is 1 or 2.
     */
    private List<MenuInfo> menuInfoList;
    private int roleType; //用户身份

    public TriangleArrowDialog(@NonNull Context context, DynamicParameter dynamicParameter, List<MenuInfo> menuInfoList, int roleType, Bitmap blurBitmap) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.mDynamicParameter = dynamicParameter;
        this.menuInfoList = menuInfoList;
        this.roleType = roleType;
        mBlurBitmap = blurBitmap;
    }

    /**
     * Leaves menuInfoList null and roleType 0, so initView builds only the fixed options page.
     */
    public TriangleArrowDialog(@NonNull Context context, DynamicParameter dynamicParameter, Bitmap blurBitmap) {
        super(context, R.style.MyDialog);
        this.mDynamicParameter = dynamicParameter;
        this.mContext = context;
        mBlurBitmap = blurBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_triangle_arrow);
        // Binding must follow setContentView because the views are looked up in the dialog's
        // window, and initView needs the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // requestLayout makes the panel re-measure with the margin and state given through the
        // setters.
        dialogRTV.setTriangleMarginLeft(mMarginLeft);
        dialogRTV.setTriangleState(mTraiangleState);
        dialogRTV.requestLayout();

        initAnime();

        if (mBlurBitmap != null) {
            blurImage.setImageBitmap(mBlurBitmap);
        }

        // Page order is fixed: the options page is always first and the manager grid, when
        // present, second.
        List<View> viewList = new ArrayList<>();
        View customFunction = LayoutInflater.from(mContext).inflate(R.layout.dialog_circle_menu_custom_fun, null, false);
        initCustomListener(customFunction);
        viewList.add(customFunction);

        // Only role types 1 and 2 can get the manager page, and only when the menu list has at
        // least one entry; any other value leaves a single page.
        switch (roleType) {
            case 1:
            case 2:
                if (null != menuInfoList && menuInfoList.size() > 0) {
                    View managerFunction = LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview, null, false);
                    initManagerListener(managerFunction);
                    viewList.add(managerFunction);
                }
                break;
            default:
                break;
        }

        CustomViewPagerAdapter customViewPagerAdapter = new CustomViewPagerAdapter(viewList);
        viewPager.setAdapter(customViewPagerAdapter);
    }

    /**
     * Wires the five fixed options. For example, the second option sets ugcType 2, definite type 4
     * and temp type 2, then passes the object on and dismisses. With no listener set, a tap does
     * nothing and the dialog stays open.
     */
    private void initCustomListener(View customFunction) {
        customFunction.findViewById(R.id.showTAEssayRL).setOnClickListener(v -> {
            if (onPublishStateListener != null) {
                mDynamicParameter.setUgcType(1);
                mDynamicParameter.setDefiniteUGCType(3);
                mDynamicParameter.setTempType(1);
                onPublishStateListener.onState(mDynamicParameter);
                dismiss();
            }
        });

        customFunction.findViewById(R.id.showTAArticleRL).setOnClickListener(v -> {
            if (onPublishStateListener != null) {
                mDynamicParameter.setUgcType(2);
                mDynamicParameter.setDefiniteUGCType(4);
                mDynamicParameter.setTempType(2);
                onPublishStateListener.onState(mDynamicParameter);
                dismiss();
            }
        });

        // Unlike the first two options, this one sets media function type -1 and requires a
        // picture instead of setting a definite type.
        customFunction.findViewById(R.id.showTATakePhoto).setOnClickListener(v -> {
            if (onPublishStateListener != null) {
                mDynamicParameter.setUgcType(1);
                mDynamicParameter.setMediaFunctionType(-1);
                mDynamicParameter.setMustPic(true);
                mDynamicParameter.setTempType(1);
                onPublishStateListener.onState(mDynamicParameter);
                dismiss();
            }
        });

        customFunction.findViewById(R.id.showTAVote).setOnClickListener(v -> {
            if (onPublishStateListener != null) {
                mDynamicParameter.setUgcType(1);
                mDynamicParameter.setDefiniteUGCType(5);
                mDynamicParameter.setTempType(3);
                onPublishStateListener.onState(mDynamicParameter);
                dismiss();
            }
        });

        customFunction.findViewById(R.id.showTAVoteGallery).setOnClickListener(v -> {
            if (onPublishStateListener != null) {
                mDynamicParameter.setUgcType(1);
                mDynamicParameter.setMediaFunctionType(2);
                mDynamicParameter.setTempType(1);
                onPublishStateListener.onState(mDynamicParameter);
                dismiss();
            }
        });
    }

    /**
     * Fills the second page with a three-column grid whose height wraps its rows, one cell per
     * MenuInfo in list order.
     */
    private void initManagerListener(View managerFunction) {
        RecyclerView recyclerView = (RecyclerView) managerFunction.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapHeightGridLayoutManager(mContext, 3));
        recyclerView.setAdapter(new CommonAdapter<MenuInfo>(mContext, R.layout.item_manager_menu, menuInfoList) {
            @Override
            protected void convert(ViewHolder viewHolder, final MenuInfo menuInfo, int position) {

                // The cell's text view loses its layout margins and gets a 50 dp square icon.
                TextDrawable menuTitle = (TextDrawable) viewHolder.getView(R.id.menuText);
                String menuName = menuInfo.getColumnName();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menuTitle.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                // Appending an empty string turns a null name into the text "null".
                menuTitle.setText(menuName + "");
                menuTitle.setIconWidth((int) UIUtil.dp2px(mContext, 50));
                menuTitle.setIconHeight((int) UIUtil.dp2px(mContext, 50));

                int iconId = 0;
                // Icons are matched by exact column name. A name with no case leaves iconId at 0,
                // so no icon is set. A null name makes the string switch throw a
                // NullPointerException.
                switch (menuInfo.getColumnName()) {
                    case "\u6d3b\u52a8": {
                        iconId = R.mipmap.release_activity_icon;
                        break;
                    }
                    case "\u89c6\u9891": {
                        iconId = R.mipmap.release_video_icon;
                        break;
                    }
                    case "\u7247\u82b1": {
                        iconId = R.mipmap.release_trailer_icon;
                        break;
                    }
                    // This case and the next share the same stroke icon.
                    case "\u5b89\u6392": {
                        iconId = R.mipmap.release_stroke_icon;
                        break;
                    }
                    case "\u884c\u7a0b": {
                        iconId = R.mipmap.release_stroke_icon;
                        break;
                    }
                    case "\u56fe\u7247": {
                        iconId = R.mipmap.release_image_icon;
                        break;
                    }
                    case "\u660e\u661f": {
                        iconId = R.mipmap.release_star_icon;
                        break;
                    }
                }

                menuTitle.setLayoutParams(params);
                if (iconId != 0) {
                    menuTitle.setIconNormal(mContext.getResources().getDrawable(iconId));
                }

                // The handler is registered on the cell's showTAEssayRL view and repeats the name
                // match to choose the codes. A name with no case still reaches the listener, with
                // the object left unchanged.
                viewHolder.setOnClickListener(R.id.showTAEssayRL, view -> {
                    if (onPublishStateListener != null) {
                        switch (menuInfo.getColumnName()) {
                            case "\u6d3b\u52a8":
                                mDynamicParameter.setUgcType(3);
                                mDynamicParameter.setDefiniteUGCType(6);
                                mDynamicParameter.setTempType(4);
                                break;
                            // This case and the next both carry the column id as circum type and
                            // require a video. They differ only in periphery and temp type: 1 and
                            // 8 here, 4 and 9 next.
                            case "\u89c6\u9891":
                                mDynamicParameter.setUgcType(4);
                                mDynamicParameter.setDefiniteUGCType(7);
                                mDynamicParameter.setPeripheryType(1);
                                mDynamicParameter.setMediaFunctionType(4);
                                mDynamicParameter.setTempType(8);
                                mDynamicParameter.setCircumType(menuInfo.getColumnId());
                                mDynamicParameter.setMustVideo(true);
                                break;
                            case "\u7247\u82b1":
                                mDynamicParameter.setUgcType(4);
                                mDynamicParameter.setDefiniteUGCType(7);
                                mDynamicParameter.setPeripheryType(4);
                                mDynamicParameter.setMediaFunctionType(4);
                                mDynamicParameter.setTempType(9);
                                mDynamicParameter.setCircumType(menuInfo.getColumnId());
                                mDynamicParameter.setMustVideo(true);

                                break;
                            case "\u5b89\u6392":
                                mDynamicParameter.setUgcType(4);
                                mDynamicParameter.setDefiniteUGCType(7);
                                mDynamicParameter.setPeripheryType(3);
                                mDynamicParameter.setTempType(6);
                                mDynamicParameter.setCircumType(menuInfo.getColumnId());
                                break;
                            case "\u884c\u7a0b":
                                mDynamicParameter.setUgcType(4);
                                mDynamicParameter.setDefiniteUGCType(7);
                                mDynamicParameter.setPeripheryType(6);
                                mDynamicParameter.setTempType(5);
                                mDynamicParameter.setCircumType(menuInfo.getColumnId());
                                break;
                            // This is the only grid entry that requires a picture; it also sets
                            // media function type 3.
                            case "\u56fe\u7247":
                                mDynamicParameter.setUgcType(4);
                                mDynamicParameter.setDefiniteUGCType(7);
                                mDynamicParameter.setPeripheryType(2);
                                mDynamicParameter.setMediaFunctionType(3);
                                mDynamicParameter.setTempType(7);
                                mDynamicParameter.setCircumType(menuInfo.getColumnId());
                                mDynamicParameter.setMustPic(true);
                                break;
                            case "\u660e\u661f":
                                mDynamicParameter.setUgcType(4);
                                mDynamicParameter.setDefiniteUGCType(7);
                                mDynamicParameter.setPeripheryType(5);
                                mDynamicParameter.setTempType(10);
                                mDynamicParameter.setCircumType(menuInfo.getColumnId());
                                break;
                        }

                        onPublishStateListener.onState(mDynamicParameter);
                        dismiss();
                    }
                });
            }
        });

    }

    /**
     * Only stored here; it takes effect when initView runs.
     */
    public void setTriangleMarginLeft(int marginLeft) {
        this.mMarginLeft = marginLeft;
    }

    /**
     * The cancel icon turns to 45 degrees over 300 ms after a 100 ms delay. The panel plays
     * dialog_enter with the same offset, and fill-after keeps it at the animation's end state.
     */
    private void initAnime() {
        dialogTACancel.animate().rotation(45f)
                .setDuration(300).setStartDelay(100).start();
        Animation dialogEnter = AnimationUtils.loadAnimation(mContext, R.anim.dialog_enter);
        dialogEnter.setStartOffset(100);
        dialogEnter.setFillAfter(true);
        dialogEnter.setFillBefore(false);
        dialogRTV.startAnimation(dialogEnter);
    }

    /**
     * Only stored here; it takes effect when initView runs.
     */
    public void setTriangleState(int triangleState) {
        this.mTraiangleState = triangleState;
    }

    /**
     * Cancel goes through onDismiss so it gets the same closing animation as every other
     * dismissal.
     */
    @OnClick(R.id.dialogTACancel)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.dialogTACancel:
                onDismiss();
                break;
        }
    }

    public OnPublishStateListener getOnPublishStateListener() {
        return onPublishStateListener;
    }

    public void setOnPublishStateListener(OnPublishStateListener onPublishStateListener) {
        this.onPublishStateListener = onPublishStateListener;
    }

    OnPublishStateListener onPublishStateListener;

    public interface OnPublishStateListener {
        void onState(DynamicParameter dynamicParameter);
    }

    /**
     * Overriding dismiss sends every close, including the option clicks, through the rotation
     * animation.
     */
    @Override
    public void dismiss() {
        onDismiss();
    }

    /**
     * Rotates the cancel icon from its current angle back to 0 over 300 ms; the dialog itself
     * closes only in onAnimationEnd.
     */
    public void onDismiss() {
        ObjectAnimator dialogCancelAnime = ObjectAnimator.ofFloat(dialogTACancel, "rotation", 0f);
        dialogCancelAnime.setDuration(300);
        dialogCancelAnime.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Calls Dialog.dismiss directly; calling this class's dismiss here would start the
                // animation again instead of closing.
                TriangleArrowDialog.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        dialogCancelAnime.start();
    }

    /**
     * Adds nothing to Dialog.show; onCreate, and with it initView, runs on the first show.
     */
    @Override
    public void show() {
        super.show();
    }
}
