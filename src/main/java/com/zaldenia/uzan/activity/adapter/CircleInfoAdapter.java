/*
 * Feeds the circle detail screen's RecyclerView with a fixed mix of section rows, where each
 * CircleMainAdapterBean carries a type code and a payload object. getItemViewType maps the bean's
 * code to one of eight view types, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder casts the payload to the type that section expects and wires click handlers
 * that open other activities or call the activity's presenter. Several handlers read row 0's
 * payload as a CircleBaseInfo. The head row stores the user's CircleRelation in a field that the
 * notice and manager rows later check, so those rows depend on the head row being bound first. The
 * notice row drives a TextSwitcher through a Handler loop that startFlipping and stopFlipping
 * control, and groupChat sets whether the join-chat button offers to enter or to join.
 */
package com.zaldenia.uzan.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.ApplyForCircleOwnerActivity;
import com.zaldenia.uzan.activity.CircleInfoActivity;
import com.zaldenia.uzan.activity.FlipperInfoDetailActivity;
import com.zaldenia.uzan.activity.FlipperListActivity;
import com.zaldenia.uzan.activity.ManagerSetActivity;
import com.zaldenia.uzan.activity.RightsAndDutysActivity;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.activity.contract.ICircleInfoConstract;
import com.zaldenia.uzan.bean.ApplyOwner;
import com.zaldenia.uzan.bean.CircleBaseInfo;
import com.zaldenia.uzan.bean.CircleMainAdapterBean;
import com.zaldenia.uzan.bean.CircleRelation;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.bean.ManagerBean;
import com.zaldenia.uzan.bean.NoticeInfo;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.view.dialog.DialogQRCode;
import com.zaldenia.uzan.widget.TextDrawable;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.common.util.UIUtil;
import net.eldazo.common.util.decoration.SpacesItemDecoration;
import net.eldazo.lib.BodeLib;

public class CircleInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Typed as the concrete activity rather than a plain Context because bindings reach its
     * mCircleId, presenter, fragment manager, curActivity and startAct.
     */
    private CircleInfoActivity mContext;

    /**
     * The caller's list reference is kept as passed, and getItemCount and onBindViewHolder read it
     * live, so the caller must notify the adapter after changing it. Handlers in the notice, owner
     * and manager rows cast index 0's payload to CircleBaseInfo, so that row must hold one.
     */
    private ArrayList<CircleMainAdapterBean> listBean = null;



    /**
     * View-type codes. getItemViewType returns a bean's own code unchanged when it is 0 through 7,
     * so these values must stay equal to the codes the beans carry.
     */
    public static final int TYPE_JJ = 0;
    public static final int TYPE_ACTIVITY = 1;
    public static final int TYPE_HEAD = 2;
    public static final int TYPE_MANNER = 3;
    public static final int TYPE_OWNER = 4;
    public static final int TYPE_DJ = 5;
    public static final int TYPE_LEVEL = 6;
    public static final int TYPE_MANAGER = 7;

    /**
     * Taken from the notice row on each bind. The flip runnable and setData write to whichever
     * switcher was bound last.
     */
    private TextSwitcher mTextSwitcher;
    /**
     * Position in mWarningTextList of the title last shown. The runnable advances it and wraps it
     * by the list size.
     */
    private int index = 0;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the adapter. It posts
     * both the flip runnable and the delayed first-title reset.
     */
    private Handler handler = new Handler();

    /**
     * Filled when the head row binds and null before that or when the payload has no relation.
     * Role 2 unlocks manager settings, and roles 1 or 2 let the notice row open the notice list.
     */
    private CircleRelation relation;

    /**
     *允许
     */
    private boolean isFlipping = false;
    /**
     * Holds the notices last passed to setData. The tap handler searches it by title, and the
     * runnable cycles through it.
     */
    private ArrayList<NoticeInfo> mWarningTextList = new ArrayList<>();

    /**
     * Filled when the head row binds and read by the owner-application click handler, which passes
     * it on as circlename.
     */
    public String circleName;
    /**
     * Stores both references as given. No rows exist until the RecyclerView asks for a count and
     * holders.
     */
    public CircleInfoAdapter(CircleInfoActivity context, ArrayList<CircleMainAdapterBean> listBean) {
        this.mContext = context;
        this.listBean = listBean;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case inflates its layout with attachToRoot false so the RecyclerView attaches the
        // view itself. A view type outside 0 to 7 leaves the switch and reaches the final return.
        switch (viewType) {
            //简介
            case TYPE_JJ:
                return new CircleInfoJJ(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circleinfo_info, parent, false));
            case TYPE_ACTIVITY:
                return new ActivityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circleinfo_notice, parent, false));
            case TYPE_HEAD:
                return new CircleInfoHeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circleinfo_headinfo, parent, false));
            //圈规
            case TYPE_MANNER:
                return new MannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circleinfo_gz, parent, false));
            case TYPE_OWNER:
                return new OwnerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circleinfo_owner, parent, false));
            case TYPE_DJ:
                return new DJHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circleinfo_djgz, parent, false));
            //等级介绍
            case TYPE_LEVEL:
                return new LevelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circleinfo_djjs, parent, false));
            case TYPE_MANAGER:
                return new ManagerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circleinfo_managers, parent, false));
            default:

        }
        return null;
    }

    /**
     * Dispatches on the bean's type code, not on the holder's class, and each case checks the
     * holder with instanceof before casting, so a mismatch binds nothing. A return inside a case
     * skips the rest of that row's binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //显示数据
        if (listBean==null||listBean.size()==0){
            return;
        }
        switch (listBean.get(position).getType()){
            case TYPE_JJ:
                if(holder instanceof CircleInfoJJ){
                    // A TYPE_JJ payload is a CircleBaseInfo, and only its autograph text is shown.
                    CircleBaseInfo obj = (CircleBaseInfo) listBean.get(position).getObject();
                    if (obj == null) {
                        return;
                    }
                    ((CircleInfoJJ)holder).jj.setText(obj.getCircleAutograph());

                }
                break;
            case TYPE_ACTIVITY:
                if (holder instanceof ActivityHolder) {
                    // The cast is unchecked, so this payload must be an ArrayList of NoticeInfo.
                    ArrayList<NoticeInfo> obj = (ArrayList<NoticeInfo>) listBean.get(position).getObject();
                    if (obj == null) {
                        return;
                    }
                    ((ActivityHolder) holder).all.setOnClickListener(v -> {

                        if (relation != null) {
                            if (relation.getUserRole() == 2 || relation.getUserRole() == 1) {

                                Bundle bundle = new Bundle();
                                NoticeInfo noticeInfo = new NoticeInfo();

                                // The NoticeInfo passed on carries row 0's circle id and a fixed
                                // id of 1. The bundle also carries row 0's relation under the key
                                // relation.
                                noticeInfo.setCircleId(((CircleBaseInfo) listBean.get(0).getObject()).getCircleId());
                                noticeInfo.setId(1L);
                                bundle.putParcelable("relation", ((CircleBaseInfo) listBean.get(0).getObject()).getRelation());
                                bundle.putParcelable("noticeInfo", noticeInfo);
                                ActivityUtil.next(mContext.curActivity(), FlipperListActivity.class, bundle);
                            }
                        }

                    });
                    //活动公告
                    mTextSwitcher = ((ActivityHolder) holder).switcher;
                    if (!isinit) {
                        setTextSwitcher();
                    }
                    if (obj == null || obj.size() == 0) {
                        return;
                    }
                    // Replaces the cached notices and, when there are two or more, starts the
                    // timed flip.
                    setData(obj);


                }

                break;
            case TYPE_HEAD:
                if (holder instanceof CircleInfoHeadHolder) {
                    CircleBaseInfo obj = (CircleBaseInfo) listBean.get(position).getObject();
                    // Saved so that later binds of the notice and manager rows can check the
                    // user's role.
                    relation = obj.getRelation();
                    ((CircleInfoHeadHolder) holder).qrcbtn.setOnClickListener(v -> {
                        // The dialog is shown first, then given the logo and name to render.
                        DialogQRCode instance = DialogQRCode.getInstance("circle", mContext.mCircleId);
                        instance.showDialog(mContext.getSupportFragmentManager());
                        instance.getData(obj.getCircleLogoImg(),obj.getCircleName());
                    });
                    ((CircleInfoHeadHolder) holder).focous.setText(String.format(mContext.getResources().getString(R.string.circleinfo_toast), obj.getTotalFollowCounts()));

                    ((CircleInfoHeadHolder) holder).name.setText(obj.getCircleName());
                    circleName = obj.getCircleName();
                    // Rounded logo, with 3 passed to the helper as the rounding value.
                    GlideUtils.onRoundImage(mContext, obj.getCircleLogoImg(), ((CircleInfoHeadHolder) holder).head, 3);

                    //判断是否加群

                    if (groupChatState == 1) {
                        ((CircleInfoHeadHolder) holder).joinChat.setText("进入群聊");
                    } else {
                        ((CircleInfoHeadHolder) holder).joinChat.setText("加入群聊");

                    }

                    ((CircleInfoHeadHolder) holder).joinChat.setOnClickListener(new OnMultiClickListener(mContext) {
                        // The join request needs a relation to the circle, the cached login's uuid
                        // as the user id, and the circle's uuid as the chat id.
                        @Override
                        public void onMultiClick(View v) {
                            //先关注
                            if (obj.getRelation() == null) {
                                ToastUtil.showToast(BodeLib.getContext(), "请先关注圈子！");
                                return;
                            }

                            //获取userid
                            LoginBean loginBean = (LoginBean) ACache.get(mContext).getAsObject("login");
                            String userId = loginBean.getUuid();
                            //获取群聊id
                            String chatId = obj.getUuid();
                            //调加入群聊接口
                            ((ICircleInfoConstract.ICircleInfoPresenter) mContext.getPresenter()).doJoinGroupChat(chatId,userId);


                        }
                    });

                }
                break;
            case TYPE_MANNER:
                if (holder instanceof MannerHolder) {
                    // The text is the payload's toString, so any non-null payload type is
                    // accepted.
                    if (listBean.get(position).getObject() == null) {
                        return;
                    }
                    ((MannerHolder) holder).manner.setText(listBean.get(position).getObject().toString());
                }
                break;
            case TYPE_OWNER:
                if (holder instanceof OwnerHolder) {
                    // A null payload means the circle has no owner. The row then shows either an
                    // application button or the state of the user's application, taken from row
                    // 0's ApplyOwner.
                    ManagerBean bean = (ManagerBean) listBean.get(position).getObject();
                    OwnerHolder holder1 = (OwnerHolder) holder;

//根据state的值，判断显示圈主或新的申请记录或申请提交状态

                    if (bean == null) {
                        ApplyOwner applyOwner = listBean.get(0).getApplyOwner();
                        if (applyOwner == null) {
                            // Hides the owner card and shows the empty-state block, whose button
                            // invites an application.
                            holder1.nomanager.setVisibility(View.VISIBLE);
                            holder1.back.setVisibility(View.GONE);
                            holder1.setManager.setText(R.string.applyforowner_title);
                            ((OwnerHolder) holder).setManager.setOnClickListener(new OnMultiClickListener(mContext) {
                                @Override
                                public void onMultiClick(View v) {
                                    if (((CircleBaseInfo)listBean.get(0).getObject()).getRelation() == null) {
                                        ToastUtil.showToast(BodeLib.getContext(), "请先关注圈子！");
                                        return;
                                    }
                                    //申请圈主
                                    ((ICircleInfoConstract.ICircleInfoPresenter) mContext.getPresenter()).isRealName(DataCache.getInstance().getmLoginBean().getId());
                                }
                            });
                        } else {
                            holder1.nomanager.setVisibility(View.VISIBLE);
                            holder1.back.setVisibility(View.GONE);
                            // The button shows the application's state text.
                            holder1.setManager.setText(applyOwner.getStateText());
                           //是否可以再次申请
                            if (applyOwner.isCanApplyAgain() && applyOwner.getState()==2) {
                                holder1.setManager.setOnClickListener(new OnMultiClickListener(mContext) {
                                    @Override
                                    public void onMultiClick(View v) {
                                        if (((CircleBaseInfo)listBean.get(0).getObject()).getRelation() == null) {
                                            ToastUtil.showToast(BodeLib.getContext(), "请先关注圈子！");
                                            return;
                                        }
                                        Bundle bundle = new Bundle();
                                        // The circle id comes from the activity returned by
                                        // BodeLib.getContext(), cast to CircleInfoActivity, and
                                        // not from mContext.
                                        bundle.putLong("circleid", ((CircleInfoActivity)BodeLib.getContext()).mCircleId);
                                        bundle.putString("circlename", circleName);
                                        ActivityUtil.next(((CircleInfoActivity)BodeLib.getContext()).curActivity(),ApplyForCircleOwnerActivity.class,bundle);
                                    }
                                });
                            }

                        }

                    } else {
                        // With an owner present, the card shows the avatar, name, circle age and
                        // level prefixed with V, so level 3 reads V3.
                        holder1.nomanager.setVisibility(View.GONE);
                        holder1.back.setVisibility(View.VISIBLE);
                        GlideUtils.onRoundImage(mContext, bean.getHeadPortrait(), holder1.img, 3);
                        holder1.name.setText(bean.getUserName());
                        ((OwnerHolder) holder).age.setText(String.format(mContext.getResources().getString(R.string.circleinfo_toast1), bean.getCircleAge()));
                        holder1.level.setText("V" + bean.getLevel());
                        // Tapping the avatar opens that user's profile, keyed by user id.
                        holder1.img.setOnClickListener(v -> {

                            Intent intent = new Intent();
                            intent.putExtra("userid", bean.getUserId());
                            mContext.startAct(intent, UserInfoActivity.class, false);
                        });
                        // See-all opens the rights-and-duties page with type 1. The manager row
                        // uses type 2.
                        holder1.all.setOnClickListener(v -> {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "1");
                            intent.putExtras(bundle);
                            mContext.startAct(intent, RightsAndDutysActivity.class, false);
                        });
                    }
                }
                break;

            case TYPE_DJ:
                if (holder instanceof DJHolder) {
                    // A TYPE_DJ payload is a CircleBaseInfo, and only its level introduction text
                    // is shown.
                    CircleBaseInfo obj = (CircleBaseInfo) listBean.get(position).getObject();
                    if (obj == null) {
                        return;
                    }
                    ((DJHolder) holder).manner.setText(obj.getCircleLevelIntroduce());

                }
                break;
            case TYPE_LEVEL://等级
                if (holder instanceof LevelHolder) {
                    LevelHolder holder1 = (LevelHolder) holder;
                    // The raw list is handed to LevelAdapter without element checks.
                    ArrayList list = (ArrayList) listBean.get(position).getObject();
                    if (list == null) break;

                    // Five-column grid. A new layout manager and adapter are created on every
                    // bind.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(BodeLib.getContext(), 5);
                    SpacesItemDecoration decoration = new SpacesItemDecoration((int) UIUtil.dp2px(BodeLib.getContext(), 1), (int) UIUtil.dp2px(BodeLib.getContext(), 1));
                    // The flag lives on the holder, so the 1dp spacing decoration is added once
                    // per RecyclerView. Adding it on every rebind would stack the gaps.
                    if (!holder1.decorated) {
                        holder1.recyclerView.addItemDecoration(decoration);
                        holder1.decorated = true;
                    }
                    holder1.recyclerView.setLayoutManager(gridLayoutManager);
                    LevelAdapter adapter = new LevelAdapter(BodeLib.getContext(), list);
                    holder1.recyclerView.setAdapter(adapter);
                }
                break;
            case TYPE_MANAGER:
                if (holder instanceof ManagerHolder) {
                    ArrayList list = (ArrayList) listBean.get(position).getObject();
                    ManagerHolder holder1 = (ManagerHolder) holder;
                    // The empty state with a set-manager button appears only when the list is null
                    // or empty and the role is 2. For any other role, an empty list still shows
                    // the list view.
                    if ((list == null || list.size() == 0) && relation != null && relation.getUserRole() == 2) {
                        holder1.nomanager.setVisibility(View.VISIBLE);
                        holder1.recyclerView.setVisibility(View.GONE);
                        ((ManagerHolder) holder).setManager.setOnClickListener(new OnMultiClickListener(mContext) {
                            @Override
                            public void onMultiClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("circleid", ((CircleInfoActivity)BodeLib.getContext()).mCircleId);
                                ActivityUtil.next(((CircleInfoActivity)BodeLib.getContext()).curActivity(),ManagerSetActivity.class,bundle);

                            }
                        });
                        // Returning here skips the see-all and list setup, so the empty state gets
                        // no adapter.
                        return;
                    } else {
                        holder1.nomanager.setVisibility(View.GONE);
                        holder1.recyclerView.setVisibility(View.VISIBLE);
                    }
                    // Role 2 gets a link to manager settings, guarded by a follow check on row 0.
                    // Everyone else gets the rights-and-duties page with type 2.
                    if (relation != null && relation.getUserRole() == 2) {
                        ((ManagerHolder) holder).seeall.setText(R.string.circleinfo_setmanager);
                        ((ManagerHolder) holder).seeall.setOnClickListener(v -> {
                            CircleBaseInfo baseInfo = (CircleBaseInfo) listBean.get(0).getObject();
                            if (baseInfo.getRelation() == null) {
                                ToastUtil.showToast(BodeLib.getContext(), "请先关注圈子！");
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putLong("circleid", ((CircleInfoActivity)BodeLib.getContext()).mCircleId);
                            ActivityUtil.next(((CircleInfoActivity)BodeLib.getContext()).curActivity(),ManagerSetActivity.class,bundle);
                        });
                    } else {
                        ((ManagerHolder) holder).seeall.setText(R.string.circleinfo_manager_toast);
                        ((ManagerHolder) holder).seeall.setOnClickListener(v -> {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "2");
                            intent.putExtras(bundle);
                            mContext.startAct(intent, RightsAndDutysActivity.class, false);
                        });
                    }

                    // Managers scroll horizontally in a single row.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(BodeLib.getContext());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                    holder1.recyclerView.setLayoutManager(layoutManager);
                    ManagerAdapter adapter = new ManagerAdapter(BodeLib.getContext(), list);
                    holder1.recyclerView.setAdapter(adapter);

                }
                break;
            default:
                break;
        }

    }

    /**
     * Set by setTextSwitcher and never reset, so the factory and animations are installed at most
     * once per adapter.
     */
    private boolean isinit = false;

    /**
     * Installs slide-in and slide-out animations and a factory for the TextViews the switcher
     * alternates between. Each view resolves a tap to a notice by comparing its text with the
     * cached titles. With duplicate titles the last match wins, and with no match id 0 goes to the
     * detail screen.
     */
    private void setTextSwitcher() {
        mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(BodeLib.getContext(),
                R.anim.slide_in_bottom));
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(BodeLib.getContext(),
                R.anim.slide_out_top));
        mTextSwitcher.setFactory(() -> {
            // Single-line text at 13sp in dark grey, cut in the middle so both ends of a long
            // title stay visible.
            TextView tv = new TextView(BodeLib.getContext());
            tv.setSingleLine();
            tv.setTextSize(13);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            tv.setSingleLine();
            tv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                    .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            tv.setOnClickListener(v -> {
                String title = ((TextView) v).getText().toString();
                long noticeid = 0;
                for (NoticeInfo noticeInfo : mWarningTextList) {

                    if (noticeInfo.getTitle().equals(title)) {
                        noticeid = noticeInfo.getId();
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putLong("id", noticeid);
                ActivityUtil.next(mContext.curActivity(), FlipperInfoDetailActivity.class, bundle);
            });
            return tv;
        });
        isinit = true;
    }

    /**
     * Acts only with two or more notices. Removing any pending run before posting keeps a single
     * 3-second timer, so repeated calls do not speed up the flipping.
     */
    public void startFlipping() {
        if (mWarningTextList.size() > 1) {

            handler.removeCallbacks(runnable);
            isFlipping = true;
            handler.postDelayed(runnable, 3000);


        }
    }


    /**
     * Clears the flag and the pending run. With zero or one notice it does nothing, since no timer
     * was started.
     */
    public void stopFlipping() {
        if (mWarningTextList.size() > 1) {
            isFlipping = false;
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Advances index, shows the title at index modulo size, then reschedules through
     * startFlipping. With 3 notices, runs show positions 1 and 2; then index 3 gives 3 % 3 = 0 and
     * is reset to 0, so the titles cycle 0, 1, 2, 0.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Once isFlipping is false, the loop ends here without rescheduling.
            if (!isFlipping) {
                return;
            }
            index++;

            mTextSwitcher.setText(mWarningTextList.get(index % mWarningTextList
                    .size()).getTitle());
            if (index == mWarningTextList.size()) {
                index = 0;
            }
            startFlipping();
        }
    };

    /**
     * Replaces the cached notices. One notice is shown at once with no timer. Two or more show the
     * first title after 1 second, reapply the animations and start the 3-second loop. An empty
     * list leaves the switcher's text as it was.
     */
    private void setData(ArrayList<NoticeInfo> list) {
        mWarningTextList.clear();
        mWarningTextList.addAll(list);
        if (mWarningTextList.size() == 1) {
            mTextSwitcher.setText(mWarningTextList.get(0).getTitle());
            index = 0;

        }
        if (mWarningTextList.size() > 1) {
            // This delayed reset sets index back to 0 together with the first title.
            handler.postDelayed(() -> {
                mTextSwitcher.setText(mWarningTextList.get(0).getTitle());
                index = 0;
            }, 1000);
            //加载动画
            mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(BodeLib.getContext(),
                    R.anim.slide_in_bottom));
            mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(BodeLib.getContext(),
                    R.anim.slide_out_top));
            startFlipping();
        }
    }

    /**
     * Passes codes 0 to 7 through unchanged and returns -1 for a null list or any other code.
     */
    @Override
    public int getItemViewType(int position) {
        //根据数据的每个Position所对应的view type来创建对应布局的ViewHolder？
        if (listBean==null){
            return -1;
        }
        switch (listBean.get(position).getType()) {
            case 0:
                return TYPE_JJ;
            case 1:
                return TYPE_ACTIVITY;
            case 2:
                return TYPE_HEAD;
            case 3:
                return TYPE_MANNER;
            case 4:
                return TYPE_OWNER;
            case 5:
                return TYPE_DJ;
            case 6:
                return TYPE_LEVEL;
            case 7:
                return TYPE_MANAGER;
            default:
                return -1;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so no bind is requested for it.
        if (listBean==null||listBean.size()==0){
            return 0;
        }
        return listBean.size();
    }

    /**
     * Intro row: the text view receives the autograph, and seeall is looked up but not bound here.
     */
    private class CircleInfoJJ extends RecyclerView.ViewHolder {

        TextView jj;
        TextView seeall;

        public CircleInfoJJ(View itemView) {
            super(itemView);
            jj = itemView.findViewById(R.id.circleinfo_jj);
            seeall = itemView.findViewById(R.id.circlemain_seeall);
        }
    }


    /**
     * detail and all are both looked up by the see-all id, and bind code uses all.
     */
    private class ActivityHolder extends RecyclerView.ViewHolder {

        TextSwitcher switcher;
        TextView detail;
        TextDrawable all;

        public ActivityHolder(View itemView) {
            super(itemView);
            switcher = itemView.findViewById(R.id.circlemain_textswitcher);
            detail = itemView.findViewById(R.id.circlemain_seeall);
            all = itemView.findViewById(R.id.circlemain_seeall);
        }
    }

    /**
     * Header row views: logo, name, follow count, QR button, join-chat button and two further
     * views looked up by id.
     */
    private class CircleInfoHeadHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView focous;
        ImageView head;
        View qrcbtn;
        TextDrawable joinChat;
        TextDrawable market;
        ImageView rz;

        public CircleInfoHeadHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.circleinfo_name);
            focous = itemView.findViewById(R.id.circleinfo_focous);
            head = itemView.findViewById(R.id.circleinfo_headimg);
            qrcbtn = itemView.findViewById(R.id.qrcbtn);
            joinChat = itemView.findViewById(R.id.circleinfo_joinchat);
            market = itemView.findViewById(R.id.circleinfo_market);
            rz = itemView.findViewById(R.id.circleinfo_rz);

        }
    }


    /**
     * Looks up the circleinfo_jj id within its own layout, so it reuses the intro row's text id.
     */
    private class MannerHolder extends RecyclerView.ViewHolder {

        TextView manner;

        public MannerHolder(View itemView) {
            super(itemView);
            manner = itemView.findViewById(R.id.circleinfo_jj);
        }
    }

    /**
     * back holds the owner card and nomanager the empty state, and bind makes one of them visible
     * and hides the other. level uses the qrcbtn id and age the circleinfo_focous id within this
     * layout.
     */
    private class OwnerHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView age;
        TextDrawable all;
        TextView level;
        //有无圈主状态
        RelativeLayout back;
        LinearLayout nomanager;
        TextView setManager;

        public OwnerHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.circleinfo_headimg);
            name = itemView.findViewById(R.id.circleinfo_name);
            age = itemView.findViewById(R.id.circleinfo_focous);
            all = itemView.findViewById(R.id.circlemain_seeall);
            level = itemView.findViewById(R.id.qrcbtn);
            back = itemView.findViewById(R.id.back);
            nomanager = itemView.findViewById(R.id.nomanager);
            setManager = itemView.findViewById(R.id.setmanager);
        }
    }


    /**
     * Reads the circleinfo_jj id from its own layout, as the manner holder does.
     */
    private class DJHolder extends RecyclerView.ViewHolder {

        TextView manner;

        public DJHolder(View itemView) {
            super(itemView);
            manner = itemView.findViewById(R.id.circleinfo_jj);
        }
    }

    /**
     * decorated starts false for each new holder and tells bind whether the spacing decoration is
     * already attached.
     */
    private class LevelHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        boolean decorated;

        public LevelHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Holds both the manager list and the empty-state block, and bind shows exactly one of them.
     */
    private class ManagerHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        LinearLayout nomanager;
        TextView setManager;
        TextDrawable seeall;

        public ManagerHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            nomanager = itemView.findViewById(R.id.nomanager);
            setManager = itemView.findViewById(R.id.setmanager);
            seeall = itemView.findViewById(R.id.circlemain_seeall);
        }
    }


    //加入群聊状态
    private int groupChatState;

    /**
     * Stores the chat state for the head row and returns it. The button label changes only when
     * that row is rebound.
     */
    public int groupChat(int state) {
        this.groupChatState = state;
        return groupChatState;
    }

    /**
     * Image loader for a banner widget. displayImage casts the path to String for GlideUtils, and
     * createImageView returns a full-size ImageView that scales with FIT_CENTER.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            GlideUtils.glideLoad(context, (String) path, imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return imageView;
        }
    }

}
