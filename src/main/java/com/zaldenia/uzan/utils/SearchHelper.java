/*
 * Builds search-result rows for circles and users by inflating item layouts into a caller-supplied
 * LinearLayout and filling them from result beans. Each public entry point first empties the
 * container and then adds one view per shown result, so repeated calls replace earlier results.
 * Images go through GlideUtils and counts through StringUtil.formatNum. Clicks are handed back
 * through SearchListener callbacks: the follow button reports the bean together with its button
 * views, and the whole row reports the bean for a detail view. initUser picks a layout by result
 * count and delegates the binding to initSingleUser or initChildUser.
 */
package com.zaldenia.uzan.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.SearchCircleBean;
import com.zaldenia.uzan.bean.SearchUserBean;
import com.zaldenia.uzan.listener.SearchListener;
import com.zaldenia.uzan.widget.TextDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import net.eldazo.common.util.StringUtil;

public class SearchHelper {

    /**
     * Renders one item_search_circle row per circle, in list order, into relationBodyLayout; a
     * null or empty list leaves the container empty.
     */
    public static void addCircleData(Context ctx, LinearLayout relationBodyLayout, LayoutInflater inflater, List<SearchCircleBean> data, SearchListener.AttentCircleCallback listener) {
        // Cleared before the empty check, so an empty result also removes the rows of an earlier
        // search.
        relationBodyLayout.removeAllViews();

        if(data == null || data.size() == 0 ){
             return;
         }
         for (int i = 0; i < data.size(); i++) {
            SearchCircleBean info = data.get(i);

            // With a null parent the root's XML layout_ attributes are not applied; addView later
            // gives the row the container's default layout params.
            View rootView = inflater.inflate(R.layout.item_search_circle, null, false);
            ImageView circleBgImg = (ImageView) rootView.findViewById(R.id.circleBgImg);
            TextView circleNameTv = (TextView) rootView.findViewById(R.id.circleNameTv);
            TextView attentionNumText = (TextView) rootView.findViewById(R.id.attentionNumText);
            TextView contentNumText = (TextView) rootView.findViewById(R.id.contentNumText);

            RelativeLayout attentionLayout = (RelativeLayout) rootView.findViewById(R.id.attentionLayout);
            TextDrawable attentionText = (TextDrawable) rootView.findViewById(R.id.attentionText);

            String circleLogo = info.getCircleLogoImg();

            GlideUtils.onRoundImage(ctx, circleLogo, circleBgImg);

            circleNameTv.setText(info.getCircleName());
            // The int count is turned into a string with + "" because formatNum takes a string;
            // the result is prefixed with the follow label.
            attentionNumText.setText("关注" + StringUtil.formatNum(info.getTotalFollowCounts() + "", false));
            contentNumText.setText("内容" + StringUtil.formatNum(info.getTotalDynamicCounts() + "", false));
            // The follow flag drives three things together (label, background drawable, icon); a
            // callback that toggles the state must update all three to keep the row consistent.
            attentionText.setText(info.isFollow() ? "已关注" : "关注");

            attentionLayout.setBackground(info.isFollow() ? ctx.getResources().getDrawable(R.drawable.shap_attentioned_bg) : ctx.getResources().getDrawable(R.drawable.shap_unattentioned_bg));
            attentionText.setIconNormal(info.isFollow() ? ctx.getResources().getDrawable(R.drawable.followed_user) : ctx.getResources().getDrawable(R.drawable.person_add_white));

            // The button views are passed along so the listener can restyle this one row after a
            // follow change without rebuilding the list; info is a fresh local per iteration, so
            // each lambda keeps its own bean.
            attentionLayout.setOnClickListener(v -> listener.onAttentCallBack(info, attentionLayout, attentionText));
            rootView.setOnClickListener(v -> listener.onDetailCallBack(info));

            relationBodyLayout.addView(rootView);
        }
    }

    /**
     * Lays out user results by count: one or two users each get a full item_search_user row; three
     * users get one full row for the first, then a horizontal row holding compact cards for the
     * second and third.
     */
    public static void initUser(Context ctx, LinearLayout relationBodyLayout, LayoutInflater inflater, List<SearchUserBean> data, SearchListener.AttentUserCallback listener){
        relationBodyLayout.removeAllViews();

        if(data == null || data.size() == 0 ){
            return;
        }
        // Any other size (four or more) falls to default and adds nothing, leaving the container
        // empty.
        switch (data.size()) {
            case 1:
            case 2:
                for (int i = 0; i < data.size(); i++) {
                    SearchUserBean info = data.get(i);
                    View rootView = inflater.inflate(R.layout.item_search_user, null, false);
                    initSingleUser(ctx, rootView, info, listener);
                    relationBodyLayout.addView(rootView);
                }
                break;

            case 3:
                SearchUserBean info = data.get(0);

                View rootView = inflater.inflate(R.layout.item_search_user, null, false);
                initSingleUser( ctx, rootView, info, listener);
                relationBodyLayout.addView(rootView);

                // the second and third users share one horizontal row
                LinearLayout childBodyLayout = new LinearLayout(ctx);
                childBodyLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                childBodyLayout.setOrientation(LinearLayout.HORIZONTAL);

                // Covers indexes 1 and 2 only, since index 0 already has its full row above.
                for (int i = 1; i < 3; i++) {
                    View childRootView = inflater.inflate(R.layout.item_search_user_contact, null, false);
                    // Width 0 with weight 1 makes the two cards share the width left after the
                    // spacer equally.
                    childRootView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    initChildUser(ctx, childRootView, data.get(i), listener);
                    childBodyLayout.addView(childRootView);


                    // The spacer is added only after the first card, so it ends up between the two
                    // cards and not after the last one.
                    if (i == 1) {
                        View spacer = new View(ctx);
                        spacer.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(10), ViewGroup.LayoutParams.WRAP_CONTENT));
                        childBodyLayout.addView(spacer);
                    }
                }
                relationBodyLayout.addView(childBodyLayout);
                break;
            default:
                break;
        }
    }

    /**
     * Binds a full user row from an inflated item_search_user view: avatar, nickname, labelled
     * follow and fan counts, and a follow button whose label, background and icon follow isFollow.
     * The view must contain all the looked-up ids.
     */
    public static void initSingleUser(Context ctx, View rootView, SearchUserBean info, SearchListener.AttentUserCallback listener){
        ImageView dynamicHeaderImg = (ImageView) rootView.findViewById(R.id.dynamicHeaderImg);
        TextView userNameTv = (TextView) rootView.findViewById(R.id.userNameTv);
        TextView attentionNumText = (TextView) rootView.findViewById(R.id.attentionNumText);
        TextView fansNumText = (TextView) rootView.findViewById(R.id.fansNumText);
        RelativeLayout attentionLayout = (RelativeLayout) rootView.findViewById(R.id.attentionLayout);
        TextDrawable attentionText = (TextDrawable) rootView.findViewById(R.id.attentionText);

        GlideUtils.onCircleHeader( ctx, info.getHeadPortraitUuid(), dynamicHeaderImg);
        userNameTv.setText(info.getNickName());
        attentionNumText.setText("关注" + StringUtil.formatNum(info.getFollowCounts() + "", false));
        fansNumText.setText("粉丝" + StringUtil.formatNum(info.getFansCounts() + "", false));
        attentionText.setText(info.isFollow() ? "已关注" : "关注");

        attentionLayout.setBackground(info.isFollow() ? ctx.getResources().getDrawable(R.drawable.shap_attentioned_bg) : ctx.getResources().getDrawable(R.drawable.shap_unattentioned_bg));
        attentionText.setIconNormal(info.isFollow() ? ctx.getResources().getDrawable(R.drawable.followed_user) : ctx.getResources().getDrawable(R.drawable.person_add_white));

        // As with circles, the follow click carries the row's button views so the listener can
        // update them in place.
        attentionLayout.setOnClickListener(v -> listener.onAttentCallBack(info, attentionLayout, attentionText));
        rootView.setOnClickListener(v -> listener.onDetailCallBack(info));
    }

    /**
     * Binds a compact card from an item_search_user_contact view; unlike initSingleUser it has no
     * follow button, shows the counts without label prefixes, and adds a level badge.
     */
    public static void initChildUser(Context ctx, View rootView, SearchUserBean info, SearchListener.AttentUserCallback listener){
        ImageView photoImg = rootView.findViewById(R.id.photoImg);
        TextDrawable levelText = rootView.findViewById(R.id.levelText);
        TextView userNameTv = rootView.findViewById(R.id.userNameTv);
        TextView attentionNumText = rootView.findViewById(R.id.attentionNumText);
        TextView fansNumText = rootView.findViewById(R.id.fansNumText);

        GlideUtils.onCircleHeader( ctx, info.getHeadPortraitUuid(), photoImg);

        // The level badge shows "V" followed by the level.
        levelText.setText("V" + info.getUserlevel());
        userNameTv.setText(info.getNickName());
        attentionNumText.setText(StringUtil.formatNum(info.getFollowCounts() + "", false));
        fansNumText.setText(StringUtil.formatNum(info.getFansCounts() + "", false));

        // The only click target on a compact card is the detail callback.
        rootView.setOnClickListener(v -> listener.onDetailCallBack(info));
    }

    public static void addDynamic(Context ctx, RecyclerView recyclerView, LayoutInflater inflater, List<CircleInfo> data, SearchListener.DynamicCallback listener) {
    }
}
