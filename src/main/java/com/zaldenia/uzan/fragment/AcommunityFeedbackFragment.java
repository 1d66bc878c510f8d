/*
 * Shows a feedback form for a circle. The circle id and name come from the fragment arguments, and
 * the presenter is asked for a list of question entries, which are shown as checkable cells in a
 * two-column grid. Checking a cell adds its title to datas and unchecking removes it, so datas
 * holds the current selection in check order. On submit, the typed text and the selected titles,
 * joined into one string, go to the presenter together with the circle id and name. A text watcher
 * keeps a character counter under the input up to date.
 */
package com.zaldenia.uzan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.FAQListData;
import com.zaldenia.uzan.fragment.adapter.AcommunityFeedbackAdapter;
import com.zaldenia.uzan.fragment.contract.ICircleFeedBackContract;
import com.zaldenia.uzan.fragment.presenter.CircleFeedbackPresenter;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.net.IUZService;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseV4Fragment;

@Layout(id = R.layout.fragment_acommunity_feedback)
public class AcommunityFeedbackFragment extends BaseV4Fragment<IUZService, ICircleFeedBackContract.ICircleFeedBackPresenter, AppCompatActivity> implements ICircleFeedBackContract.ICircleFeedBackView {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.feedback_count)
    TextView tvCount;
    @BindView(R.id.feedback_content)
    EditText editContent;
    @BindView(R.id.feedback_submit)
    Button btnSubmit;
    /**
     * circleId and circleName keep their defaults, 0 and null, when no arguments bundle is given,
     * and are then sent as they are on submit.
     */
    private long circleId;
    private String circleName;
    /**
     * Titles of the checked entries; faqListData holds the rows the grid shows and is replaced on
     * each update call.
     */
    private List<String> datas = new ArrayList<>();
    private List<FAQListData> faqListData = new ArrayList<>();


    @Override
    protected CircleFeedbackPresenter getPresenter(IRetrofitService service) {
        return new CircleFeedbackPresenter(this, service);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            circleId = bundle.getLong("circleId");
            circleName = bundle.getString("circleName");
        }
        setContentShown(true);
        // The reply to this request arrives in update, which builds the grid; the "2" argument is
        // passed unchanged to the presenter.
        getPresenter().getCircleFeedBackQuestion("2");
        editListener(editContent, tvCount);
        btnSubmit.setOnClickListener(new OnMultiClickListener((AppCompatActivity) getActivity()) {
            @Override
            public void onMultiClick(View v) {
                StringBuilder sb = new StringBuilder("");
                // The checks run in order: empty text first, then an empty selection. So each tap
                // shows at most one toast, and nothing is sent unless both are present.
                if (TextUtils.isEmpty(editContent.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入您的意见");
                } else {
                    if (datas.size() > 0) {
                        // selected question titles joined with "::"
                        for (int i = 0; i < datas.size(); i++) {
                            sb.append(datas.get(i) + "::");
                        }
                        // Cutting the last two characters drops the trailing separator: titles "A"
                        // and "B" build "A::B::", which becomes "A::B". This branch only runs when
                        // datas has an entry, so there are always at least two characters to cut.
                        String checkQuestions = sb.substring(0, sb.length() - 2) + "";
                        getPresenter().submitCircleFeedBack(circleId, circleName, checkQuestions, editContent.getText().toString(), "");
                    } else {
                        ToastUtil.showToast(getActivity(), "请选择您遇到的问题");
                    }

                }
            }
        });

    }


    @Override
    public void submitUpdate(Result data) {

    }

    @Override
    public void update(Result<List<FAQListData>> data) {
        // A new layout manager and adapter are set on each call, so a repeated reply rebuilds the
        // grid, while datas is left as it is.
        faqListData = data.getData();
        GridLayoutManager fullyGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(fullyGridLayoutManager);
        AcommunityFeedbackAdapter adapter = new AcommunityFeedbackAdapter(getActivity(), R.layout.fragment_acommunity_feedback_item, faqListData);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // remove takes out the first string equal to the entry's title, so selections are matched
        // by title text rather than by grid position.
        adapter.onCheck((pos, isChecked) -> {
            if (isChecked) {
                datas.add(faqListData.get(pos).getTitle());
            } else {
                if (datas.size() > 0) {
                    datas.remove(faqListData.get(pos).getTitle());
                }
            }
        });

    }

    private void editListener(EditText editText, TextView textView) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over a fixed 500, for example "12/500" after twelve
                // characters and "0/500" once the text is cleared.
                textView.setText((StringUtil.isEmpty(s.toString()) ? 0 : s.length()) + "/500");
            }
        });
    }
}
