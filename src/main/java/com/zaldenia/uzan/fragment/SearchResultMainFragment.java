/*
 * Hosts the search result tabs in a ViewPager with a tab indicator. initPager reads the search key
 * and optional circle id from the arguments, creates each child fragment once with that same
 * bundle, and lists them in page order. A positive circle id drops the circle tab and picks the
 * other title array. setSearchKey later pushes a new key to every child, so initPager must have
 * run first.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.DefaultSearchActivity;
import com.zaldenia.uzan.activity.adapter.FragmentViewPagerAdapter;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.view.TabPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseV4Fragment;
import net.eldazo.lib.mvp.IContract;

@Layout(id = R.layout.fragment_default_result)
public class SearchResultMainFragment extends BaseV4Fragment{

    @BindView(R.id.tabIndicator)
    TabPagerIndicator tabIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> mFragmentArr ;
    private SearchAllFragment searchAllFragment;
    private SearchDynamicResultFragment searchDynamicResultFragment;
    private SearchUserFragment searchUserFragment;
    private SearchCircleFragment searchCircleFragment;
    private String searchKey;
    /**
     * A positive value scopes the search to one circle; zero or below means a global search.
     */
    private long mCircleId =0L;//在哪个圈子中搜索

    @Override
    protected void trySetupData(Bundle arg0) {
        setContentShown(true);
        mFragmentArr = new ArrayList<>();
        initView();
        initPager();
    }

    private void initView(){

    }

    private void initPager(){
        Bundle bundle=getArguments();
        if(bundle!=null&&bundle.containsKey("searchKey")){
            this.searchKey=bundle.getString("searchKey");
        }
        if(bundle!=null&&bundle.containsKey("circleId")){
            this.mCircleId=bundle.getLong("circleId");
        }
        ((DefaultSearchActivity)curActivity()).setTitleLineVisible(false);
        // Each child is built only if absent, so the instances that setSearchKey addresses are the
        // ones in the pager.
        if(searchAllFragment==null) {
            searchAllFragment = new SearchAllFragment();
            searchAllFragment.setArguments(bundle);
        }

        if(searchDynamicResultFragment==null) {
            searchDynamicResultFragment = new SearchDynamicResultFragment();
            searchDynamicResultFragment.setArguments(bundle);
        }
        // The circle tab exists only for a global search; inside a circle searchCircleFragment
        // stays null, which is why setSearchKey repeats this test.
        if(mCircleId<=0L){
            if(searchCircleFragment==null) {
                searchCircleFragment = new SearchCircleFragment();
                searchCircleFragment.setArguments(bundle);
            }
        }
        if(searchUserFragment==null){
            searchUserFragment = new SearchUserFragment();
            searchUserFragment.setArguments(bundle);
        }

        // The order of adds sets the page order: all, dynamic, circle when global, then user.
        mFragmentArr.add(searchAllFragment);
        mFragmentArr.add(searchDynamicResultFragment);
        if(mCircleId<=0L){
            mFragmentArr.add(searchCircleFragment);
        }
        mFragmentArr.add(searchUserFragment);

        tabIndicator.setExpand(true);
        tabIndicator.setSame(false);
        tabIndicator.setRoundRect(true);
        // The title array is chosen by the same test that keeps or drops the circle tab.
        String[] menuArr=getActivity().getResources().getStringArray(mCircleId>0L?R.array.search_circle_result_title:R.array.search_result_title);
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getActivity().getSupportFragmentManager(), Arrays.asList(menuArr), mFragmentArr);
        // The limit is 3 inside a circle and 4 globally, so it keeps every page within the
        // retained range.
        viewPager.setOffscreenPageLimit(mCircleId>0L?3:4);
        viewPager.setAdapter(adapter);
        tabIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on the first page, the all-results fragment.
        viewPager.setCurrentItem(0);
    }

    @Override
    protected IContract.IFgPresenter getPresenter(IRetrofitService service) {
        // Returns null, so this fragment has no presenter of its own; the queries run in the child
        // fragments.
        return null;
    }

    public void setSearchKey(String searchKey){
        // An empty key shows a prompt and leaves the stored key and the children unchanged.
        if(StringUtil.isEmpty(searchKey)){
            ToastUtil.showToast(curContext(),"请输入查找的内容");
            return;
        }
        // Only a non-empty key reaches DataCache and the child fragments.
        DataCache.getInstance().saveSearchKey(searchKey);
        this.searchKey=searchKey;
        searchAllFragment.setSearchKey(searchKey);
        searchDynamicResultFragment.setSearchKey(searchKey);
        if(mCircleId<=0L){
            searchCircleFragment.setSearchKey(searchKey);
        }
        searchUserFragment.setSearchKey(searchKey);
    }
}
