/*
 * Shows the user's energy status. trySetupData moves the bar below the status bar, asks the
 * presenter for energy data, and prepares a handler and a countdown runnable. updateData, the view
 * callback, fills the counters and the progress ring. When the count is under 100 it also starts
 * the once-per-second countdown of restoreTime. onDestroy cancels any pending tick. Taps on the
 * like and dislike rows open LikeDislikeActivity with an index, and back closes the screen.
 */
package com.zaldenia.uzan.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IEnergyContract;
import com.zaldenia.uzan.activity.presenter.EnergyPresenter;
import com.zaldenia.uzan.bean.EnergyBean;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.OverallUtils;
import com.zaldenia.uzan.widget.CircleProgress;
import com.zaldenia.uzan.widget.TextDrawable;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_energy)
public class EnergyActivity extends BaseActivity<IUZService, IEnergyContract.IEnergyPresenter>
        implements IEnergyContract.IEnergyView {

    @BindView(R.id.progress)
    TextDrawable totalEnergy;

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.total)
    TextView total;

    @BindView(R.id.totalllike)
    TextView totallike;

    @BindView(R.id.today)
    TextView today;

    @BindView(R.id.todaylike)
    TextView todaylike;

    @BindView(R.id.like)
    TextView like;

    @BindView(R.id.dislike)
    TextView dislike;

    @BindView(R.id.likelayout)
    RelativeLayout likelayout;

    @BindView(R.id.dislikelayout)
    RelativeLayout dislikelayout;

    @BindView(R.id.circleProgress)
    CircleProgress circleProgress;

    @BindView(R.id.bar)
    RelativeLayout mainDynamicNavRL;
    @BindView(R.id.back)
    ImageView back;

    /**
     * Created in trySetupData and nulled in onDestroy. updateData posts the countdown on it.
     */
    private Handler mHandler;
    /**
     * Milliseconds left until recovery. updateData sets it, and each tick lowers it by 1000, never
     * below zero.
     */
    private long restoreTime = 0;
    private Runnable tickRunnable;

    /**
     * Builds the presenter with this activity as its view, so results can come back through
     * IEnergyView methods such as updateData.
     */
    @Override
    protected IEnergyContract.IEnergyPresenter getPresenter(IRetrofitService<IUZService> retrofitService) {
        return new EnergyPresenter(this, retrofitService);
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void trySetupData() {
        // Sets a top margin equal to the status-bar height. The cast requires the bar's parent to
        // be a LinearLayout.
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mainDynamicNavRL.getLayoutParams();
        lp.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        mainDynamicNavRL.setLayoutParams(lp);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Requests the energy data. The countdown only starts later, when updateData posts
        // tickRunnable.
        getPresenter().getMyEnergy();
        mHandler = new Handler();
        // Each run shows the current value, subtracts one second and reschedules itself. For
        // example, 65000 shows formatTime(65000), then 64000 a second later. It stops after
        // showing zero, or when removed in onDestroy.
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                time.setText(String.format(getResources().getString(R.string.energy_time),
                        OverallUtils.formatTime(restoreTime)));
                if (restoreTime <= 0) return;
                restoreTime = Math.max(0, restoreTime - 1000);
                mHandler.postDelayed(this, 1000);
            }
        };
    }

    /**
     * Both rows open LikeDislikeActivity. The "pozition" extra is 0 for likelayout and 1 for
     * dislikelayout.
     */
    @OnClick({R.id.likelayout, R.id.dislikelayout, R.id.back})
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.likelayout:
                bundle.putInt("pozition", 0);
                ActivityUtil.next(curActivity(), LikeDislikeActivity.class, bundle);

                break;
            case R.id.dislikelayout:
                bundle.putInt("pozition", 1);
                ActivityUtil.next(curActivity(), LikeDislikeActivity.class, bundle);
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void updateData(EnergyBean energy) {
        // A null bean leaves every label and the ring as they were.
        if (energy == null) return;
        restoreTime = energy.getResidueRecoverTime();
        // The count is written as text and then read back on the next line to choose the branch.
        totalEnergy.setText("" + energy.getResidueEneryCount());
        // Below 100, the time label shows and the first tick runs after 100 ms, and the ring shows
        // the count (40 gives progress 40). At 100 or more, the label is hidden but keeps its
        // space, and the ring is full.
        if (Integer.valueOf(totalEnergy.getText().toString()) < 100) {
            time.setVisibility(View.VISIBLE);
            mHandler.postDelayed(tickRunnable, 100);
            circleProgress.setProgress((int) energy.getResidueEneryCount());
        } else {
            time.setVisibility(View.INVISIBLE);
            circleProgress.setProgress(100);
        }
        // The energy_total format is reused for the total, like and dislike spend. energy_like
        // takes the up and down counts as two arguments.
        total.setText(String.format(getResources().getString(R.string.energy_total),
                energy.getAllExpendEneryCount()));
        totallike.setText(String.format(getResources().getString(R.string.energy_like),
                energy.getAllThumbUpCount(), energy.getAllThumbDownCount()));
        today.setText(String.format(getResources().getString(R.string.energy_today),
                energy.getTodayExpendEneryCount()));
        todaylike.setText(String.format(getResources().getString(R.string.energy_like),
                energy.getTodayThumbUpCount(), energy.getTodayThumbDownCount()));
        like.setText(String.format(getResources().getString(R.string.energy_total),
                energy.getThumbUpExpendEneryCount()));
        dislike.setText(String.format(getResources().getString(R.string.energy_total),
                energy.getThumbDownExpendEneryCount()));
    }

    /**
     * Removing the callback stops a pending tick from writing to views after destruction. Nulling
     * both references afterwards ends the countdown chain for good.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tickRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(tickRunnable);
        }
        tickRunnable = null;
        mHandler = null;
    }
}
