/*
 * Lets a user report a piece of content or a user by picking one or more reasons and adding free
 * text. trySetupData reads the target from the intent and asks the presenter for the reason
 * labels. The presenter answers through doUpdateData, which builds one tappable row per label and
 * uses the label id as the row's view id. onClick toggles those ids in lstSelectedReason and
 * repaints the row's check icon. onSubmit turns the selection into a comma-separated id string and
 * passes it to the presenter's complaint request.
 */
package com.zaldenia.uzan.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IComplainContract;
import com.zaldenia.uzan.activity.presenter.ComplainPresenter;
import com.zaldenia.uzan.bean.ComplainBean;
import com.zaldenia.uzan.bean.LabelBean;
import com.zaldenia.uzan.net.IUZService;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_complain)
public class ComplainActivity extends BaseActivity<IUZService, IComplainContract.IComplainPresenter> implements IComplainContract.IComplainView {
    @BindView(R.id.report_reason)
    EditText tbxReportReason;
    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.complain_main)
    LinearLayout mainLayout;

    /**
     * ugcId, type and userId come from the launching intent and are passed unchanged to the
     * complaint request. Type 0 also makes doUpdateData use the ugc label list; any other value
     * uses the user list.
     */
    private String ugcId;
    private int type;
    private long userId;
    /**
     * Holds the view ids (equal to label ids) of the selected rows in tap order, while lstData
     * holds the labels in the order doUpdateData received them.
     */
    private ArrayList<Integer> lstSelectedReason = new ArrayList<>();
    private ArrayList<LabelBean> lstData = new ArrayList<>();

    /**
     * Read once per instance and compared with JELLY_BEAN to choose the background setter.
     */
    final int sdk = android.os.Build.VERSION.SDK_INT;

    @Override
    protected IComplainContract.IComplainPresenter getPresenter(IRetrofitService service) {
        return new ComplainPresenter(this, service);
    }

    @Override
    protected void trySetupData() {
        // The cast needs bar's parent to be a LinearLayout. A top margin equal to the status bar
        // height keeps the bar below the status bar.
        LinearLayout.LayoutParams paramsBar = (LinearLayout.LayoutParams) bar.getLayoutParams();
        paramsBar.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        bar.setLayoutParams(paramsBar);

        ugcId = getIntent().getStringExtra("ugcId");
        // Missing extras default to type 0 and userId 0, and a missing ugcId stays null.
        type = getIntent().getIntExtra("type", 0);
        userId = getIntent().getLongExtra("userId", 0);

        // The reason rows exist only after the presenter answers this call through doUpdateData.
        getPresenter().doGetComplainList();
    }

    @Override
    @OnClick({R.id.btn_report, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_report:
                onSubmit();
                break;
            case R.id.back:
                ActivityUtil.goBack(this);
                break;
            default:
                // reason rows use the label id as their view id
                Integer viewId = new Integer(v.getId());
                if (lstSelectedReason.contains(viewId)) {
                    lstSelectedReason.remove(viewId);
                    selectOrNotReason(v.getId(), false);
                } else {
                    lstSelectedReason.add(viewId);
                    selectOrNotReason(v.getId(), true);
                }
                break;
        }
    }

    private void onSubmit() {
        // Nothing is sent while no reason is selected; a toast is shown instead. The free-text
        // field may be empty.
        if (lstSelectedReason.isEmpty()) {
            ToastUtil.showToast(this, "请选择投诉原因");
            return;
        }

        getPresenter().doComplain(type, ugcId, userId, getQuestion(), tbxReportReason.getText().toString());
    }

    /**
     * Swaps the check icon of row id between the selected and normal drawables, and does nothing
     * if the row or its icon is missing. setBackground exists only from API 16 (JELLY_BEAN), so
     * older devices take the deprecated setBackgroundDrawable, which the suppression covers.
     */
    @SuppressWarnings("deprecation")
    private void selectOrNotReason(int id, boolean selected) {
        // The row is looked up by the label id it was given in doUpdateData, and its first
        // ImageView child is taken as its check icon.
        RelativeLayout layout = findViewById(id, RelativeLayout.class);
        if (layout != null) {
            ImageView imageView = findImageViewWithParent(layout);

            if (imageView != null) {
                if (selected) {
                    if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                        imageView.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.btn_report_selected));
                    } else {
                        imageView.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_report_selected));
                    }
                } else {
                    if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                        imageView.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.btn_report_normal));
                    } else {
                        imageView.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_report_normal));
                    }
                }
            }
        }
    }

    /**
     * Returns the first ImageView child in child order, or null when the row has none.
     */
    private ImageView findImageViewWithParent(RelativeLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            if (view instanceof ImageView) return (ImageView)view;
        }

        return null;
    }

    /**
     * Joins the label ids of the selected rows with commas, in tap order. Each view id is mapped
     * to lstData index id - 1, so this relies on label ids running 1, 2, 3 in the order received.
     * For example, selecting ids 3 then 1 reads lstData[2] and lstData[0] and yields "3,1" when
     * those entries carry those ids.
     */
    private String getQuestion() {
        String question = "";
        for (Integer id : lstSelectedReason) {
            LabelBean entity = lstData.get(id - 1);
            if (question.length() > 0) {
                question += ",";
            }
            question += String.valueOf(entity.getId());
        }
        return question;
    }

    @Override
    public void doUpdateData(Result result) {
        // Each call appends to both lstData and mainLayout, so a second response adds its rows
        // after the first. The row id is the label id cast to int, which is how onClick and
        // selectOrNotReason find the row again.
        for (LabelBean entity : type == 0 ? ((ComplainBean)result.getData()).getUgc() : ((ComplainBean)result.getData()).getUser()) {
            lstData.add(entity);
            RelativeLayout relativeLayout = new RelativeLayout(this);
            // Each row is 50dp tall. It holds a 45dp label text padded 15dp from the left, a 21dp
            // check icon centred vertically at the right edge with a 15dp right margin, and a 1dp
            // divider along the bottom inset 15dp on each side.
            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, convertDpToPixel(50, this));
            relativeLayout.setLayoutParams(relParams);
            relativeLayout.setId((int)entity.getId());
            relativeLayout.setOnClickListener(this);

            TextView tvReason = new TextView(this);
            tvReason.setPadding(convertDpToPixel(15, this), 0, 0, 0);
            tvReason.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            tvReason.setTextSize(15);
            tvReason.setText(entity.getLabelName());
            RelativeLayout.LayoutParams tvReasonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, convertDpToPixel(45, this));
            tvReason.setLayoutParams(tvReasonParams);

            ImageView imgCheck = new ImageView(this);
            imgCheck.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_report_normal));
            RelativeLayout.LayoutParams imgCheckParams = new RelativeLayout.LayoutParams(convertDpToPixel(21, this), convertDpToPixel(21, this));
            imgCheckParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            imgCheckParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            imgCheckParams.setMargins(0, 0, convertDpToPixel(15, this), 0);
            imgCheck.setLayoutParams(imgCheckParams);

            View line = new View(this);
            line.setBackgroundColor(Color.parseColor("#f3f3f3"));
            RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, convertDpToPixel(1, this));
            lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            lineParams.setMargins(convertDpToPixel(15, this), 0, convertDpToPixel(15, this), 0);
            line.setLayoutParams(lineParams);

            relativeLayout.addView(tvReason);
            relativeLayout.addView(imgCheck);
            relativeLayout.addView(line);

            mainLayout.addView(relativeLayout);
        }
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    /**
     * Scales dp by densityDpi / 160 and truncates toward zero. For example, 50dp at 480dpi gives
     * 150px, and 15dp at 240dpi gives 22.5, returned as 22.
     */
    public static int convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int)px;
    }
}
