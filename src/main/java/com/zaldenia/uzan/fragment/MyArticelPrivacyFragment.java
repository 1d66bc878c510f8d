/*
 * Lists the user's saved article drafts in a paged RecyclerView with pull-to-refresh and
 * load-more, and offers delete or continue-editing for each row through a bottom dialog. initView
 * builds the adapter over listBeans and asks the presenter for page 1. The presenter answers
 * through updateRecyclerView with a page of drafts, through loadNoMoreDate when nothing more comes
 * back, or through delSuccess after a deletion. currentPage is shared between the refresh
 * callbacks and those answers, which read it to decide whether to close the refresh header or the
 * load-more footer.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
public class MyArticelPrivacyFragment extends BaseV4Fragment<IUZService,IMyArticleContract.IMyArticlePresenter,AppCompatActivity> implements IMyArticleContract.IMyArticleView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zwt_image)
    ImageView zwtImage;

    /**
     * Shared with the adapter; changes reach the screen through notifyDataSetChanged or
     * notifyItemRemoved.
     */
    private List<EditListBean> listBeans=new ArrayList<>();
    private CommonAdapter<EditListBean> adapter;
    private int currentPage=1;//分页参数
    /**
     * Page size; a reply shorter than this marks the end of the list.
     */
    private int size=10; //分页参数

    @Override
    protected IMyArticleContract.IMyArticlePresenter getPresenter(IRetrofitService<IUZService> service) {
        return new MyArticlePresenter(this,service);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
       initView();
    }

    /**
     * 获取我的发布的草稿列表
     */
    private void initView() {
        // Each row shows the title, the modification time formatted as yyyy-MM-dd HH:mm and the
        // cover image. It also has a more-action button that opens the delete or continue dialog
        // for that row's draft.
        adapter = new CommonAdapter<EditListBean>(curContext(), R.layout.item_my_article, listBeans) {
            @Override
            protected void convert(ViewHolder holder, EditListBean editListBean, int position) {
                holder.setText(R.id.title,editListBean.getTitle());
                holder.setText(R.id.time, DateUtils.getTime(editListBean.getModifyDate(),"yyyy-MM-dd HH:mm"));
                GlideUtils.onRoundImage(curContext(),editListBean.getOverPics(),(ImageView)holder.getView(R.id.imageView));
                holder.getView(R.id.moreAction).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String delete = mContext.getString(R.string.chat_del);
                        final String update = mContext.getString(R.string.str_continue);
                        DialogHorizontalFour dialog = new DialogHorizontalFour(mContext, R.string.chat_del, R.string.str_continue, 0, 0,2);
                        // Delete goes through the presenter, which reports back through
                        // delSuccess. Continue opens the editor with the draft.
                        dialog.setListener(str -> {
                            if(str.equals(delete)){
                                getPresenter().deleteEdit(editListBean);
                            }
                            if (str.equals(update)){
                                toUpdate(editListBean);
                            }
                        });
                        dialog.show();
                        // Positioned after show(): bottom of the screen, full width, height
                        // wrapping its content.
                        Window window = dialog.getWindow();
                        if (window != null) {
                            //设置显示动画
                            window.setWindowAnimations(R.style.AnimBottom);
                            //设置显示位置
                            window.setGravity(Gravity.BOTTOM);
                            WindowManager.LayoutParams wl = window.getAttributes();
                            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(wl);
                        }
                    }

                });
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        WrapHeightLinearLayoutManager fmanager = new WrapHeightLinearLayoutManager(curContext());
        recyclerView.setLayoutManager(fmanager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext(), R.color.greyBB));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(refreshlayout -> {
            currentPage=1;
            // Clearing before the request means page 1 replaces the rows instead of being appended
            // to them.
            listBeans.clear();
            adapter.notifyDataSetChanged();
            // Re-enables load-more, which an earlier short page or loadNoMoreDate may have
            // switched off.
            refreshlayout.setNoMoreData(false);
            getPresenter().getEditList(currentPage,size,0,0);
            // Closes the header after 300 ms; updateRecyclerView also finishes it when page 1
            // arrives.
            refreshlayout.finishRefresh(300);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Increments before the request, so updateRecyclerView sees currentPage > 1 and finishes
            // load-more, not refresh.
            currentPage++;
            getPresenter().getEditList(currentPage,size,0,0);
        });
        // Initial load of page 1, sent as soon as the view is set up.
        getPresenter().getEditList(currentPage,size,0,0);
    }

    /**
     * 去编辑草稿
     * @param editListBean
     */
    final void toUpdate(EditListBean editListBean){
        Bundle bundle=new Bundle();
        // The draft is passed as a Parcelable so that the publish screen can reopen it for
        // editing.
        bundle.putParcelable("editListBean",editListBean);
        ActivityUtil.next(getActivity(), ArticlesPublishActivity.class,bundle);
    }

    //视图更新
    @Override
    public void updateRecyclerView(List<EditListBean> drafts) {
        setContentShown(true);
        zwtImage.setVisibility(View.GONE);
        // Appends, so load-more pages accumulate; refresh clears the list before it asks for page
        // 1.
        listBeans.addAll(drafts);
        adapter.notifyDataSetChanged();

        // currentPage == 1 means this response answers the initial load or a refresh.
        if (currentPage==1){
            refreshLayout.finishRefresh();
        }else {
            refreshLayout.finishLoadMore();
        }

        // Example: with size 10, a reply of 7 drafts closes load-more until the next refresh calls
        // setNoMoreData(false).
        if (drafts.size()<size){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    //数据加载完毕
    @Override
    public void loadNoMoreDate() {
        setContentShown(true);
        // The empty-state image appears only when the first page has nothing. On later pages the
        // existing rows stay on screen.
        if (currentPage==1){
            zwtImage.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    //删除草稿
    @Override
    public void delSuccess(EditListBean editListBean) {
        // The index is taken before removal because indexOf no longer finds the bean afterwards.
        // notifyItemRemoved then animates just that row.
        int index = listBeans.indexOf(editListBean);
        listBeans.remove(editListBean);
        adapter.notifyItemRemoved(index);
    }
}
