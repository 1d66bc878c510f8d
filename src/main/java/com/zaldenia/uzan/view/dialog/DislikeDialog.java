/*
 * Shows a popup listing labels as tappable chips and sends the user's choice for one target
 * through the presenter. The caller builds it with getInstance, may call setTriangleState and
 * setListener, then showDialog. onCreateView reads the arguments and styles the window, and
 * trySetupData starts loading labels. update turns the loaded labels into chips that toggle ids in
 * choseList. The button's onClick sends the chosen ids, and domarkback closes the dialog.
 */
package com.zaldenia.uzan.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.LabelBean;
import com.zaldenia.uzan.fragment.contract.ILableConstract;
import com.zaldenia.uzan.fragment.presenter.LabelPresenter;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.view.FlowLayout;
import com.zaldenia.uzan.view.RoundedTriangleView;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.UIUtil;
import net.eldazo.lib.BaseDialogFragment;

/**
 * 点击不感兴趣弹窗
 */
public class DislikeDialog extends BaseDialogFragment<IUZService, ILableConstract.ILablePresenter, AppCompatActivity> implements ILableConstract.ILableView {

    /**
     * The three bound views are filled by ButterKnife.bind in onCreateView and set back to null by
     * the binding's unbind, so they are only usable in between.
     */
    @BindView(R.id.notInterestedParent)
    RoundedTriangleView notInterestedParent;

    @BindView(R.id.flowlayout)
    FlowLayout flowLayout;

    @BindView(R.id.notinterest)
    TextView notinterest;

    /**
     * markType and targetId come from the arguments in onCreateView and are passed unchanged to
     * every doMark call.
     */
    private int markType;

    private String targetId;

    /**
     * Set in onAttach and used to build chips and convert dp sizes, so it is null before the
     * fragment is attached.
     */
    private Context mContext;

    private static final String TAG = "DislikeDialog";

    private CircleInfo circleInfo;

    /**
     * Ids of the selected chips in tap order, with no duplicates because a second tap removes the
     * id instead of adding it.
     */
    private ArrayList<Long> choseList = new ArrayList<>();

    private List<LabelBean> list = new ArrayList<>();

    /**
     * Read only in onCreateView, so setTriangleState has an effect only if called before the view
     * is created.
     */
    private int mState = RoundedTriangleView.TOP;

    private OnSelectListener listener;

    /**
     * Only chooses the button's starting text, and it is false when the arguments leave it out.
     */
    private boolean fromuserinfo = false;

    public interface OnSelectListener {
        void onSelectListener();
    }

    @Override
    public void update(ArrayList<LabelBean> arrayList) {
        // A null list leaves the current chips and list untouched.
        if (arrayList == null) return;

        list.clear();
        list.addAll(arrayList);
        // Each label gets its own copy of these drawables; the colours are shared. A tap swaps between
        // the plain and selected pair.
        final Drawable shape = getResources().getDrawable(R.drawable.dialog_shape_textview);
        final Drawable shape_select = getResources().getDrawable(R.drawable.dialog_shape_textview_selected);
        final int color333333 = getResources().getColor(R.color.color333333);
        final int skyblue = getResources().getColor(R.color.skyBlue);
        int dimen15 = getResources().getDimensionPixelOffset(R.dimen.dp15);
        int dimen8 = getResources().getDimensionPixelOffset(R.dimen.dp8);
        TextView textView;
        // Each label becomes one chip, and the chip's tag holds the label id as a Long so the
        // click handler can unbox it.
        for (LabelBean bean : arrayList) {
            textView = new TextView(mContext);
            textView.setText(bean.getLabelName());
            textView.setBackground(shape.getConstantState().newDrawable());
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(dimen15, dimen8, dimen15, dimen8);
            textView.setTag(Long.valueOf(bean.getId()));
            textView.setOnClickListener((view) -> {
                long id = (Long) view.getTag();
                // A tap toggles the chip: a chosen id is removed and restyled plain, otherwise it
                // is added and restyled selected.
                if (choseList.contains(id)) {
                    choseList.remove(Long.valueOf(id));
                    view.setBackground(shape.getConstantState().newDrawable());
                    ((TextView) view).setTextColor(color333333);
                } else {
                    choseList.add(id);
                    view.setBackground(shape_select.getConstantState().newDrawable());
                    ((TextView) view).setTextColor(skyblue);
                }
                // After any tap the button shows the title text when nothing is chosen and the
                // confirm text otherwise, replacing the text set in onCreateView.
                if (choseList.size() == 0) {
                    notinterest.setText(R.string.dialog_not_interested_title);
                } else {
                    notinterest.setText(R.string.sure);
                }
            });
            flowLayout.addView(textView);
        }
    }

    @Override
    public void domarkback() {
       // Runs when marking completes. Without a listener (the system recreated the fragment)
       // nothing more happens.
       if (listener != null) listener.onSelectListener();
        // The dialog closes after marking whether or not a listener was set.
        dismiss();
    }

    @Override
    protected ILableConstract.ILablePresenter getPresenter(IRetrofitService<IUZService> iUZServiceIRetrofitService) {
        // The presenter gets this dialog as its view, which is how the label list and the mark
        // result come back here.
        return new LabelPresenter(this, iUZServiceIRetrofitService);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        // Starts loading the labels, and the chips are built only when update receives them.
        getPresenter().getLabelList();
    }

    @Override
    public void onAttach(Activity activity) {
        // mContext is set before super.onAttach so it is already in place for anything the base
        // class runs during attach.
        mContext = activity;
        super.onAttach(activity);
    }

    /**
     * Both factories store their values under the keys that onCreateView reads. This one leaves
     * out fromuserinfo, so the button starts with the "not interested" text.
     */
    public static DislikeDialog getInstance(String targetId, int markType) {
        DislikeDialog dislikeDialog = new DislikeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("targetid", targetId);
        bundle.putInt("marktype", markType);
        dislikeDialog.setArguments(bundle);
        return dislikeDialog;
    }

    public static DislikeDialog getInstance(String targetId, int markType, boolean fromuserinfo) {
        DislikeDialog dislikeDialog = new DislikeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("targetid", targetId);
        bundle.putInt("marktype", markType);
        bundle.putBoolean("fromuserinfo", fromuserinfo);
        dislikeDialog.setArguments(bundle);
        return dislikeDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Removes the title and makes the window full width, wrapping its content and centered,
        // with the bottom dialog animation style.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.windowAnimations = R.style.MyDialogStyleBottom;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.dialog_label, container, false);
        ButterKnife.bind(this, view);
        // Assumes the dialog came from getInstance, because the bundle is used without a null
        // check.
        Bundle bundle = getArguments();
        markType = bundle.getInt("marktype");
        targetId = bundle.getString("targetid");
        fromuserinfo = bundle.getBoolean("fromuserinfo", false);
        // Shapes the popup's triangle pointer: 3dp corners, a 10dp by 5dp triangle set 20dp from
        // the right edge, pointing the way mState says.
        notInterestedParent.setFillet((int) UIUtil.dp2px(mContext, 3.0F));
        notInterestedParent.setTriangleMarginRight((int) UIUtil.dp2px(mContext, 20.0F));
        notInterestedParent.setTriangleState(mState);
        notInterestedParent.setTriangleWidth((int) UIUtil.dp2px(mContext, 10.0F));
        notInterestedParent.setTriangleHeight((int) UIUtil.dp2px(mContext, 5.0F));

        if (fromuserinfo) {
            notinterest.setText("确定");
        } else {
            notinterest.setText("不感兴趣");
        }

        // A transparent window background so only the rounded triangle view is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    /**
     * Takes a RoundedTriangleView TOP or BOTTOM value and stores it until onCreateView applies it.
     */
    public void setTriangleState(int mState) {
        this.mState = mState;
    }

    /**
     * The same as setTriangleState(1) for true and setTriangleState(0) for false.
     */
    public void setTriangleState(boolean state) {
        setTriangleState(state ? RoundedTriangleView.BOTTOM : RoundedTriangleView.TOP);
    }

    @Override
    @OnClick({R.id.notinterest})
    public void onClick(View view) {
        if (view.getId() == R.id.notinterest) {
            // With nothing chosen the mark is still sent, using "0" as the id string.
            if (choseList.size() == 0) {
                getPresenter().doMark(targetId, markType, "0");
            } else {
                String ids = "";
                // Ids are appended in tap order with commas between them, so [12, 7] gives "12,7".
                for (Long id : choseList) {
                    ids += (ids.isEmpty() ? "" : ",") + id.longValue();
                }
                getPresenter().doMark(targetId, markType, ids);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Must be set before marking completes to be notified, and it is not kept if the fragment is
     * recreated.
     */
    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void showDialog(FragmentManager fragmentManager) {
        // Shows the dialog under the fixed TAG.
        show(fragmentManager, TAG);
    }
}
