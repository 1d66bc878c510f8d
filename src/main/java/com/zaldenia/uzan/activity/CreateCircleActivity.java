/*
 * Collects an application for a new circle and hands it to the presenter: a name prefilled from
 * the intent, a column picked from types the presenter loads, a person-or-company choice and a
 * written reason. Choices made in bottom dialogs are kept in circleType and chose until submit
 * reads them. Tapping the column field asks the presenter for types, which come back through
 * onUpdateCirType and open the picker.
 */
package com.zaldenia.uzan.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.ICreateCircleConstract;
import com.zaldenia.uzan.activity.presenter.CreateCirclePresenter;
import com.zaldenia.uzan.bean.CircleType;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.view.dialog.DialogFlowLayout;
import com.zaldenia.uzan.view.dialog.DialogHorizontalFour;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_createcircle_layout)
public class CreateCircleActivity extends BaseActivity<IUZService,ICreateCircleConstract.ICreateCirclePresenter> implements ICreateCircleConstract.ICreateCircleView {

    @BindView(R.id.createcircle_bar)
    RelativeLayout createcircleBar;
    @BindView(R.id.createcircle_name)
    EditText name;
    @BindView(R.id.createcircle_column)
    TextView columns;
    @BindView(R.id.createcircle_perorcom)
    TextView person;
    @BindView(R.id.createcircle_reasons)
    EditText reasons;
    @BindView(R.id.createcircle_doapply)
    TextView doApply;
    @BindView(R.id.createcircle_personLayout)
    RelativeLayout personLayot;
    @BindView(R.id.back)
    ImageView back;

    /**
     * Name passed in by the launching screen and shown in the editable name field; submit reads
     * the field, not this value.
     */
    String param_circleName;
    int circleType = 0;//0个人，1公司
    /**
     * The column picked in DialogFlowLayout. It stays null until a pick is made, and submit
     * refuses to send while it is null.
     */
    CircleType chose;

    @Override
    protected void trySetupData() {
        // The cast needs createcircleBar's parent to be a LinearLayout. A top margin equal to the
        // status bar height keeps the bar below the status bar.
        LinearLayout.LayoutParams paramsBar = (LinearLayout.LayoutParams) createcircleBar.getLayoutParams();
        paramsBar.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        createcircleBar.setLayoutParams(paramsBar);

        param_circleName = getIntent().getStringExtra("param_circleName");
        name.setText(param_circleName);
    }

    @Override
    @OnClick({R.id.createcircle_doapply, R.id.createcircle_column, R.id.createcircle_perorcom, R.id.createcircle_personLayout, R.id.back})
    public void onClick(View v) {
        // createcircle_perorcom is bound to this handler but has no case, so its taps pass through
        // with no action; only the createcircle_personLayout case opens the person-or-company
        // dialog.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.createcircle_column:
                // Only requests the types; the picker opens later in onUpdateCirType.
                getPresenter().doGetCirType();
                break;
            // The braces scope personLabel and dialog to this case.
            case R.id.createcircle_personLayout: {
                final String personLabel = getResources().getString(R.string.createcircle_person);
                // Any picked label other than the person string sets circleType to 1 (company), so
                // the comparison must use the same string resource the dialog shows.
                DialogHorizontalFour dialog = new DialogHorizontalFour(curContext(), R.string.createcircle_person, R.string.createcircle_company, 0, 0, 2);
                dialog.setListener((k) -> {
                    if (k.equals(personLabel)) {
                        circleType = 0;
                    } else {
                        circleType = 1;
                    }
                    person.setText(k);
                });
                dialog.show();

                // Restyles the shown dialog as a full-width panel at the bottom of the screen with
                // the AnimBottom animation; the null check covers a dialog without a window.
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.AnimBottom);
                    dialogWindow.setGravity(Gravity.BOTTOM);

                    WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                    p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    dialogWindow.setAttributes(p);
                }
            }
            break;
            case R.id.createcircle_doapply:
                // Validation uses the trimmed reason, so whitespace-only input is rejected, while
                // the text sent is the untrimmed field value. The name is not checked.
                String param_reasons = reasons.getText().toString().trim();
                if (param_reasons.equals("")) {
                    ToastUtil.showToast(this, "申请理由不能为空！");
                    return;
                }
                if (chose == null) {
                    ToastUtil.showToast(this, "请选择栏目！");
                    return;
                }
                // The column id is sent as a string together with its type name, and the last
                // argument is an empty string here.
                getPresenter().doCreateCircle(name.getText().toString(), circleType, "" + chose.getId(), chose.getTypeName(), reasons.getText().toString(), "");
                break;
        }
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected ICreateCircleConstract.ICreateCirclePresenter getPresenter(IRetrofitService<IUZService> service) {
        return new CreateCirclePresenter(this, service);
    }

    @Override
    public void onUpdateCirType(ArrayList<CircleType> datas) {
        // A null pick leaves the earlier choice in place. Each tap on the column field requests
        // the types again and opens a new dialog.
        DialogFlowLayout dialog = new DialogFlowLayout(curContext(), datas);
        dialog.setListener((k)->{
            if (k != null) {
                chose = k;
                columns.setText(chose.getTypeName());
            }
        });
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.AnimBottom);
            dialogWindow.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(p);
        }
    }

    @Override
    public void updateCircle(ArrayList<RecommandCircleBean> datas) {

    }

    @Override
    public void updateFollowStatus(DynamicOperatorResult entry, int type) {

    }
}
