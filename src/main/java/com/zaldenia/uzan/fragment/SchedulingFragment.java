/*
 * Shows a form for one scheduling entry. Tapping the time row hides the keyboard and opens a wheel
 * picker, and the chosen moment is written into the time text as a formatted string. getData later
 * reads the time, position and matter views into a JSON object. There is no presenter, so setup
 * only marks the content as shown, and all state lives in the three views.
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

@Layout(id = R.layout.fragment_route)
public class SchedulingFragment extends BaseV4Fragment {
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.positionEditText)
    EditText positionEditText;
    @BindView(R.id.matterEditText)
    EditText matterEditText;


    @Override
    protected IContract.IFgPresenter getPresenter(IRetrofitService service) {
        return null;
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        setContentShown(true);
    }

    /**
     * Only the scheduling row is bound here, so the switch has a single case.
     */
    @OnClick(R.id.schedulingRelativeLayout)
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.schedulingRelativeLayout:
                showDateDialog(view);
                break;
        }
    }

    private void showDateDialog(View view) {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        Calendar cal = Calendar.getInstance();
        Calendar startdate = Calendar.getInstance();
        Calendar enddate = Calendar.getInstance();
        // Calendar months count from 0, so the range runs from January 1, 2013 to December 31 of
        // the year after the current one, and the picker starts on the current moment.
        startdate.set(2013, 0, 1);
        enddate.set(cal.get(Calendar.YEAR) + 1, 11, 31);
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(curContext(), (date, v) -> {
            tvTime.setText(getStringByFormat(date));

        });
        // The flags turn on the year, month, day, hour and minute wheels and turn off seconds.
        timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
        timePickerBuilder.setCancelText("取消");//取消按钮文字
        timePickerBuilder.setSubmitText("确定");//确认按钮文字
        timePickerBuilder.setContentTextSize(18);//滚轮文字大小
        timePickerBuilder.setTitleSize(14);//标题文字大小
        timePickerBuilder.setTitleText("选择日期");//标题文字
        timePickerBuilder.setOutSideCancelable(true);//点击屏幕，点在控件外部范围时，是否取消显示
        timePickerBuilder.isCyclic(true);//是否循环滚动
        timePickerBuilder.setTitleColor(Color.BLACK);
        timePickerBuilder.setSubmitColor(getResources().getColor(R.color.skyBlue));
        timePickerBuilder.setCancelColor(getResources().getColor(R.color.progress_clr));

        timePickerBuilder.setTitleBgColor(Color.WHITE);//标题背景颜色
        timePickerBuilder.setBgColor(Color.WHITE);//滚轮背景颜色
        timePickerBuilder.setRangDate(startdate, enddate);//起始终止年月日设定

        timePickerBuilder.setDate(cal);//默认选中日期
        // Only the year wheel gets a unit label; the other five labels are empty.
        timePickerBuilder.setLabel("年", "", "", "", "", "");

        TimePickerView timePickerView = timePickerBuilder.build();
        timePickerView.show();
    }

    /**
     * Formats the date with the pattern yyyy-MM-dd HH:mm:ss on a 24-hour clock. If formatting
     * throws, for example on a null date, the exception is printed and null is returned.
     */
    public String getStringByFormat(Date date) {
        String mSrcStr = null;
        try {
            // 用该格式来转换 date 类型到 String 类型的
            SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mSrcStr = mFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mSrcStr;
    }

    /**
     * Puts the trimmed text under the keys startTime, startPosition and matter. If no time was
     * picked, startTime holds whatever tvTime currently shows.
     */
    public JSONObject getData() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("startTime",tvTime.getText().toString().trim());
        data.put("startPosition", positionEditText.getText().toString().trim());//起始位置
        data.put("matter", matterEditText.getText().toString().trim());//事项

        return data;
    }

}
