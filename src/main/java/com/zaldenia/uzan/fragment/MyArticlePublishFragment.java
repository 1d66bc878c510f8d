/*
 * Shows the current user's published articles in a paged, pull-to-refresh list and lets each one
 * be deleted or reopened for editing. trySetupData builds the adapter over listBeans and requests
 * page 1. Refresh and load-more send further requests through the presenter. The presenter answers
 * through updateRecyclerView, loadNoMoreDate or delSuccess, which change listBeans and close the
 * refresh indicators. currentPage is shared between the listeners and these callbacks, so its
 * value decides whether a response is handled as a refresh or as a load-more.
 */
package com.zaldenia.uzan.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.ArticlesPublishActivity;
import com.zaldenia.uzan.bean.EditListBean;
import com.zaldenia.uzan.fragment.contract.IMyArticleContract;
import com.zaldenia.uzan.fragment.presenter.MyArticlePresenter;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.DividerGridItemDecoration;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.utils.WrapHeightLinearLayoutManager;
import com.zaldenia.uzan.view.dialog.DialogHorizontalFour;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.DateUtils;
import net.eldazo.lib.BaseV4Fragment;

@Layout(id = R.layout.item_recyclerview_refresh)
public class MyArticlePublishFragment extends BaseV4Fragment<IUZService, IMyArticleContract.IMyArticlePresenter, AppCompatActivity> implements IMyArticleContract.IMyArticleView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.zwt_image)
    ImageView zwtImage;
    /**
     * Built in initView over listBeans, so any change to that list only shows after a notify call
     * on this adapter.
     */
    private CommonAdapter<EditListBean> adapter;
    /**
     * Accumulates every page loaded since the last refresh. The adapter renders straight from it.
     */
    private List<EditListBean> listBeans = new ArrayList<>();
    /**
     * The page last requested. It is 1 after a refresh, and load-more raises it before asking for
     * the next page.
     */
    private int currentPage = 1;
    /**
     * Page size.
     */
    private int size = 10;

    @Override
    protected IMyArticleContract.IMyArticlePresenter getPresenter(IRetrofitService service) {
        return new MyArticlePresenter(this, service);
    }

    @Override
    protected void trySetupData(Bundle bundle) {
        initView();
    }

    private void initView(){
        // Each row shows the title, the modify date formatted as "yyyy-MM-dd HH:mm", and a rounded
        // cover image. The row's more button opens a bottom action sheet for that row's bean.
        adapter = new CommonAdapter<EditListBean>(curContext(), R.layout.item_my_article, listBeans) {
            @Override
            protected void convert(ViewHolder viewHolder, final EditListBean bean, int i) {
                viewHolder.setText(R.id.title, bean.getTitle());
                viewHolder.setText(R.id.time, DateUtils.getTime(bean.getModifyDate(), "yyyy-MM-dd HH:mm"));
                GlideUtils.onRoundImage(curContext(),bean.getOverPics(), (ImageView) viewHolder.getView(R.id.imageView));
                viewHolder.getView(R.id.moreAction).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The sheet reports the chosen option as display text. Resolving both
                        // labels here lets the listener tell delete from update by comparing
                        // strings.
                        final String strDel = mContext.getString(R.string.chat_del);
                        final String strUpdate = mContext.getString(R.string.chat_update);
                        DialogHorizontalFour dialog = new DialogHorizontalFour(mContext, R.string.chat_del, R.string.chat_update, 0, 0, 2);
                        dialog.setListener(string -> {
                            if (string.equals(strDel)) {
                                prepareDelete(bean);
                            }
                            if (string.equals(strUpdate)) {
                                toUpdate(bean);
                            }
                        });
                        dialog.show();
                        // Styling is applied after show(). If there is no window, the method
                        // returns and the sheet stays with its default placement.
                        Window window = dialog.getWindow();
                        if (window == null)
                            return;
                        window.setWindowAnimations(R.style.AnimBottom);
                        window.setGravity(Gravity.BOTTOM);
                        WindowManager.LayoutParams lp = window.getAttributes();
                        // Full width at the bottom of the screen, with height fitted to the
                        // options.
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                    }
                });
            }
        };
        // Tapping a row does nothing. Returning false from long click leaves the long press
        // unconsumed.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new WrapHeightLinearLayoutManager(curContext()));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext(), R.color.greyBB));
        recyclerView.setAdapter(adapter);
        // A refresh resets to page 1 and empties the list at once, so old rows vanish before the
        // reply arrives. setNoMoreData(false) turns load-more back on after an earlier page
        // switched it off.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            currentPage = 1;
            listBeans.clear();
            adapter.notifyDataSetChanged();
            refreshlayout.setNoMoreData(false);
            getPresenter().getEditList(currentPage, size, 0, 5);
            // This closes the spinner after 300 ms even if the reply has not arrived.
            // updateRecyclerView closes it again on page 1.
            refreshlayout.finishRefresh(300);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The page is advanced before the request so that currentPage == 1 in the callbacks means a
            // refresh result and anything higher means load-more.
            currentPage++;
            getPresenter().getEditList(currentPage, size, 0, 5);
        });
        // Loads the first page as soon as the view is set up.
        getPresenter().getEditList(currentPage, size, 0, 5);

    }

    /**
     * Asks for confirmation first. Only the button labelled with R.string.sure sends deleteEdit,
     * and the other button closes the dialog without effect.
     */
    final void prepareDelete(EditListBean editListBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.alert))
                .setMessage(getString(R.string.delPublishUGCAlert))
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setNegativeButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().deleteEdit(editListBean);
                    }
                });
        builder.create().show();
    }

    /**
     * Opens the publish screen with the bean passed as a Parcelable under the "editListBean" key.
     */
    final void toUpdate(EditListBean editListBean){
        Bundle bundle=new Bundle();
        bundle.putParcelable("editListBean",editListBean);
        ActivityUtil.next(getActivity(), ArticlesPublishActivity.class,bundle);
    }

    @Override
    public void updateRecyclerView(List<EditListBean> list) {
        // Appends the page and ends whichever indicator matches currentPage. A page shorter than
        // size switches load-more off: for example, 7 items against a size of 10 means no further
        // requests.
        setContentShown(true);
        zwtImage.setVisibility(View.GONE);
        listBeans.addAll(list);
        adapter.notifyDataSetChanged();
        if(currentPage == 1){
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadMore();
        }
        if(list.size() < size){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Called when a request yields nothing. On page 1 this shows the zwtImage placeholder, because
     * the list is empty. On any page, further load-more is switched off.
     */
    @Override
    public void loadNoMoreDate() {
        setContentShown(true);
        if(currentPage == 1){
            zwtImage.setVisibility(View.VISIBLE);
        }
        if(currentPage == 1){
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadMore();
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void delSuccess(EditListBean editListBean) {
        // The index is read before removal, because the bean cannot be located in the list
        // afterwards and the adapter needs its old row position.
        int index=listBeans.indexOf(editListBean);
        listBeans.remove(editListBean);
        adapter.notifyItemRemoved(index);
    }
}
