/*
 * Shows a popup sized to the display that offers publishing choices over a blurred view, split
 * into ViewPager pages. The caller builds it, calls init with the view to blur, sets the listener,
 * then calls showMoreWindow. init fills pageList and sets mWidth and mHeight, and showMoreWindow
 * reads both. Every option writes type codes into the one shared DynamicParameter, passes it to
 * the listener and closes the window. Opening plays a circular reveal on bgView and a staggered
 * rise of the first page's rows, and closing plays the reveal backwards before dismissing.
 */
package com.zaldenia.uzan.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.CustomViewPagerAdapter;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.bean.MenuInfo;
import com.zaldenia.uzan.utils.WrapHeightGridLayoutManager;
import com.zaldenia.uzan.widget.TextDrawable;
import com.ms_square.etsyblur.BlurringView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.util.UIUtil;

public class MoreWindow extends PopupWindow {
    /**
     * Activity that supplies the window, display metrics, inflater and resources. It is also the
     * context for the grid adapter.
     */
    private Activity mContext;
    private List<MenuInfo> menuInfoList;
    /**
     * ViewPager pages in order. Index 0 is always the fixed options layout, which showAnimation
     * casts to LinearLayout. init only appends, so calling it twice would add the pages again.
     */
    private List<View> pageList = new ArrayList<>();
    private View bgView;
    private ImageView close;
    /**
     * Display size in pixels from init. Both stay 0 until init runs, and the reveal centre in
     * showMoreWindow and closeAnimation depends on them.
     */
    private int mWidth;
    private int mHeight;
    /**
     * One object shared by every option handler and never reset between taps. Fields that a chosen
     * case does not set keep whatever the caller or an earlier tap left, such as mustVideo after
     * the photo option.
     */
    DynamicParameter mDynamicParameter;
    OnPublishStateListener onPublishStateListener;
    /**
     * Only 1 or 2 adds the managed-menu page. The first constructor leaves it at 0, so that page
     * never appears for it.
     */
    private int roleType;

    /**
     * A no-arg Handler binds to the looper of the constructing thread, so all posted animation
     * steps run there.
     */
    private Handler mHandler = new Handler();

    public interface OnPublishStateListener {
        void onState(DynamicParameter dynamicParameter);
    }

    /**
     * True only for the first constructor. It makes init clear the blur view's margins.
     */
    private boolean frommain = false;

    /**
     * Marks the caller's parameter object as forward and commentate before any option is picked.
     * menuInfoList stays null here.
     */
    public MoreWindow(Activity context, DynamicParameter dynamicParameter) {
        this.mContext = context;
        this.mDynamicParameter = dynamicParameter;
        mDynamicParameter.setForward(true);
        mDynamicParameter.setCommentate(true);
        frommain = true;
    }

    /**
     * Unlike the other constructor, this one leaves forward and commentate untouched. It keeps the
     * list and role that decide whether a second page is built.
     */
    public MoreWindow(@NonNull Activity context, DynamicParameter dynamicParameter, List<MenuInfo> menuInfoList, int roleType) {
        this.mContext = context;
        this.mDynamicParameter = dynamicParameter;
        this.menuInfoList = menuInfoList;
        this.roleType = roleType;
    }

    /**
     * Must run before showMoreWindow, because it creates bgView, close and pageList. Width and
     * height start at the full display metrics, and showMoreWindow later replaces the height.
     */
    public void init(View blurredView) {
        //获取手机屏幕信息
        Rect frame = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        DisplayMetrics metrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        //设置屏幕宽高
        setWidth(mWidth);
        setHeight(mHeight);
        //加载布局
        RelativeLayout baseView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.more_window, null);
        ViewPager viewPager = (ViewPager) baseView.findViewById(R.id.viewPager);
        setContentView(baseView);
        // The options page is inflated apart from baseView and becomes pageList[0]. Its click
        // handlers are bound below.
        LinearLayout recyclerViewLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.more_window_layout, null);
        close = (ImageView) baseView.findViewById(R.id.iv_close);
        //关闭窗口
        close.setOnClickListener(v -> {
            // Skips the close animation if the window is already dismissed, which avoids a second
            // reveal on a detached view.
            if (MoreWindow.this.isShowing()) {
                closeAnimation();
            }
        });
        //高斯模糊
        BlurringView blurringView = (BlurringView) baseView.findViewById(R.id.blurring_view);
        if (frommain) {
            ViewGroup.LayoutParams layoutParams = blurringView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                // Layout params that are not margin params are copied into MarginLayoutParams so
                // that setMargins can take effect.
                marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            }
            marginLayoutParams.setMargins(0, 0, 0, 0);
            blurringView.setLayoutParams(marginLayoutParams);
        }
        // blurredView is the view that the blur layer renders behind the menu.
        blurringView.blurredView(blurredView);
        //黑色背景
        bgView = baseView.findViewById(R.id.rel);
        // A tap on the dark backdrop closes the window the same way as the close icon.
        bgView.setOnClickListener(v -> closeAnimation());


        // Every handler below writes into the same mDynamicParameter. While no listener is set, a
        // tap does nothing and leaves the window open.
        recyclerViewLayout.findViewById(R.id.showTAArticleRL).setOnClickListener(v -> {
            if (null != onPublishStateListener) {
                // Article option: ugc 2, definite type 4, temp type 2. It leaves mediaFunctionType
                // and mustPic as they were.
                mDynamicParameter.setUgcType(2);
                mDynamicParameter.setDefiniteUGCType(4);
                mDynamicParameter.setTempType(2);
                onPublishStateListener.onState(mDynamicParameter);
                closeAnimation();
            }
        });
        //拍照上传
        recyclerViewLayout.findViewById(R.id.showTATakePhoto).setOnClickListener(v -> {
            if (null != onPublishStateListener) {
                //图片:ugc 1
                mDynamicParameter.setUgcType(1);
                // -1 is the media function code for a camera shot, unlike 2 for the gallery import
                // below.
                mDynamicParameter.setMediaFunctionType(-1);
                //必须有图片
                mDynamicParameter.setMustPic(true);
                //传递type
                mDynamicParameter.setTempType(1);
                onPublishStateListener.onState(mDynamicParameter);
                closeAnimation();
            }
        });
        //投票
        recyclerViewLayout.findViewById(R.id.showTAVote).setOnClickListener(v -> {
            if (null != onPublishStateListener) {
                //图片:ugc 1
                mDynamicParameter.setUgcType(1);
                //投票:ugc 5
                mDynamicParameter.setDefiniteUGCType(5);
                //投票:type 3
                mDynamicParameter.setTempType(3);
                // Vote sets mustPic false explicitly, so a picture requirement left by an earlier
                // photo tap does not carry over.
                mDynamicParameter.setMediaFunctionType(0);
                mDynamicParameter.setMustPic(false);
                onPublishStateListener.onState(mDynamicParameter);
                closeAnimation();
            }
        });
        //相册导入
        recyclerViewLayout.findViewById(R.id.showTAVoteGallery).setOnClickListener(v -> {
            if (null != onPublishStateListener) {
                //图片:ugc 1
                mDynamicParameter.setUgcType(1);
                //图片集:账户类型 2 优酱
                mDynamicParameter.setMediaFunctionType(2);
                //传递type
                mDynamicParameter.setTempType(1);
                onPublishStateListener.onState(mDynamicParameter);
                closeAnimation();
            }
        });
        // The fixed options page is added first, so it always sits at index 0.
        pageList.add(recyclerViewLayout);

        switch (roleType) {
            case 1:
            case 2:
                // A null or empty menu list gives roles 1 and 2 only the options page, the same as
                // any other role.
                if (null != menuInfoList && menuInfoList.size() > 0) {
                    View menuView = LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview, null, false);
                    initManagerListener(menuView);
                    pageList.add(menuView);
                }
                break;
            default:
                break;
        }

        //设置适配器
        CustomViewPagerAdapter viewPagerAdapter = new CustomViewPagerAdapter(pageList);
        viewPager.setAdapter(viewPagerAdapter);
        //可触
        setOutsideTouchable(true);
        setFocusable(true);
        // Clipping off lets the popup extend past the screen bounds, so the backdrop can cover the
        // system bar areas.
        setClippingEnabled(false);
    }

    /**
     * Builds the second page as a four-column grid with one cell per MenuInfo. Each cell gets an
     * icon chosen by column name and a click that writes the matching periphery codes into
     * mDynamicParameter.
     */
    private void initManagerListener(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapHeightGridLayoutManager(mContext, 4));

        recyclerView.setAdapter(new CommonAdapter<MenuInfo>(mContext, R.layout.item_manager_menu, menuInfoList) {
            @Override
            protected void convert(ViewHolder viewHolder, MenuInfo layoutItem, int position) {
                //获取控件
                TextDrawable tv = viewHolder.getView(R.id.menuText);
                String columnName = layoutItem.getColumnName();
                //高度参数
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                // Concatenating with an empty string turns a null name into the text "null" rather
                // than passing null to setText.
                tv.setText(columnName + "");
                // The icon is a 50dp square converted to pixels, for example 150 px at density 3.
                tv.setIconWidth((int) UIUtil.dp2px(mContext, 50));
                tv.setIconHeight((int) UIUtil.dp2px(mContext, 50));
                int iconId = 0;
                // A String switch compares with equals. "安排" and "行程" share one icon, and a name
                // not listed leaves iconId at 0.
                switch (layoutItem.getColumnName()) {
                    case "明星":
                        iconId = R.mipmap.release_star_icon;
                        break;
                    case "视频":
                        iconId = R.mipmap.release_video_icon;
                        break;
                    case "片花":
                        iconId = R.mipmap.release_trailer_icon;
                        break;
                    case "安排":
                    case "行程":
                        iconId = R.mipmap.release_stroke_icon;
                        break;
                    case "图片":
                        iconId = R.mipmap.release_image_icon;
                        break;
                    case "活动":
                        iconId = R.mipmap.release_activity_icon;
                        break;
                    default:
                        break;
                }

                tv.setLayoutParams(params);
                // Zero means no icon matched, so setIconNormal is skipped and the cell keeps its
                // existing icon.
                if (iconId != 0) {
                    tv.setIconNormal(mContext.getResources().getDrawable(iconId));
                }
                // The click handler is rebound on each bind, so a recycled holder always acts for
                // its current item.
                viewHolder.setOnClickListener(R.id.showTAEssayRL, v -> {
                    if (null != onPublishStateListener) {
                        // Each case sets ugc 4 and definite type 7 except "活动", which sets ugc 3
                        // and definite type 6. "安排" and "行程" differ in periphery (3 versus 6) and
                        // temp type (6 versus 5). An unmatched name still reaches the listener
                        // with the parameter unchanged.
                        switch (layoutItem.getColumnName()) {
                            case "活动":
                                //图文:ugc 3
                                mDynamicParameter.setUgcType(3);
                                mDynamicParameter.setDefiniteUGCType(6);
                                //活动:type 4
                                mDynamicParameter.setTempType(4);

                                break;
                            case "视频":
                                //视频:ugc 4
                                mDynamicParameter.setUgcType(4);
                                //周边:ugc 7
                                mDynamicParameter.setDefiniteUGCType(7);
                                //视频:周边 1
                                mDynamicParameter.setPeripheryType(1);
                                //视频:账户类型 4
                                mDynamicParameter.setMediaFunctionType(4);
                                //视频:传递type:8
                                mDynamicParameter.setTempType(8);
                                //视频用circumType 传递频道id
                                mDynamicParameter.setCircumType(layoutItem.getColumnId());
                                // Only the two video cases and "图片" set mustVideo and mustPic. The
                                // other cases keep the earlier values.
                                mDynamicParameter.setMustVideo(true);
                                mDynamicParameter.setMustPic(false);
                                break;
                            case "片花":
                                //视频:ugc 4
                                mDynamicParameter.setUgcType(4);
                                //周边:ugc 7
                                mDynamicParameter.setDefiniteUGCType(7);
                                //片花:周边 4
                                mDynamicParameter.setPeripheryType(4);
                                //片花:账户类型 4
                                mDynamicParameter.setMediaFunctionType(4);
                                //片花:传递type 9
                                mDynamicParameter.setTempType(9);
                                //片花用circumType 传递频道id
                                mDynamicParameter.setCircumType(layoutItem.getColumnId());
                                mDynamicParameter.setMustVideo(true);
                                mDynamicParameter.setMustPic(false);
                                break;
                            case "安排":
                                //行程:ugc 4
                                mDynamicParameter.setUgcType(4);
                                //周边:ugc 7
                                mDynamicParameter.setDefiniteUGCType(7);
                                //安排:周边 3
                                mDynamicParameter.setPeripheryType(3);
                                //安排:传递type
                                mDynamicParameter.setTempType(6);
                                //安排用circumType 传递频道id
                                mDynamicParameter.setCircumType(layoutItem.getColumnId());
                                break;
                            case "行程":
                                //行程:ugc 4
                                mDynamicParameter.setUgcType(4);
                                //周边:ugc 7
                                mDynamicParameter.setDefiniteUGCType(7);
                                //行程:周边 6
                                mDynamicParameter.setPeripheryType(6);
                                //行程:传递type
                                mDynamicParameter.setTempType(5);
                                //行程用circumType 传递频道id
                                mDynamicParameter.setCircumType(layoutItem.getColumnId());
                                break;
                            case "图片":
                                //图片:ugc 4
                                mDynamicParameter.setUgcType(4);
                                //周边:ugc 7
                                mDynamicParameter.setDefiniteUGCType(7);
                                //画廊:周边 2
                                mDynamicParameter.setPeripheryType(2);
                                //画廊:账户类型 3
                                mDynamicParameter.setMediaFunctionType(3);
                                //画廊:传递type
                                mDynamicParameter.setTempType(7);
                                //画廊用circumType 传递频道id
                                mDynamicParameter.setCircumType(layoutItem.getColumnId());

                                mDynamicParameter.setMustPic(true);
                                mDynamicParameter.setMustVideo(false);
                                break;
                            case "明星":
                                //明星:ugc 4
                                mDynamicParameter.setUgcType(4);
                                //周边:ugc 7
                                mDynamicParameter.setDefiniteUGCType(7);
                                //明星:周边 5
                                mDynamicParameter.setPeripheryType(5);
                                //明星:传递type
                                mDynamicParameter.setTempType(10);
                                //明星用circumType 传递频道id
                                mDynamicParameter.setCircumType(layoutItem.getColumnId());
                                break;
                            default:
                                break;
                        }

                        // This path calls dismiss() directly. It plays no reveal and does not
                        // rotate the close icon back, unlike the options page.
                        onPublishStateListener.onState(mDynamicParameter);
                        dismiss();
                    }
                });
            }
        });
    }

    public OnPublishStateListener getOnPublishStateListener() {
        return onPublishStateListener;
    }

    public void setOnPublishStateListener(OnPublishStateListener onPublishStateListener) {
        this.onPublishStateListener = onPublishStateListener;
    }

    /*
     * 获取虚拟按键栏高度
	 */
    public int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        return res.getDimensionPixelSize(resourceId);
    }

    /**
     * 判断是否有虚拟按键，
     *
     * @param context 上下文
     * @param window  一般为当前activity
     * @return true 为显示虚拟按键，反之不显示
     */
    private static boolean checkNavigationBarShow(@NonNull Context context, @NonNull Window window) {

        // Guesses whether a navigation bar takes space by comparing the display's real size with
        // what the window actually gets.
        boolean show;
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        View decorView = window.getDecorView();
        Configuration conf = context.getResources().getConfiguration();
        if (Configuration.ORIENTATION_LANDSCAPE == conf.orientation) {
            View contentView = decorView.findViewById(android.R.id.content);
            // In landscape the bar sits at the side. Real width 1920 against content width 1794
            // gives true, and equal widths give false.
            show = (point.x != contentView.getWidth());
        } else {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            // In portrait the bar sits at the bottom. A visible frame ending at 1794 on a
            // 1920-pixel-high display gives true.
            show = (rect.bottom != point.y);
        }
        return show;
    }

    /**
     * Needs init to have run. The window height becomes the anchor view's height, replacing the
     * display height set in init.
     */
    public void showMoreWindow(View view) {
        setHeight(view.getHeight());
        // With a navigation bar the popup is pinned to the top, and without one to the bottom. In
        // both cases it starts at x 0.
        if (checkNavigationBarShow(mContext, mContext.getWindow())) {
            showAtLocation(view, Gravity.TOP | Gravity.START, 0, 0);

        } else {
            showAtLocation(view, Gravity.BOTTOM | Gravity.START, 0, 0);
        }

        // The reveal is posted so it runs on a later looper turn, after showAtLocation has added
        // the window. Any exception is printed, and the window simply shows without the reveal.
        mHandler.post(() -> {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The reveal is centred at half the screen width, 25dp above
                    // the bottom. On a 1080x1920 screen at density 3 that is (540, 1845). The
                    // radius grows from 0 to bgView's height over 300 ms.
                    int cx = mWidth / 2;
                    int cy = (int) (mHeight - fromDpToPx(25f));
                    Animator mAnimator = ViewAnimationUtils.createCircularReveal(bgView, cx, cy, 0, bgView.getHeight());
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }
                    });
                    mAnimator.setDuration(300);
                    mAnimator.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Animates the rows of the options page, which init always puts at index 0.
        showAnimation((LinearLayout) pageList.get(0));
    }

    /**
     * Rotates the close icon to 45 degrees, then reveals each child of R.id.lin in turn. A missing
     * lin or a failing cast is caught and printed, leaving the rows in their current state.
     */
    private void showAnimation(final ViewGroup layout) {
        try {
            LinearLayout lin = (LinearLayout) layout.findViewById(R.id.lin);
            mHandler.post(() -> close.animate().rotation(45).setDuration(400));
            int dur = 50;
            int startDelay = 100;
            for (int i = 0; i < lin.getChildCount(); i++) {
                final View child = lin.getChildAt(i);
                // Child i starts after 100 + 50*i ms. Children 0 to 3 begin at 100, 150, 200 and
                // 250 ms, which gives the staggered rise.
                mHandler.postDelayed(() -> {
                    child.setVisibility(View.VISIBLE);
                    // Each row is made visible and slides up from 600 px below its place to 0 over
                    // 200 ms, with a KickBackAnimator as evaluator.
                    final ValueAnimator animator = ObjectAnimator.ofFloat(child, "translationY", 600, 0);
                    animator.setDuration(200);
                    KickBackAnimator kickAnimator = new KickBackAnimator();
                    kickAnimator.setDuration(150);
                    animator.setEvaluator(kickAnimator);
                    animator.start();
                }, dur * i + startDelay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rotates the close icon back to 0 and shrinks the reveal from bgView's height to 0 around the
     * same centre used to open it. If the reveal throws, the exception is caught and dismiss is
     * never reached, so the window stays open.
     */
    private void closeAnimation() {
        mHandler.post(() -> close.animate().rotation(0).setDuration(300));
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int cx = mWidth / 2;
                int cy = (int) (mHeight - fromDpToPx(25f));
                Animator mAnimator = ViewAnimationUtils.createCircularReveal(bgView, cx, cy, bgView.getHeight(), 0);
                mAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // From LOLLIPOP on, dismiss() is reached from here, so the window stays up
                        // until the 300 ms shrink ends. Older versions dismiss at once.
                        MoreWindow.this.dismiss();
                    }
                });
                mAnimator.setDuration(300);
                mAnimator.start();
            } else {
                MoreWindow.this.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the system display density, not the activity's resources. 25dp at density 3.0 gives 75
     * px.
     */
    private float fromDpToPx(float dp) {
        return (dp) * Resources.getSystem().getDisplayMetrics().density;
    }


}
