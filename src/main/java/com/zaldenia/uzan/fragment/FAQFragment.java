/*
 * Lists FAQ entries: setup gives the recycler a linear layout manager and asks the feedback
 * presenter for questions, and the reply arrives in update, which fills the list or shows a
 * placeholder image when nothing came back. The submit callback of the shared feedback contract
 * does nothing here.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.FAQListData;
import com.zaldenia.uzan.fragment.adapter.FAQListAdapter;
import com.zaldenia.uzan.fragment.contract.ICircleFeedBackContract;
import com.zaldenia.uzan.fragment.presenter.CircleFeedbackPresenter;
import com.zaldenia.uzan.net.IUZService;

import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseV4Fragment;

@Layout(id = R.layout.fragment_faq)
public class FAQFragment extends BaseV4Fragment<IUZService, ICircleFeedBackContract.ICircleFeedBackPresenter, AppCompatActivity> implements ICircleFeedBackContract.ICircleFeedBackView {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.zwt_image)
    ImageView zwtImage;
    @Override
    protected CircleFeedbackPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new CircleFeedbackPresenter(this, service);
    }
    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        //设置内容可见
        setContentShown(true);
        initView();
    }

    private void initView() {
        //设置recyclerview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(curActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Requests questions with the fixed argument "1"; the adapter is attached later in update,
        // on top of the layout manager set just above.
        getPresenter().getCircleFeedBackQuestion("1");
    }

    @Override
    public void update(Result<List<FAQListData>> result) {
        List<FAQListData> list = result.getData();
        if (list.size() > 0) {
            // A non-empty reply installs a new adapter over the returned list instead of appending
            // to the old one, so the rows show only the latest reply.
            FAQListAdapter faqListAdapter = new FAQListAdapter(curContext(), R.layout.fragment_faq_item, list);
            recyclerView.setAdapter(faqListAdapter);
            faqListAdapter.notifyDataSetChanged();
            // INVISIBLE hides the placeholder while keeping its layout space.
            zwtImage.setVisibility(View.INVISIBLE);
        } else {
            //无数据展示
            zwtImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void submitUpdate(Result result) {

    }
}
