/*
 * Lets the user publish either a route plan or a schedule to a circle through a two-page ViewPager
 * holding a PlanFragment and a SchedulingFragment. onCreate reads or creates a DynamicParameter
 * from the launching intent and builds the pager in init, and page changes update mSchedulingType.
 * The publish button runs checkData, which reads the selected page's JSON and stops with a toast
 * at the first empty field. Otherwise it copies the values into the shared DynamicParameter and
 * hands it to the presenter. When the presenter calls requestSchedulingView, the activity closes.
 */
package com.zaldenia.uzan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.FragmentViewPagerAdapter;
import com.zaldenia.uzan.activity.contract.ISchedulingContract;
import com.zaldenia.uzan.activity.presenter.SchedulingPresenter;
import com.zaldenia.uzan.base.NBBaseActivity;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.fragment.PlanFragment;
import com.zaldenia.uzan.fragment.SchedulingFragment;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.view.TabPagerIndicator;
import com.zaldenia.uzan.view.dialog.DialogSaveDraftsFragment;

import java.util.ArrayList;
import java.util.Arrays;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.CALLBACK;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

@Layout(id = R.layout.activity_scheduling)
public class SchedulingActivity extends NBBaseActivity<ISchedulingContract.ISchedulingPresenter, IUZService> implements ISchedulingContract.ISchedulingView {
    @BindView(R.id.schedulingRoutPlanT)
    TabPagerIndicator schedulingRoutPlanT;
    @BindView(R.id.schedulingViewPager)
    ViewPager schedulingViewPager;
    /**
     * Created once in init; their order in the pager list fixes which page index maps to which
     * checkData branch.
     */
    private PlanFragment mPlanFragment;
    private SchedulingFragment mSchedulingFragment;

    private int mColumnId;
    /**
     * Carries the publish request: filled from the intent extras in onCreate and completed by
     * checkData, with the same instance mutated on every attempt.
     */
    private DynamicParameter mDynamicParameter;
    private int mSchedulingType = 0;//0 线路规划 1 日程规划

    private DialogSaveDraftsFragment mDialogSaveDraftsFragment;
    @Override
    protected ISchedulingContract.ISchedulingPresenter getPresenter(IRetrofitService basicRetrofitService) {
        return new SchedulingPresenter(this, basicRetrofitService);
    }

    @Override
    protected void onCreate() {
        Bundle mBundle = getIntent().getExtras();
        // Extras may be absent, so an empty Bundle stands in and the key lookup below simply finds
        // nothing.
        if (mBundle ==null)
            mBundle = new Bundle();
        if (mBundle.containsKey("mDynamicParameter")){
            mDynamicParameter = mBundle.getParcelable("mDynamicParameter");
        }
        // Either a missing key or a null parcelable leaves a fresh DynamicParameter, so later code
        // such as the title setup never sees null.
        if (mDynamicParameter ==null)
            mDynamicParameter =new DynamicParameter();
        // These three flags are forced on for every launch, overriding whatever the caller's
        // parameter carried.
        mDynamicParameter.setForward(true);
        mDynamicParameter.setCommentate(true);
        mDynamicParameter.setFabulous(true);
        init();
    }

    @Override
    protected void initNavigationBar() {
        setNavigationBarBackground(ContextCompat.getColor(this,R.color.white));

        // The title combines a fixed prefix with the circle name taken from the parameter.
        setNavigationTitle("发布到" + mDynamicParameter.getCircleName());
        setNavigationTitleTextColor(ContextCompat.getColor(this, R.color.black_clr));
        setNavigationTitleTextSize(16);

        // Cancel leaves the activity without publishing anything.
        setNavigationLeftButton("取消", -1, new CALLBACK() {
            @Override
            public void run(boolean b, Object o) {
                ActivityUtil.goBack(curActivity());
            }
        });
        setNavigationLeftButtonColor(ContextCompat.getColor(this, R.color.black_clr));
        setNavigationLeftButtonSize(13);

        setNavigationRightButtonColor(ContextCompat.getColor(this, R.color.white));
        // Publish does nothing itself; validation and sending both happen in checkData.
        setNavigationRightButton("发布", R.drawable.sp_publish_btn, new CALLBACK() {
            @Override
            public void run(boolean b, Object o) {
                checkData();
            }
        });
        setNavigationRightButtonTextSize(13f);
    }

    @BindString(R.string.publish_save)
    String publish_save;
    @BindString(R.string.publish_no_save)
    String publish_no_save;
    @BindString(R.string.publish_save_drafts)
    String publish_save_drafts;

    /**
     * Validates the currently selected page and publishes only if every required field is
     * non-empty. Each failed check shows a toast and returns, so at most one message appears per
     * tap. A JSONException from a missing key is caught and printed, and then nothing is
     * published.
     */
    private void checkData() {
        try {
            switch (mSchedulingType){
                case 0:
                    JSONObject plan = mPlanFragment.getData();
                    String planStartTime = plan.getString("startTime");
                    // The picker's placeholder text counts as no selection, so it is rejected the
                    // same way as an empty string.
                    if (StringUtil.isEmpty(planStartTime)||planStartTime.equals("请选择时间")){
                        ToastUtil.showToast(curContext(), "请选择时间");
                        return;
                    }
                    String planStartPosition = plan.getString("startPosition");
                    if (StringUtil.isEmpty(planStartPosition)){
                        ToastUtil.showToast(curContext(), "请输入起点");
                        return;
                    }
                    String planEndPosition = plan.getString("endPosition");
                    if (StringUtil.isEmpty(planEndPosition)){
                        ToastUtil.showToast(curContext(), "请输入终点");
                        return;
                    }
                    String planVehicles = plan.getString("vehicles");
                    if (StringUtil.isEmpty(planVehicles)){
                        ToastUtil.showToast(curContext(), "请输入交通工具");
                        return;
                    }
                    String planContent = plan.getString("matter");
                    if (StringUtil.isEmpty(planContent)){
                        ToastUtil.showToast(curContext(), "请输入具体事项");
                        return;
                    }
                    // Seconds are appended to the route-plan time, so a value like 09:30 is sent
                    // as 09:30:00; the schedule branch sends its time unchanged.
                    mDynamicParameter.setStartTime(planStartTime+":00");
                    mDynamicParameter.setStartingPoint(planStartPosition);
                    mDynamicParameter.setEndPoint(planEndPosition);
                    mDynamicParameter.setVehicle(planVehicles);
                    mDynamicParameter.setContentJson(planContent);
                    // Page 0 is sent as scheduling type 1 and page 1 as type 2, so the sent value
                    // is the page index plus one.
                    mDynamicParameter.setScheduling(1);
                    break;
                case 1:
                    JSONObject scheduling = mSchedulingFragment.getData();
                    String schedulinStartTime = scheduling.getString("startTime");
                    if (StringUtil.isEmpty(schedulinStartTime)||schedulinStartTime.equals("请选择时间")){
                        ToastUtil.showToast(curContext(), "请选择时间");
                        return;
                    }
                    String schedulinPosition = scheduling.getString("startPosition");
                    if (StringUtil.isEmpty(schedulinPosition)){
                        ToastUtil.showToast(curContext(), "请输入地点");
                        return;
                    }
                    String schedulingMatter = scheduling.getString("matter");
                    if (StringUtil.isEmpty(schedulingMatter)){
                        ToastUtil.showToast(curContext(), "请输入具体事项");
                        return;
                    }
                    mDynamicParameter.setStartTime(schedulinStartTime);
                    mDynamicParameter.setStartingPoint(schedulinPosition);
                    // A schedule has a single place, so that place is sent as both the start point
                    // and the end point.
                    mDynamicParameter.setEndPoint(schedulinPosition);
                    mDynamicParameter.setContentJson(schedulingMatter);
                    mDynamicParameter.setScheduling(2);
                    break;
            }
            // Reached only after one branch has passed all its checks, because each failed check
            // returns first; the adapter holds two pages, so mSchedulingType is only 0 or 1.
            getPresenter().publicDaynamic(mDynamicParameter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the pager; the fragment order in the list must match the case numbers in checkData,
     * because the page index is stored directly as mSchedulingType.
     */
    private void init() {
        final ArrayList<Fragment> fragments = new ArrayList<>();
        if (mPlanFragment ==null)
            mPlanFragment = new PlanFragment();
        if (mSchedulingFragment ==null)
            mSchedulingFragment = new SchedulingFragment();

        fragments.add(mPlanFragment);
        fragments.add(mSchedulingFragment);

        schedulingRoutPlanT.setSame(false);
        schedulingRoutPlanT.setRoundRect(true);
        // The adapter pairs titles with fragments by position, so title i labels fragment i.
        String[] titles = curActivity().getResources().getStringArray(R.array.plan_title);
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(curActivity().getSupportFragmentManager()
                , Arrays.asList(titles), fragments);

        schedulingViewPager.setAdapter(adapter);
        schedulingRoutPlanT.setViewPager(schedulingViewPager);

        schedulingViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the visible page so that checkData validates the fragment the user is
                // looking at.
                mSchedulingType = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selecting the already-current first page need not fire onPageSelected, so the field's
        // initial value of 0 is what keeps it matching page 0.
        schedulingViewPager.setCurrentItem(0);
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    /**
     * Called back by the presenter after publishing; it closes the screen.
     */
    @Override
    public void requestSchedulingView() {
        ActivityUtil.goBack(curActivity());
    }

    @Override
    public void saveDraftSuccess(boolean isSuccess, String msg) {

    }
}
