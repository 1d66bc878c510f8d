/*
 * Lets the user pick one or more labels for a marked target and submits them through the complain
 * presenter. trySetupData reads markType, targetId, circleId, an optional preselected id array and
 * an id string from the intent, then requests the label list. doUpdateData builds one clickable
 * row per label, using the label id as the row's view id, and preselects matching rows by
 * simulating clicks. onClick toggles a row id in lstSelectedReason and swaps its check image.
 * onSubmit joins the chosen labels' names and ids, then calls doModifyTactic when a preselected
 * array was passed and doShieldData otherwise.
 */
package com.zaldenia.uzan.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IComplainContract;
import com.zaldenia.uzan.activity.presenter.ComplainPresenter;
import com.zaldenia.uzan.bean.LabelBean;
import com.zaldenia.uzan.net.IUZService;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_mark_user_options_activiity)
public class MarkUserOptionsActiviity extends BaseActivity<IUZService, IComplainContract.IComplainPresenter> implements IComplainContract.IComplainView, View.OnClickListener {
    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.mark_user_main)
    LinearLayout mainLayout;
    private int markType = 0;
    private long targetId = 0;
    private long circleId = 0;


    @Override
    protected IComplainContract.IComplainPresenter getPresenter(IRetrofitService service) {
        return new ComplainPresenter(this, service);
    }


    @Override
    protected void trySetupData() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
        params.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        bar.setLayoutParams(params);
        // Missing extras fall back to 0. These three values are used only by doShieldData.
        markType = this.getIntent().getIntExtra("markType", 0);
        targetId = this.getIntent().getLongExtra("targetId", 0);
        circleId = this.getIntent().getLongExtra("circleId", 0);

        // A non-empty selected array puts the screen in edit mode. Rows whose label id appears in
        // it start selected, and submit calls doModifyTactic with id instead of doShieldData.
        lstSelected = this.getIntent().getIntArrayExtra("selected");
        id = this.getIntent().getStringExtra("id");

        // Rows appear only after doUpdateData has added them from a label list, so nothing is
        // selectable before that.
        getPresenter().doListUserMarkLabel();
    }

    @Override
    @OnClick({R.id.back, R.id.btn_mark_user})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                ActivityUtil.goBack(this);
                break;
            case R.id.btn_mark_user:
                onSubmit();
                break;
            // Any other id belongs to a label row built in doUpdateData, whose view id equals the
            // label id.
            default:
                // Boxing makes remove(Object) drop the value itself. Passing the raw int would
                // call remove(int) and treat the id as a list index.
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

    private String id;
    private int[] lstSelected;

    private void onSubmit() {
        // An empty selection submits nothing and shows a toast instead.
        if (lstSelectedReason.isEmpty()) {
            ToastUtil.showToast(this, "请选择屏蔽范围");
            return;
        }
        String reason = "";
        String ids = "";
        // Names and ids are joined with commas in selection order; picking label ids 2 then 1
        // gives ids "2,1". Each label is read at index id minus one, so id 2 reads lstData.get(1).
        // This relies on labels arriving with ids 1, 2, 3 and so on in list order.
        for (Integer i : lstSelectedReason) {
            LabelBean labelbean = lstData.get(i - 1);
            if (reason.length() > 0)
                reason += ",";
            if (ids.length() > 0)
                ids += ",";
            reason += labelbean.getLabelName();
            ids += String.valueOf(labelbean.getId());
        }
        // With preselected labels, the entry named by id gets the new id list. Otherwise a new
        // record is sent with target, circle, type and both joined strings.
        if (lstSelected != null && lstSelected.length > 0)
            getPresenter().doModifyTactic(id, ids);
        else
            getPresenter().doShieldData(targetId, circleId, markType, reason, ids);
    }

    /**
     * View ids, equal to label ids, of the selected rows in the order picked. onClick removes an
     * id that is already present, so no id appears twice.
     */
    private ArrayList<Integer> lstSelectedReason = new ArrayList<Integer>();

    /**
     * Finds the row by label id and swaps its first ImageView child between the selected and
     * normal drawables. A missing row or image leaves the screen unchanged.
     */
    private void selectOrNotReason(int id, boolean isSelected) {
        RelativeLayout row = findViewById(id, RelativeLayout.class);
        if (row != null) {
            ImageView image = findImageViewWithParent(row);
            if (image != null) {
                if (isSelected) {
                    // setBackground exists only from API 16 (JELLY_BEAN), so older devices use
                    // setBackgroundDrawable.
                    if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        image.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.btn_report_selected));
                    } else {
                        image.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_report_selected));
                    }
                } else {
                    if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        image.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.btn_report_normal));
                    } else {
                        image.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_report_normal));
                    }
                }
            }
        }
    }

    private ArrayList<LabelBean> lstData = new ArrayList<LabelBean>();

    final int sdk = android.os.Build.VERSION.SDK_INT;

    /**
     * Returns the first ImageView among the row's direct children, or null if there is none. In
     * rows built by doUpdateData, that is the check image, the only ImageView added.
     */
    private ImageView findImageViewWithParent(RelativeLayout row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View image = row.getChildAt(i);
            if (image instanceof ImageView) {
                return (ImageView) image;
            }
        }
        return null;
    }

    @Override
    public void doUpdateData(Result result) {
        // Each call appends labels and rows after any existing ones; nothing is cleared first.
        List<LabelBean> lstResult = (List<LabelBean>) result.getData();

        for (LabelBean labelBean : lstResult) {
            lstData.add(labelBean);

            // Each row is 50dp tall. It holds a 45dp text area at the top left, a 21dp check image
            // centred on the right with a 15dp inset, and a 1dp divider along the bottom inset
            // 15dp on each side.
            RelativeLayout relativeLayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    convertDpToPixel(50, this));
            relativeLayout.setLayoutParams(params);
            // The label id, narrowed to int, becomes the view id. This is how onClick and onSubmit
            // map a clicked row back to its label.
            relativeLayout.setId((int) labelBean.getId());
            // The activity is the shared listener, so row clicks land in onClick's default branch.
            relativeLayout.setOnClickListener(this);

            TextView rowName = new TextView(this);
            rowName.setPadding(convertDpToPixel(15, this), 0, 0, 0);
            rowName.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            rowName.setTextSize(15);
            rowName.setText(labelBean.getLabelName());
            RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    convertDpToPixel(45, this));
            rowName.setLayoutParams(rowParams);

            ImageView selectImg = new ImageView(this);
            selectImg.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_report_normal));
            RelativeLayout.LayoutParams selectParams = new RelativeLayout.LayoutParams(convertDpToPixel(21, this), convertDpToPixel(21, this));
            selectParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            selectParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            selectParams.setMargins(0, 0, convertDpToPixel(15, this), 0);
            selectImg.setLayoutParams(selectParams);

            View line = new View(this);
            line.setBackgroundColor(Color.parseColor("#f3f3f3"));
            RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDpToPixel(1, this));
            lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            lineParams.setMargins(convertDpToPixel(15, this), 0, convertDpToPixel(15, this), 0);
            line.setLayoutParams(lineParams);

            relativeLayout.addView(rowName);
            relativeLayout.addView(selectImg);
            relativeLayout.addView(line);

            mainLayout.addView(relativeLayout);

            // Preselection runs after the row is attached to mainLayout, because selectOrNotReason
            // looks the row up by id. The break stops a label id listed twice in the array from
            // toggling the row back off.
            if (lstSelected != null && lstSelected.length > 0) {
                for (int i = 0; i < lstSelected.length; i++) {
                    if (lstSelected[i] == (int) labelBean.getId()) {
                        onClick(relativeLayout);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Scales by densityDpi / 160 and then truncates. For example, 15dp at 480 dpi gives 15 * 3 =
     * 45 px, and 21dp at 240 dpi gives 31.5, cut to 31.
     */
    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }
}
