/*
 * Shows a paged list of stars and users tied to one circle and lets the viewer follow or unfollow
 * them. trySetupData reads the circle from the fragment arguments and builds the row adapter over
 * the starInfos list. It then asks the presenter for the first page, using the request object
 * built by initParameter. The presenter replies through updateData, which appends each non-empty
 * page to the list the adapter holds and advances the page number inside the shared request. A tap
 * on a row's follow button calls the presenter's doFollow with the row position, and
 * updateFollowStatus later sets that row's follow flag and redraws only that row.
 */
package com.zaldenia.uzan.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.StarInfoDetailActivity;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.bean.CircleCenterInfo;
import com.zaldenia.uzan.bean.CircleDynamicParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.StarInfo;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.contract.ICommunityPeripheryStarContract;
import com.zaldenia.uzan.fragment.presenter.CommunityPeripheryStarPresenter;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.widget.TextDrawable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.lib.BaseV4Fragment;

@Layout(id = R.layout.fragment_periphery_star)
public class PeripheryStarFragment extends BaseV4Fragment<IUZService, ICommunityPeripheryStarContract.ICommunityPeripheryStarPresenter,AppCompatActivity> implements ICommunityPeripheryStarContract.ICommunityPeripheryStarView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView starRecView;

    @BindString(R.string.attention_number)
    String attention_number;

    /**
     * Built in trySetupData over the starInfos list itself, so adding to that list and notifying
     * is enough to show new rows; assigning a different list to the field would leave the adapter
     * showing the old one.
     */
    private CommonAdapter<StarInfo> starAdapter;
    private List<StarInfo> starInfos = new ArrayList<>();
    private CircleCenterInfo circleCenterInfo;
    /**
     * Created once by initParameter and reused for every request; updateData moves its page number
     * forward after each non-empty page.
     */
    private CircleDynamicParameter parameter;

    private final int PAGE_SIZE = 10;
    /**
     * The page the next request asks for; it starts at 1 and only updateData raises it.
     */
    private int currentPage = 1;

    @Override
    protected ICommunityPeripheryStarContract.ICommunityPeripheryStarPresenter getPresenter(IRetrofitService<IUZService> iUZServiceIRetrofitService) {
        return new CommunityPeripheryStarPresenter(this,iUZServiceIRetrofitService);
    }

    @Override
    protected void trySetupData(Bundle savedBundle) {
        setContentShown(true);
        Bundle bundle = getArguments();
        if (bundle != null){
            // A missing bundle or key leaves circleCenterInfo null, and initParameter reads the
            // circle id from it, so the arguments must carry it.
            circleCenterInfo = bundle.getParcelable("circleCenterInfo");
        }

        starAdapter = new CommonAdapter<StarInfo>(getContext(),R.layout.item_periphery_star,starInfos) {
            @Override
            protected void convert(ViewHolder holder, final StarInfo starInfo, int position) {
                GlideUtils.onCircleHeader(getContext(), starInfo.getHeadPortraitUuid(), (ImageView) holder.getView(R.id.starHeadImage));
                holder.setText(R.id.starNameText,starInfo.getName());
                // Shows follow and fan counts: counts of 12 and 340 give "关注12    粉丝340". Type 1
                // entries hide this line.
                holder.setText(R.id.attentionNumText,"关注"+starInfo.getFollowCounts()+"    粉丝"+starInfo.getFansCounts());
                holder.setVisible(R.id.attentionNumText,starInfo.getType() != 1);
                final RelativeLayout attentionLayout = holder.getView(R.id.attentionLayout);
                // Hides the follow button for the logged-in user's own entry and for type 1
                // entries. Every other row sets it visible again, which matters because a recycled
                // holder keeps the previous row's visibility.
                if (Long.valueOf(starInfo.getBindUserId()) == DataCache.getInstance().getmLoginBean().getId() || starInfo.getType() == 1){
                    attentionLayout.setVisibility(View.GONE);
                }else {
                    attentionLayout.setVisibility(View.VISIBLE);
                }
                final TextDrawable textDrawable = holder.getView(R.id.attentionText);
                // Text, colour, icon and background all depend on isFollow, so a notifyItemChanged
                // after updateFollowStatus is enough to redraw the button in its new state.
                textDrawable.setText(starInfo.isFollow() ? "已关注" : "关注");
                textDrawable.setTextColor(starInfo.isFollow() ? curContext().getResources().getColor(R.color.color999999) : curContext().getResources().getColor(R.color.white));
                textDrawable.setIconNormal(starInfo.isFollow() ? curContext().getResources().getDrawable(R.drawable.followed_user) : curContext().getResources().getDrawable(R.drawable.person_add_white));
                attentionLayout.setBackground(starInfo.isFollow() ? curContext().getResources().getDrawable(R.drawable.shap_attentioned_bg) : curContext().getResources().getDrawable(R.drawable.shap_unattentioned_bg));
                // The row position goes to doFollow so that the result can come back to
                // updateFollowStatus for the same row.
                attentionLayout.setOnClickListener(new OnMultiClickListener((AppCompatActivity) getActivity()) {
                    @Override
                    public void onMultiClick(View v) {
                        //关注
                        getPresenter().doFollow(starInfo.getBindUserId(),"",position);
                    }
                });
            }
        };
        starAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Type 1 entries open the star detail page by string id; any other entry opens the
                // user page by its bound user id. Both put their key into the arguments bundle
                // read during setup and pass that same bundle on.
                if (starInfos.get(position).getType() == 1){
                    bundle.putString("id",starInfos.get(position).getId());
                    ActivityUtil.next(curActivity(), StarInfoDetailActivity.class,bundle);
                }else {
                    bundle.putLong("userid",starInfos.get(position).getBindUserId());
                    ActivityUtil.next(curActivity(), UserInfoActivity.class,bundle);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        starRecView.setLayoutManager(new LinearLayoutManager(getContext()));
        starRecView.setAdapter(starAdapter);

        // The adapter is already attached here, so the reply to this page-1 request can fill it
        // directly.
        initParameter(currentPage);
        getPresenter().getCommunityPeripheryStarData(parameter);
    }

    /**
     * Fills the shared request with the page, a size of 10, this circle's id, and fixed sort type,
     * column type and column id; across calls only the page can differ.
     */
    private void initParameter(int currentPage){

        if (parameter == null){
            parameter = new CircleDynamicParameter();
        }
        parameter.setCurrentPage(currentPage);
        parameter.setPageSize(PAGE_SIZE);
        parameter.setCircleId(circleCenterInfo.getCircelBaseInfo().getCircleId());
        parameter.setEnSortType("1");
        parameter.setColumnType("All");
        parameter.setColumnId(0L);

    }

    @Override
    public void updateData(List<StarInfo> starInfos) {
        // An empty first page hides the list. A non-empty page is appended and moves currentPage
        // on: after page 1 returns 10 entries, the parameter asks for page 2. An empty later page
        // leaves the list and the page as they are and only notifies the adapter.
        if (currentPage==1&&(starInfos==null||starInfos.size()==0)){
            starRecView.setVisibility(View.GONE);
        }else if (starInfos!=null&&starInfos.size()!=0){

            currentPage++;
            parameter.setCurrentPage(currentPage);
            starRecView.setVisibility(View.VISIBLE);
            // The argument shadows the field; this.starInfos is the list the adapter draws from.
            this.starInfos.addAll(starInfos);
            starAdapter.notifyDataSetChanged();
        }else {
            starAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateFollowStatus(DynamicOperatorResult operatorResult,int position) {
        // A null result changes nothing.
        if (operatorResult == null){
            return;
        }
        // Only results whose operator type is FOLLOW are handled; any other type has no effect.
        switch (operatorResult.getOperatorType()){
            case "FOLLOW":

                switch (operatorResult.getOperationType()){
                    case "FOLLOW":
                        starInfos.get(position).setFollow(true);
                        break;
                    // CANCELFOLLOW and any unknown operation type both mark the row as not
                    // followed.
                    case "CANCELFOLLOW":
                    default:
                        starInfos.get(position).setFollow(false);
                        break;
                }
                // Rebinds only this row, so convert redraws its follow button.
                starAdapter.notifyItemChanged(position);

                break;
        }
    }
}
