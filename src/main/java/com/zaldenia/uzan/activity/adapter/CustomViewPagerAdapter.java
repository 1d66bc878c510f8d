/*
 * Pages over a fixed list of prebuilt views: each page adds its view to the container on
 * instantiate and removes it on destroy. The view itself is returned as the page key, so
 * isViewFromObject is an identity check.
 */
package com.zaldenia.uzan.activity.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CustomViewPagerAdapter extends PagerAdapter {
    private List<View> views;

    public CustomViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A View can have only one parent, so a page's view must be destroyed before it is
        // instantiated again, or addView throws.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
