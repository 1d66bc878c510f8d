/*
 * Groups three callback interfaces for search results: follow and detail actions on a user or a
 * circle, and detail and operation actions on a dynamic.
 */
package com.zaldenia.uzan.listener;

import android.widget.RelativeLayout;

import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.SearchCircleBean;
import com.zaldenia.uzan.bean.SearchUserBean;
import com.zaldenia.uzan.widget.TextDrawable;

/**
 * des:搜索通用回调
 */
public class SearchListener {

    /**
     * The follow callback receives the row's layout and follow label along with the user bean.
     */
    public interface AttentUserCallback{
        //关注或者取关用户
        void onAttentCallBack(SearchUserBean bean, RelativeLayout relativeLayout, TextDrawable tvAttent);

        void onDetailCallBack(SearchUserBean bean);
    }

    public interface AttentCircleCallback{

        void onAttentCallBack(SearchCircleBean bean,RelativeLayout relativeLayout,TextDrawable tvAttent);

        void onDetailCallBack(SearchCircleBean bean);
    }

    public interface DynamicCallback {
        void onDetailCallback(CircleInfo circleInfo);

        /**
         * Passes the operation parameters together with the dynamic they apply to.
         */
        void operatorCallback(DynamicOperatorParameter parameter, CircleInfo circleInfo);
    }
}
