/*
 * Collects one schedule entry: a start time picked from a date-time wheel, plus free-text fields
 * for start place, end place, vehicles and matter. Tapping the scheduling row, routed through the
 * click binder, closes the keyboard and opens the picker, and confirming writes the chosen time
 * into tvTime as text. getData then reads all five views into one JSON object, so it must run
 * while the views are bound. The fragment creates no presenter.
 */
package com.zaldenia.uzan.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zaldenia.uzan.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseV4Fragment;
import net.eldazo.lib.mvp.IContract;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 编辑日程安排表
 */
@Layout(id = R.layout.fragment_plan)
public class PlanFragment extends BaseV4Fragment{

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.positionEditText)
    EditText positionEditText;
    @BindView(R.id.endPostionEditText)
    EditText endPostionEditText;
    @BindView(R.id.vehiclesEditText)
    EditText vehiclesEditText;
    @BindView(R.id.matterEditText)
    EditText matterEditText;

    @Override
    protected void trySetupData(Bundle bundle) {
        init();
    }

    private void init() {
        setContentShown(true);
    }


    /**
     * 日程安排时间选择
     */
    @OnClick(R.id.schedulingRelativeLayout) void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.schedulingRelativeLayout:
                // Closes any keyboard an edit text has opened, so it does not stay over the
                // picker.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // All three start at the current moment; selectedDate keeps it and becomes the
                // default selection.
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                // Calendar months are zero-based: (2013, 0, 1) is 1 January 2013 and (year + 7, 11,
                // 31) is 31 December seven years after the current year. Hour and minute keep the current time.
                startDate.set(2013, 0, 1);
                endDate.set(endDate.get(Calendar.YEAR) + 7, 11, 31);
                //时间选择器
                TimePickerView pvTime = new TimePickerBuilder(curContext(), (date, v1) -> {//选中事件回调
                    // Runs only when the user confirms, so cancelling keeps the earlier text in
                    // tvTime.
                    tvTime.setText(getStringByFormat(date));
                })
                        .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentTextSize(18)//滚轮文字大小
                        .setTitleSize(14)//标题文字大小
                        .setTitleText("选择日期")//标题文字
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(getResources().getColor(R.color.skyBlue))//确定按钮文字颜色
                        .setCancelColor(getResources().getColor(R.color.progress_clr))//取消按钮文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色
                        .setBgColor(Color.WHITE)//滚轮背景颜色
                        .setRangDate(startDate, endDate)//起始终止年月日设定
                        .setDate(selectedDate)//默认选中时间
                        .setLabel("", "", "", "", "", "")//不显示单位标签
                        .build();
                // A new picker is built and shown on every tap.
                pvTime.show();
                break;
            default:
                break;
        }
    }

    /**
     * 时间转换格式
     */
    public String getStringByFormat(Date date) {
        // Stays null if formatting throws; the stack trace is printed and the caller gets null.
        String strDate = null;
        // Gives a zero-padded year-month-day followed by a 24-hour hour:minute, the same text that
        // getData stores under startTime.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm");
        try {
            strDate = formatter.format(date);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * 获取页面所有信息
     */
    public JSONObject getData() throws JSONException {
        // Each value is the view's trimmed text, so an empty field gives an empty string, not a
        // missing key.
        JSONObject object=new JSONObject();
        object.put("startTime",tvTime.getText().toString().trim());
        object.put("startPosition",positionEditText.getText().toString().trim());
        object.put("endPosition",endPostionEditText.getText().toString().trim());
        object.put("vehicles",vehiclesEditText.getText().toString().trim());
        object.put("matter",matterEditText.getText().toString().trim());
        return object;
    }

    @Override
    protected IContract.IFgPresenter getPresenter(IRetrofitService iRetrofitService) {
        return null;
    }


}
