/*
 * Shows a post's detail and its comment list, keyed by the "uuid" extra. onCreate requests the
 * post and its first comment page from the presenter and sets up a three-column image grid. The
 * presenter calls back setMediaData, which records the author's userId, setCommentsData, which
 * fills or replaces mList, and updateOperatorResult, which adjusts the vote counts on one comment.
 * The sort and filter dialogs update sort and seeUser, then request the comments again. Those
 * requests reuse the shared from, size, sort and userId fields, and the adapter renders straight
 * from mList.
 */
package com.zaldenia.uzan.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.ArticleDetailCommentsAdapter;
import com.zaldenia.uzan.activity.contract.IMediaDetailContract;
import com.zaldenia.uzan.activity.presenter.MediaDetailPresenter;
import com.zaldenia.uzan.base.NBBaseActivity;
import com.zaldenia.uzan.bean.CommentListBean;
import com.zaldenia.uzan.bean.CommentsBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.PostDetailBean;
import com.zaldenia.uzan.listener.DynamicFunClickListener;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.DividerGridItemDecoration;
import com.zaldenia.uzan.utils.WrapHeightGridLayoutManager;
import com.zaldenia.uzan.view.dialog.DialogHorizontalFour;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.StringUtil;

@Layout(id = R.layout.activity_community_image_detail)
public class CommunityPeripheryImageDetailActivity extends NBBaseActivity<IMediaDetailContract.IMediaDetailPresenter, IUZService>
        implements IMediaDetailContract.IMediaDetailView {
    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.publishNameText)
    TextView publishNameText;
    @BindView(R.id.publishTimeText)
    TextView publishTimeText;
    @BindView(R.id.scoreTotalText)
    TextView scoreTotalText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.articledetail_total)
    TextView seeTotal;
    @BindView(R.id.articledetail_sort)
    TextView sortView;
    @BindView(R.id.articledetail_commentsView)
    RecyclerView commentsView;
    @BindView(R.id.comments_counts)
    TextView counts;

    /**
     * Null until the first accepted comment page arrives. updateOperatorResult dereferences it, so
     * it relies on that page having been shown first.
     */
    ArticleDetailCommentsAdapter mAdapter;

    CommonAdapter< String > imagesAdapter;
    private List<String> imagesList = new ArrayList <>();
    /**
     * Backing list shared by reference with mAdapter. Mutate it in place and then notify the
     * adapter; replacing the list object would leave the adapter showing the old one.
     */
    private ArrayList<CommentsBean> mList = new ArrayList <>();
    private int mItemImgMargin;

    String ugcId; // 帖子id
    /**
     * When true, an accepted page is appended and an empty page is ignored. When false, the page
     * replaces the current list.
     */
    boolean loadmore = false;
    /**
     * Every comment request in this class passes these values as they stand.
     */
    int from = 0, size = 20; // 分页加载帖子列表参数
    /**
     * Stays 0 until setMediaData runs. Requests send 0 in this slot whenever they do not filter by
     * user.
     */
    long userId = 0; // 用户id
    /**
     * Takes the value 1, 2 or 3, matching the three labels in the sort dialog.
     */
    int sort = 1;
    boolean seeUser = false; // 是否只看该用户

    @Override
    protected void onCreate() {

        Bundle bundle = getIntent().getExtras();
        // Without a non-empty "uuid" extra, no request is made and ugcId stays null, but the grid
        // is still set up below.
        if (null != bundle && bundle.containsKey("uuid")) {
            ugcId = bundle.getString("uuid");

            if (!StringUtil.isEmpty(ugcId)) {
                // 获取帖子详情
                getPresenter().getMediaDetail(ugcId);

                // 获取帖子评论
                getPresenter().dopostCommentsList(ugcId, 0, from, size, sort);
            }
        }

        imagesAdapter = new CommonAdapter< String >(this, R.layout.item_image, imagesList) {
            @Override
            protected void convert(ViewHolder holder, String img, int position) {

            }
        };
        // Lays out the image grid in three columns.
        recyclerView.setLayoutManager(new WrapHeightGridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(this, R.color.white));
        recyclerView.setAdapter(imagesAdapter);

    }

    /**
     * 需要请求数据，重载这个返回对应的Presenter
     */
    @Override
    protected IMediaDetailContract.IMediaDetailPresenter getPresenter(IRetrofitService iRetrofitService) {
        // The presenter receives this activity as its view, so its results come back through the
        // callbacks below.
        return new MediaDetailPresenter(this, iRetrofitService);
    }

    /**
     * 标题栏初始化
     */
    @Override
    protected void initNavigationBar() {

    }

    /**
     * 是否沉浸
     */
    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setMediaData(PostDetailBean detailBean) {

        // Only the author id is kept from the detail. It becomes the user filter when "see user"
        // is chosen.
        userId = detailBean.getUserId();

    }

    @Override
    public void setCommentsData(CommentListBean commentListBean) {
        // A null page, or an empty page while loading more, returns early, so the count and list
        // keep showing the previous results.
        if (commentListBean == null || commentListBean.getList() == null
                || (loadmore && commentListBean.getList().size() == 0)) {
            return;
        }
        String fmt = getString(R.string.articledetail_response);
        // Fills the total comment count into the format string from resources.
        counts.setText(String.format(fmt, commentListBean.getTotal()));

        // The first page creates the adapter over mList. Later pages append when
        // loadmore is set and otherwise replace the list; the adapter shares mList, so notifying
        // it is enough.
        if (mAdapter == null) {
            mList.addAll(commentListBean.getList());
            mAdapter = new ArticleDetailCommentsAdapter(this, mList,  new DynamicFunClickListener() {
                @Override
                public void onDynamicOperation(DynamicOperatorParameter parameter, int position) {
                    getPresenter().requestDynamicFun(parameter, position);
                }
            });
            commentsView.setAdapter(mAdapter);
        } else {
            if (loadmore) {
                mList.addAll(commentListBean.getList());
                mAdapter.notifyDataSetChanged();
            } else {
                mList.clear();
                mList.addAll(commentListBean.getList());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void updateOperatorResult(DynamicOperatorResult result, int position) {
        if (result == null) {
            return;
        }
        // The position must be a valid index into the adapter's list. commentsBean is that same
        // element, so reads from it reflect the writes below.
        CommentsBean commentsBean = mAdapter.listBean.get(position);
        // For example, THUMBDOWN with ADD on a comment with 4 thumbs-down sets it to 5 and
        // canTread to true. Unmatched type strings change nothing, but the row is still refreshed.
        switch (result.getOperatorType()) {
            case "THUMBDOWN":
                switch (result.getOperationType()) {
                    case "ADD":
                        mAdapter.listBean.get(position).setThumbsDown(commentsBean.getThumbsDown() + 1);
                        mAdapter.listBean.get(position).setCanTread(
                                true);
                        break;
                    case "SUB":
                        mAdapter.listBean.get(position).setThumbsDown(commentsBean.getThumbsDown() - 1);
                        mAdapter.listBean.get(position).setCanTread(
                                false);
                        break;
                }
                break;
            case "THUMBAUP":
                switch (result.getOperationType()) {
                    case "ADD":
                        mAdapter.listBean.get(position).setThumbsUp(commentsBean.getThumbsUp() + 1);
                        mAdapter.listBean.get(position).setCanFabulous(
                                true);
                        break;
                    case "SUB":
                        mAdapter.listBean.get(position).setThumbsUp(commentsBean.getThumbsUp() - 1);
                        mAdapter.listBean.get(position).setCanFabulous(
                                false);
                        break;
                }
                break;
        }
        // Rebinds only the affected row instead of the whole list.
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void doloadComments() {
        // This request always passes 0 for the user, whatever seeUser holds.
        getPresenter().dopostCommentsList(ugcId, 0, from, size, sort);
    }

    @OnClick({R.id.articledetail_sort, R.id.articledetail_total})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.articledetail_sort:
                // Label texts are loaded so the dialog's returned string can be matched back to a
                // sort value.
                String sortFmt1 = getResources().getString(R.string.articledetail_sort1);
                String sortFmt2 = getResources().getString(R.string.articledetail_sort2);
                String sortFmt3 = getResources().getString(R.string.articledetail_sort3);

                DialogHorizontalFour sortDialog = new DialogHorizontalFour(curContext(),
                        R.string.articledetail_sort1, R.string.articledetail_sort2, R.string.articledetail_sort3, 0,
                        4);
                // The dialog returns the chosen label text. It is matched against the resource
                // strings, so unmatched text keeps the previous sort. The re-sort request keeps
                // the current user filter.
                sortDialog.setListener(s -> {
                    if (s.equals(sortFmt1)) {
                        sort = 1;
                    } else if (s.equals(sortFmt2)) {
                        sort = 2;
                    } else if (s.equals(sortFmt3)) {
                        sort = 3;
                    }
                    // The request and the label update run even when s matches no label. In that
                    // case sort keeps its previous value.
                    getPresenter().dopostCommentsList(ugcId, seeUser ? userId : 0, from, size, sort);
                    sortView.setText(s);
                });
                sortDialog.show();
                // Styled after show(): the dialog slides up from the bottom at full width and
                // content height.
                Window sortWindow = sortDialog.getWindow();
                if (null != sortWindow) {
                    sortWindow.setWindowAnimations(R.style.AnimBottom);
                    sortWindow.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams paramLayout = sortWindow.getAttributes();
                    paramLayout.width = WindowManager.LayoutParams.MATCH_PARENT;
                    paramLayout.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    sortWindow.setAttributes(paramLayout);
                }

                break;
            case R.id.articledetail_total:
                String totalFmt1 = getResources().getString(R.string.articledetail_total);
                String totalFmt2 = getResources().getString(R.string.articledetail_seeuser);

                DialogHorizontalFour totalDialog = new DialogHorizontalFour(curContext(),
                        R.string.articledetail_total, R.string.articledetail_seeuser, 0, 0,
                        2);
                // If s matches neither label, no request is sent and seeUser is unchanged, but
                // seeTotal still shows s.
                totalDialog.setListener(s -> {
                    if (s.equals(totalFmt1)) {
                        seeUser = false;
                        getPresenter().dopostCommentsList(ugcId, 0, from, size, sort);
                    } else if (s.equals(totalFmt2)) {
                        seeUser = true;
                        // If the detail has not arrived yet, userId is 0 and this sends the same
                        // request as the unfiltered option.
                        getPresenter().dopostCommentsList(ugcId, userId, from, size, sort);
                    }
                    seeTotal.setText(s);
                });
                totalDialog.show();
                Window totalWindow = totalDialog.getWindow();
                if (null != totalWindow) {
                    totalWindow.setWindowAnimations(R.style.AnimBottom);
                    totalWindow.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams paramLayout = totalWindow.getAttributes();
                    paramLayout.width = WindowManager.LayoutParams.MATCH_PARENT;
                    paramLayout.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    totalWindow.setAttributes(paramLayout);
                }

                break;
        }
    }

    @Override
    public void updateCollectStatus(boolean collectStatus) {

    }

    @Override
    public void updateMenu(String swithmenu) {

    }
}
