/*
 * Shows the user's level details (avatar, nickname, experience, level and a progress bar) above a
 * five-column grid of level numbers 1 to 15. trySetupData builds the grid with LevelAdapter and
 * then asks MyLevelPresenter for the level info. The presenter returns the data through update,
 * which fills the views. A null result or null data leaves every view unchanged.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.LevelAdapter;
import com.zaldenia.uzan.bean.MyLevelData;
import com.zaldenia.uzan.fragment.contract.IMyLevelContract;
import com.zaldenia.uzan.fragment.presenter.MyLevelPresenter;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.GlideUtils;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseV4Fragment;

@Layout(id = R.layout.fragment_my_level)
public class UzanLevelFragment extends BaseV4Fragment<IUZService, IMyLevelContract.IMyLevelPresenter, AppCompatActivity> implements IMyLevelContract.IMyLevelView {
    @BindView(R.id.user_level)
    TextView userLevel;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.up_level)
    TextView upLevel;
    @BindView(R.id.experience)
    TextView experience;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.progressBarHorizontal)
    ProgressBar progressBarHorizontal;

    @Override
    protected MyLevelPresenter getPresenter(IRetrofitService iRetrofitService) {
        return new MyLevelPresenter(this, iRetrofitService);
    }


    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        setContentShown(true);
        initView();
    }

    private void initView() {
        ArrayList<Integer> list = new ArrayList<>();
        // Fifteen numbers in five columns give three full rows.
        for (int i = 1; i <= 15; i++) {
            list.add(i);
        }
        GridLayoutManager gridLayout = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(gridLayout);
        LevelAdapter levelAdapter = new LevelAdapter(getContext(), list);
        recyclerView.setAdapter(levelAdapter);
        getPresenter().getMyLevelInfo();
    }

    @Override
    public void update(Result result) {
        if (result!=null&&result.getData()!=null){
            // The unchecked cast throws ClassCastException if the payload is not a MyLevelData.
            MyLevelData levelData = (MyLevelData) result.getData();
            GlideUtils.onCircleHeader(getActivity(),levelData.getHeadPortraitUuid(),head);
            name.setText(levelData.getNickName());
            experience.setText("经验: "+levelData.getEmpiricValue());
            upLevel.setText("离升级还需: "+levelData.getUpgradeExperience());
            // Appending "" turns the int into text. Passing the int alone would pick setText(int
            // resId) and look up a string resource instead.
            userLevel.setText(levelData.getUserLevel()+"");
            // The maximum is 1000 for each level below the current one, with level 1 also given
            // 1000. So level 1 gets 1000, level 2 gets 1000, and level 4 gets 3000.
            if (levelData.getUserLevel()==1){
                progressBarHorizontal.setMax(1000);
            }else{
                progressBarHorizontal.setMax((levelData.getUserLevel()-1)*1000);
            }
            // ProgressBar clamps progress to its range, so level 2 with 1500 experience shows a
            // full bar.
            progressBarHorizontal.setProgress(levelData.getEmpiricValue());
        }
    }
}
