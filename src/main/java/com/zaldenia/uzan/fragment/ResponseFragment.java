/*
 * Shows one message list in a RecyclerView, picked by a type string that newInstance puts in the
 * arguments: comments, replies, likes, dislikes, forwards, follows or system notices. trySetupData
 * reads the type and calls initView, which clears the backing list for that type, asks the
 * presenter for the first page and builds an adapter over that same list. Pages come back through
 * doupdatedata or updateSystemInfo, which append to the list and notify its adapter. Row taps
 * either ask the presenter for post details or open UserInfoActivity, depending on the type.
 */
package com.zaldenia.uzan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.LikedisklikeBean;
import com.zaldenia.uzan.bean.MsgBean;
import com.zaldenia.uzan.bean.SystemInfo;
import com.zaldenia.uzan.bean.SystemInfoVo;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.contract.IResponseconstract;
import com.zaldenia.uzan.fragment.presenter.ResponsePresenter;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.WrapHeightLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import me.nereo.multi_image_selector.utils.TimeUtils;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.DateUtils;
import net.eldazo.common.util.GlideUtils;
import net.eldazo.lib.BaseV4Fragment;

/**
 * 回应fragment
 */
@Layout(id = R.layout.fragment_response)
public class ResponseFragment extends BaseV4Fragment<IUZService, IResponseconstract.IResponsePresenter,
        AppCompatActivity> implements IResponseconstract.IResponseView {
    @BindView(R.id.recyclerViewright)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Rows for the comment and reply types. The same list object is handed to commonAdapter and
     * appended to by doupdatedata, so it must never be replaced, only cleared and filled.
     */
    private ArrayList<MsgBean> commentBeans = new ArrayList<>();
    /**
     * Rows for the like, dislike, forward and follow types, all rendered by likeAdapter. One
     * instance handles one type, so these branches can share the list.
     */
    private ArrayList<LikedisklikeBean> likes = new ArrayList<>();
    /**
     * Rows for system notices. Only updateSystemInfo fills it, and only systemAdapter renders it.
     */
    private ArrayList<SystemInfoVo> systemInfoList = new ArrayList<>();
    /**
     * initView attaches at most one of these three adapters, the one that matches type. The other
     * two stay null in that instance.
     */
    private CommonAdapter<MsgBean> commonAdapter;
    private CommonAdapter<LikedisklikeBean> likeAdapter;
    private CommonAdapter<SystemInfoVo> systemAdapter;
    /**
     * newInstance hands out a new instance each time. type is read from the arguments, so each
     * instance keeps its own value.
     */
    private String type = "";
    /**
     * Page number sent with every request. It starts at 1, so initView asks for the first page.
     */
    private int mCurrentPage = 1;
    /**
     * Rows per request. With mCurrentPage 1 this asks for the first page of 10 rows.
     */
    private final int PAGE_SIZE = 10;

    /**
     * Passes this fragment, which implements IResponseView, so the presenter can hand its results
     * back to doupdatedata and updateSystemInfo.
     */
    @Override
    protected IResponseconstract.IResponsePresenter getPresenter(IRetrofitService<IUZService> service) {
        return new ResponsePresenter(this, service);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        // type has to be read before initView runs, because initView's switch picks the request,
        // the list and the adapter from it.
        if (getArguments() != null) {
            // Bundle.getString with a default returns the current empty type when the key is
            // missing or maps to null. The switch in initView therefore never gets null, and an
            // absent type just matches no case.
            type = getArguments().getString("type", type);
        }
        // Content is marked as shown at once. The rows appear later, when the presenter delivers a
        // page.
        setContentShown(true);
        initView();
    }

    /**
     * Every call returns a new instance that carries the given type in its arguments. That type
     * decides which list the instance shows when initView runs.
     */
    public static ResponseFragment newInstance(String type) {
        ResponseFragment fragment = new ResponseFragment();
        Bundle args = new Bundle();
        // The key "type" must match the one that trySetupData reads back.
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the list for the current type. It clears the backing list, sends the request
     * for the first page, then creates an adapter over that same list object and sets a linear
     * layout manager. A type that matches no case leaves the RecyclerView without an adapter.
     */
    private void initView() {
        // Seven type strings are handled, and snsFenXiang and snsForwardXiang share one branch.
        // The comment and reply branches send their request without any check. Every other branch
        // first requires a login bean in DataCache.
        switch (type) {
            // 评论
            case "snsPingLun":
                // The lists are fields. Without
                // clearing, a second setup would append the new page after the old rows.
                commentBeans.clear();
                // Asks for page mCurrentPage of PAGE_SIZE rows. The result comes back later
                // through doupdatedata, which appends it to commentBeans.
                getPresenter().doGetMyBeCommented(mCurrentPage, PAGE_SIZE);
                // The adapter keeps a reference to commentBeans, so rows appear only when that same
                // list object is filled and notifyDataSetChanged is called. Assigning a new list
                // to the field would leave the adapter showing the old one.
                commonAdapter = new CommonAdapter<MsgBean>(curContext(), R.layout.fragment_msgcomment, commentBeans) {
                    @Override
                    protected void convert(ViewHolder holder, final MsgBean data, int position) {
                        // Each MsgBean is expected to carry getCommentInfoResponseVO. The avatar,
                        // level, name, time and text of the row all come from that nested object.
                        GlideUtils.onCircleHeader(mContext, data.getCommentInfoResponseVO().getHeadPortraitUuid(),
                                (ImageView) holder.getView(R.id.dynamicHeaderImg));
                        // The avatar listener opens UserInfoActivity for the commenter's id, apart
                        // from the row click, which opens the post.
                        holder.setOnClickListener(R.id.dynamicHeaderImg, v -> {
                            //跳转个人主页
                            Intent intent = new Intent();
                            intent.putExtra("userid", data.getCommentInfoResponseVO().getUserId());
                            ActivityUtil.next(curActivity(), UserInfoActivity.class, intent);
                        });

                        // The level is shown as V plus the number, so level 3 becomes V3.
                        holder.setText(R.id.levelText, "V" + data.getCommentInfoResponseVO().getUserLevel());
                        holder.setText(R.id.articleDetailNickName, data.getCommentInfoResponseVO().getUsername());
                        // The time is the string from getAddDateStr used as is. The like branches
                        // instead format getAddDate themselves.
                        holder.setText(R.id.articleDetailTypePublishTimeText, data.getCommentInfoResponseVO()
                                .getAddDateStr());
                        holder.setText(R.id.articledetail_content, data.getCommentInfoResponseVO().getContent());
                        // The second line puts the 原帖: prefix before the post title, so the user
                        // can see which post the comment belongs to.
                        holder.setText(R.id.articledetail_responseContent, "原帖:" + data.getUgcTitle());
                    }
                };
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // position indexes commentBeans directly, because the adapter renders
                        // exactly that list in the same order.
                        getPresenter().getPostDetailData(commentBeans.get(position)
                                .getUgcId());
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                recyclerView.setLayoutManager(new WrapHeightLinearLayoutManager(curContext()));
                recyclerView.setAdapter(commonAdapter);
                break;
            // 回复
            case "snsHuiFu":
                commentBeans.clear();
                // Same flow as the comment branch, but the request is doGetMyReplied. doupdatedata
                // treats both types alike, so the rows still go to commentBeans and commonAdapter.
                getPresenter().doGetMyReplied(mCurrentPage, PAGE_SIZE);
                commonAdapter = new CommonAdapter<MsgBean>(curContext(), R.layout.fragment_msgcomment, commentBeans) {
                    @Override
                    protected void convert(ViewHolder holder, final MsgBean data, int position) {
                        GlideUtils.onCircleHeader(mContext, data.getCommentInfoResponseVO().getHeadPortraitUuid(),
                                (ImageView) holder.getView(R.id.dynamicHeaderImg));
                        holder.setOnClickListener(R.id.dynamicHeaderImg, v -> {
                            //跳转个人主页
                            Intent intent = new Intent();
                            intent.putExtra("userid", data.getCommentInfoResponseVO().getUserId());
                            ActivityUtil.next(curActivity(), UserInfoActivity.class, intent);
                        });

                        holder.setText(R.id.levelText, "V" + data.getCommentInfoResponseVO().getUserLevel());
                        holder.setText(R.id.articleDetailNickName, data.getCommentInfoResponseVO().getUsername());
                        holder.setText(R.id.articleDetailTypePublishTimeText, data.getCommentInfoResponseVO()
                                .getAddDateStr());
                        holder.setText(R.id.articledetail_content, data.getCommentInfoResponseVO().getContent());
                        holder.setText(R.id.articledetail_responseContent, "原帖:" + data.getUgcTitle());
                    }
                };
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        getPresenter().getPostDetailData(commentBeans.get(position)
                                .getUgcId());
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                recyclerView.setLayoutManager(new WrapHeightLinearLayoutManager(curContext()));
                recyclerView.setAdapter(commonAdapter);
                break;
            // 赞
            case "snsDianZan":
                // likes is cleared even when nobody is logged in. That leaves an empty list with
                // no adapter attached.
                likes.clear();
                // Without a login bean no request is made and no adapter is set, so the
                // RecyclerView stays empty for this type.
                if (DataCache.getInstance()
                        .getmLoginBean() != null) {
                    // Sends the logged-in user's id with the operation code DIANZAN. The dislike,
                    // forward and follow branches make the same call with DIANCAI, FORWARD and
                    // GUANZHU.
                    getPresenter().doGetMyBeOpre(DataCache.getInstance()
                            .getmLoginBean()
                            .getId(), "DIANZAN", mCurrentPage, PAGE_SIZE);
                    likeAdapter = new CommonAdapter<LikedisklikeBean>(curContext(), R.layout.fragment_msgcomment,
                            likes) {
                        @Override
                        protected void convert(ViewHolder holder, final LikedisklikeBean data, int position) {
                            // Like rows read their fields straight off LikedisklikeBean rather
                            // than from a nested object.
                            GlideUtils.onCircleHeader(mContext, data.getUserHeadUuid(),
                                    (ImageView) holder.getView(R.id.dynamicHeaderImg));
                            holder.setOnClickListener(R.id.dynamicHeaderImg, v -> {
                                //跳转个人主页
                                Intent intent = new Intent();
                                intent.putExtra("userid", data.getUserId());
                                ActivityUtil.next(curActivity(), UserInfoActivity.class, intent);
                            });

                            holder.setText(R.id.levelText, "V" + data.getUserLevel());
                            holder.setText(R.id.articleDetailNickName, data.getUserName());
                            // getAddDate is formatted by DateUtils to the minute, with the pattern
                            // yyyy-MM-dd HH:mm.
                            holder.setText(R.id.articleDetailTypePublishTimeText,
                                    DateUtils.dateFormat(data.getAddDate(), "yyyy-MM-dd HH:mm"));
                            // Both text lines carry the post title: the first after the 赞了我
                            // prefix, the second after 原帖:.
                            holder.setText(R.id.articledetail_content, "赞了我 " + data.getUgcTitle());
                            holder.setText(R.id.articledetail_responseContent, "原帖:" + data.getUgcTitle());
                        }
                    };
                    likeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Here the post id passed to getPostDetailData is getSourceId, where
                            // the comment branches use getUgcId.
                            getPresenter().getPostDetailData(likes.get(position)
                                    .getSourceId());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                    recyclerView.setLayoutManager(new WrapHeightLinearLayoutManager(curContext()));
                    recyclerView.setAdapter(likeAdapter);
                }
                break;
            // 踩
            case "snsDianCai":
                likes.clear();
                if (DataCache.getInstance()
                        .getmLoginBean() != null) {
                    // Same request as the like branch, with DIANCAI. likes and likeAdapter are
                    // reused because one instance only ever handles one type.
                    getPresenter().doGetMyBeOpre(DataCache.getInstance()
                            .getmLoginBean()
                            .getId(), "DIANCAI", mCurrentPage, PAGE_SIZE);
                    likeAdapter = new CommonAdapter<LikedisklikeBean>(curContext(), R.layout.fragment_msgcomment,
                            likes) {
                        @Override
                        protected void convert(ViewHolder holder, final LikedisklikeBean data, int position) {
                            GlideUtils.onCircleHeader(mContext, data.getUserHeadUuid(),
                                    (ImageView) holder.getView(R.id.dynamicHeaderImg));
                            holder.setOnClickListener(R.id.dynamicHeaderImg, v -> {
                                //跳转个人主页
                                Intent intent = new Intent();
                                intent.putExtra("userid", data.getUserId());
                                ActivityUtil.next(curActivity(), UserInfoActivity.class, intent);
                            });

                            holder.setText(R.id.levelText, "V" + data.getUserLevel());
                            holder.setText(R.id.articleDetailNickName, data.getUserName());
                            holder.setText(R.id.articleDetailTypePublishTimeText, DateUtils.dateFormat(data.getAddDate(),
                                    "yyyy-MM-dd HH:mm"));
                            // Only the prefix differs from the like branch: 踩了我 comes before the
                            // title.
                            holder.setText(R.id.articledetail_content, "踩了我 " + data.getUgcTitle());
                            holder.setText(R.id.articledetail_responseContent, "原帖:" + data.getUgcTitle());
                        }
                    };

                    likeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            getPresenter().getPostDetailData(likes.get(position)
                                    .getSourceId());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                    recyclerView.setLayoutManager(new WrapHeightLinearLayoutManager(curContext()));
                    recyclerView.setAdapter(likeAdapter);
                }
                break;
            // 分享
            case "snsFenXiang":
            // Both type strings fall through to this branch and request FORWARD.
            case "snsForwardXiang":
                likes.clear();
                if (DataCache.getInstance()
                        .getmLoginBean() != null) {
                    getPresenter().doGetMyBeOpre(DataCache.getInstance()
                            .getmLoginBean()
                            .getId(), "FORWARD", mCurrentPage, PAGE_SIZE);
                    likeAdapter = new CommonAdapter<LikedisklikeBean>(curContext(), R.layout.fragment_msgcomment,
                            likes) {
                        @Override
                        protected void convert(ViewHolder holder, final LikedisklikeBean data, int position) {
                            GlideUtils.onCircleHeader(mContext, data.getUserHeadUuid(),
                                    (ImageView) holder.getView(R.id.dynamicHeaderImg));
                            holder.setOnClickListener(R.id.dynamicHeaderImg, v -> {
                                //跳转个人主页
                                Intent intent = new Intent();
                                intent.putExtra("userid", data.getUserId());
                                ActivityUtil.next(curActivity(), UserInfoActivity.class, intent);
                            });

                            holder.setText(R.id.levelText, "V" + data.getUserLevel());
                            holder.setText(R.id.articleDetailNickName, data.getUserName());
                            holder.setText(R.id.articleDetailTypePublishTimeText,
                                    DateUtils.dateFormat(data.getAddDate(), "yyyy-MM-dd HH:mm"));
                            GlideUtils.onCircleHeader(mContext, data.getUserHeadUuid(),
                                    (ImageView) holder.getView(R.id.dynamicHeaderImg));
                            holder.setOnClickListener(R.id.dynamicHeaderImg, v -> {
                                //跳转个人主页
                                Intent intent = new Intent();
                                intent.putExtra("userid", data.getUserId());
                                ActivityUtil.next(curActivity(), UserInfoActivity.class, intent);
                            });

                            holder.setText(R.id.levelText, "V" + data.getUserLevel());
                            holder.setText(R.id.articleDetailNickName, data.getUserName());
                            // The time view is set again here, through TimeUtils with seconds.
                            // Because this is the last call on that view, the row shows the
                            // yyyy-MM-dd HH:mm:ss form.
                            holder.setText(R.id.articleDetailTypePublishTimeText,
                                    TimeUtils.timeFormat(data.getAddDate(), "yyyy-MM-dd HH:mm:ss"));
                            // The first text line shows getOperationContent instead of a fixed
                            // prefix plus the title.
                            holder.setText(R.id.articledetail_content, data.getOperationContent());
                            holder.setText(R.id.articledetail_responseContent, "原帖:" + data.getUgcTitle());
                        }
                    };
                    likeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            getPresenter().getPostDetailData(likes.get(position)
                                    .getSourceId());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                    recyclerView.setLayoutManager(new WrapHeightLinearLayoutManager(curContext()));
                    recyclerView.setAdapter(likeAdapter);
                }
                break;
            // 关注
            case "snsGuanZhu":
                likes.clear();
                if (DataCache.getInstance()
                        .getmLoginBean() != null) {
                    getPresenter().doGetMyBeOpre(DataCache.getInstance()
                            .getmLoginBean()
                            .getId(), "GUANZHU", mCurrentPage, PAGE_SIZE);
                    // Follow rows use the adapter_guanzhu layout. Only the avatar, level, name and
                    // time are bound.
                    likeAdapter = new CommonAdapter<LikedisklikeBean>(curContext(), R.layout.adapter_guanzhu, likes) {
                        @Override
                        protected void convert(ViewHolder holder, final LikedisklikeBean data, int position) {
                            GlideUtils.onCircleHeader(mContext, data.getUserHeadUuid(),
                                    (ImageView) holder.getView(R.id.dynamicHeaderImg));
                            // The empty listener makes the avatar clickable, so a tap on it is
                            // taken there and does nothing. Taps elsewhere in the row reach the
                            // row click below.
                            holder.setOnClickListener(R.id.dynamicHeaderImg, v -> {
                            });

                            holder.setText(R.id.levelText, "V" + data.getUserLevel());
                            holder.setText(R.id.articleDetailNickName, data.getUserName());
                            holder.setText(R.id.articleDetailTypePublishTimeText,
                                    DateUtils.dateFormat(data.getAddDate(), "yyyy-MM-dd HH:mm"));
                        }
                    };
                    likeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // A follow row opens the user page for that row's getUserId instead of
                            // a post.
                            Intent intent = new Intent();
                            intent.putExtra("userid", likes.get(position)
                                    .getUserId());
                            ActivityUtil.next(curActivity(), UserInfoActivity.class, intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                    recyclerView.setLayoutManager(new WrapHeightLinearLayoutManager(curContext()));
                    recyclerView.setAdapter(likeAdapter);
                }
                break;
            //系统通知
            case "snsSystemPushAccount":
                systemInfoList.clear();
                if (DataCache.getInstance()
                        .getmLoginBean() != null) {
                    // Unlike the other branches this calls getSystemInfo, with 100 and the type
                    // string as extra arguments. Its result comes back through updateSystemInfo,
                    // not doupdatedata.
                    getPresenter().getSystemInfo(mCurrentPage, PAGE_SIZE, 100, "snsSystemPushAccount");

                    systemAdapter = new CommonAdapter<SystemInfoVo>(curContext(), R.layout.adapter_guanzhu,
                            systemInfoList) {
                        @Override
                        protected void convert(ViewHolder holder, final SystemInfoVo data, int position) {
                            // As in the follow branch, the empty listener makes the avatar area
                            // take taps without doing anything.
                            holder.setOnClickListener(R.id.dynamicHeaderImg, view -> {
                            });
                            // The level is hidden, and the name is always the fixed label 系统消息.
                            // The notice title goes into R.id.content, and the time comes from
                            // getPushDateTime, formatted to the minute.
                            holder.setVisible(R.id.levelText, false);
                            holder.setText(R.id.articleDetailNickName, "系统消息");
                            holder.setText(R.id.content, data.getMsgTitle());
                            holder.setText(R.id.articleDetailTypePublishTimeText,
                                    DateUtils.dateFormat(data.getPushDateTime(), "yyyy-MM-dd HH:mm"));
                        }
                    };
                    // Notice rows accept a click but do nothing with it.
                    systemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                    recyclerView.setLayoutManager(new WrapHeightLinearLayoutManager(curContext()));
                    recyclerView.setAdapter(systemAdapter);
                }
                break;
        }
    }

    @Override
    public void doupdatedata(CommonListBean commonListBean) {
        // A null or empty page is ignored. Comment and reply types fill commentBeans. Every other
        // type, including like, dislike, forward and follow, goes to likes and likeAdapter.
        if (commonListBean != null && commonListBean.getList()
                .size() > 0) {
            switch (type) {
                case "snsPingLun":
                case "snsHuiFu":
                    // Pages are appended, never swapped in. A first page of 10 rows on the empty
                    // list gives 10 rows, and a second delivery would give 20, since nothing here
                    // clears the list.
                    commentBeans.addAll(commonListBean.getList());
                    commonAdapter.notifyDataSetChanged();
                    break;
                default:
                    // likeAdapter exists here for those types because initView sends their request
                    // only inside the login check, right before it builds the adapter.
                    likes.addAll(commonListBean.getList());
                    likeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void updateComment(ArrayList<MsgBean> result) {

    }

    @Override
    public void updateSystemInfo(Result<SystemInfo> result) {
        // result.getData() and its list are read without null checks, so the presenter has to
        // deliver a page object even when it holds no rows. An empty page leaves the list and
        // adapter untouched.
        if (result.getData().getList().size() > 0) {
            // Rows are added to the same systemInfoList that systemAdapter was built over, so
            // notifyDataSetChanged is enough to show them.
            systemInfoList.addAll(result.getData().getList());
            systemAdapter.notifyDataSetChanged();
        }
    }
}
