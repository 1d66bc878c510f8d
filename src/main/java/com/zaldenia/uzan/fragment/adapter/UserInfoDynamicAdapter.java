/*
 * Feeds a RecyclerView that shows a user's profile header followed by that user's posts, one row
 * per UserDynamicBean in mlist. The header is bound from userdetailInfo and mfollowList, which
 * updataHeader and updateFollowCircle replace or extend before refreshing the whole list. Each row
 * is bound from its bean's CircleInfo. Row taps become DynamicOperatorParameter objects handed to
 * the DynamicFunClickListener, or deletes and dislikes sent through the host activity. Header
 * handlers cast the host to UserInfoActivity, while row handlers read the owner id from
 * UserInfoActivity or MyDynamicActivity. getHeadViewCount tells the base adapter whether one
 * header row comes before the posts, and several handlers add that offset to turn a list index
 * into an adapter position.
 */
package com.zaldenia.uzan.fragment.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.ACommunityActivity;
import com.zaldenia.uzan.activity.FollowCircleActivity;
import com.zaldenia.uzan.activity.MyDynamicActivity;
import com.zaldenia.uzan.activity.MyFollowActivity;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.bean.CircleFileInfo;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.bean.UserDynamicBean;
import com.zaldenia.uzan.bean.UserdetailInfo;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.listener.DynamicFunClickListener;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.utils.DynamicHelper;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.utils.OverallUtils;
import com.zaldenia.uzan.view.dialog.DialogEditView;
import com.zaldenia.uzan.view.dialog.DialogHorizontalFour;
import com.zaldenia.uzan.view.dialog.DialogQRCode;
import com.zaldenia.uzan.view.dialog.DislikeDialog;
import com.zaldenia.uzan.widget.TextDrawable;
import com.eshare.eshare.ImagePagerActivity;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.LogUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.common.util.UIUtil;

public class UserInfoDynamicAdapter extends MoreHeaderRecyclerAdapter {
    private List<CircleInfo> dynamicBeans;
    /**
     * Rows actually bound and counted: getItemViewCount returns its size, and each bind reads
     * mlist.get(position). setDynamicBeans swaps this reference and getDynamicBeans hands it out.
     */
    private ArrayList<UserDynamicBean> mlist;
    Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Starts as an empty UserdetailInfo so the header can bind before updataHeader delivers real
     * data.
     */
    private UserdetailInfo userdetailInfo;
    private TakePhotoClickListener takePhotoClickListener;
    DynamicFunClickListener mDynamicFunClickListener;
    /**
     * Shared by every row and rebuilt on each bind and each click, so the listener always receives
     * the object built for the click that triggered it.
     */
    DynamicOperatorParameter mOeratorParameter;
    /**
     * Filled only by updateFollowCircle; the header shows at most its first five entries.
     */
    private ArrayList<RecommandCircleBean> mfollowList;//圈作者关注的圈子
    private ArrayList<MediaInfo> bannerImages;
    /**
     * True means one header row comes before the posts; getHeadViewCount and the position offsets
     * in the row handlers depend on it.
     */
    private boolean showheader=true;

    /** 图片间距 **/
    private int mItemImgMargin;

    /**
     * Used only to find the on-screen view of a row, so the dislike dialog can choose which way
     * its pointer faces.
     */
    private RecyclerView mRecyclerView;

    /**
     * Keeps showheader at its default of true, so the profile header is shown.
     */
    public UserInfoDynamicAdapter(Activity context, RecyclerView recyclerView) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.dynamicBeans = new ArrayList<>();
        this.mlist=new ArrayList<>();
        this.userdetailInfo=new UserdetailInfo();
        this.mfollowList=new ArrayList<>();
        // Gap around each thumbnail in onAddImg, 2.5 dp turned into whole pixels.
        mItemImgMargin = (int) UIUtil.dp2px(context, 2.5f);
        mRecyclerView = recyclerView;
    }

    /**
     * Same setup as the two-argument constructor, but lets a caller hide the header. That changes
     * getHeadViewCount and the first row's divider.
     */
    public UserInfoDynamicAdapter(Activity context, RecyclerView recyclerView, boolean showheader) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.dynamicBeans = new ArrayList<>();
        this.mlist=new ArrayList<>();
        this.userdetailInfo=new UserdetailInfo();
        this.mfollowList=new ArrayList<>();
        mItemImgMargin = (int) UIUtil.dp2px(context, 2.5f);
        mRecyclerView = recyclerView;
        this.showheader=showheader;
    }

    public void setTakePhotoClickListener(TakePhotoClickListener takePhotoClickListener){
        this.takePhotoClickListener=takePhotoClickListener;
    }

    public void setDynamicFunClickListener(DynamicFunClickListener dynamicFunClickListener) {
        this.mDynamicFunClickListener = dynamicFunClickListener;
    }

    @Override
    public ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout params are not taken from the
        // RecyclerView. The header bind sets the width again for that reason.
        return new ViewHolder(mInflater.inflate(R.layout.adapter_userinfo_header,null));
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.adapter_userinfodynamic,null));
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindHeaderViewHolder(ViewHolder holder, int position) {
        // The header root is stretched to the full screen width on every bind, because the inflate
        // above had no parent to size it against.
        ViewGroup.LayoutParams layoutParams=holder.holder(R.id.userInfoHeaderParent).getLayoutParams();

        layoutParams.width= ScreenUtils.getScreenWidth(mContext);

        TextView nickNameText = (TextView) holder.holder(R.id.aCommunitySummary);
        ImageView userHeaderImg = (ImageView) holder.holder(R.id.aCommunityHeaderImg);
        ImageView circleHeaderImage= (ImageView) holder.holder(R.id.circleHeaderImage);
        TextDrawable totalBenefits=(TextDrawable) holder.holder(R.id.myprofile_totalbenefits);//总收益
        // Tapping the background image hands that view to the TakePhotoClickListener, which is
        // called with no null check, so it must be set before the tap.
        circleHeaderImage.setOnClickListener(new OnMultiClickListener((AppCompatActivity) mContext) {
            @Override
            public void onMultiClick(View v) {
                takePhotoClickListener.clickListener(circleHeaderImage);
            }
        });
        TextView levelText=(TextView) holder.holder(R.id.levelText);//等级
        TextView fanscount=(TextView) holder.holder(R.id.myprofile_focousCounts);
        TextView userinfo_focousCount=(TextView) holder.holder(R.id.userinfo_focous);
        TextView posts=(TextView) holder.holder(R.id.myprofile_dynamicCounts);
         TextView year=(TextView) holder.holder(R.id.myprofile_year);
         TextView sign=(TextView) holder.holder(R.id.userinfo_sign);
         ImageView qrImage=(ImageView) holder.holder(R.id.qrimg);


        LinearLayout myFollow = (LinearLayout) holder.holder(R.id.myprofile_myfollow);
        qrImage.setOnClickListener(v -> {
            // The QR dialog is keyed by the profile's user id taken from the host
            // UserInfoActivity, and shows the header's avatar and nickname.
            DialogQRCode qrCode = DialogQRCode.getInstance("user",((UserInfoActivity)mContext).userid);
            qrCode.getData(userdetailInfo.getHeadPortraitUuid(),userdetailInfo.getNickName());
            qrCode.showDialog(((UserInfoActivity) mContext).getSupportFragmentManager());
        });
       myFollow.setOnClickListener(v -> {
           // The follow link only does something when the logged-in user is the profile owner. It
           // opens MyFollowActivity with position 2, and visitors and logged-out users get no
           // action.
           if (DataCache.getInstance().getmLoginBean() != null) {
               if (DataCache.getInstance().getmLoginBean().getId()==((UserInfoActivity)mContext).userid) {
                   Bundle bundle=new Bundle();
                   bundle.putInt("position",2);
                   ActivityUtil.next(mContext, MyFollowActivity.class,bundle);
               }
           }
       });
      ((LinearLayout)holder.holder(R.id.userinfo_focous_layout)).setOnClickListener(v -> {
          if (DataCache.getInstance().getmLoginBean() != null) {
              if (DataCache.getInstance().getmLoginBean().getId()==((UserInfoActivity)mContext).userid) {
                  ActivityUtil.next(mContext, MyFollowActivity.class);
              }
          }
      });
      ((LinearLayout)holder.holder(R.id.postlayout)).setOnClickListener(v->{
          ((UserInfoActivity)mContext).recyclerView.smoothScrollBy(0, holder.holder(R.id.userInfoHeaderParent).getHeight());
      });

        nickNameText.setText(userdetailInfo.getNickName());
        GlideUtils.onCircleHeader(mContext,userdetailInfo.getHeadPortraitUuid(),userHeaderImg);
        GlideUtils.onRoundImage(mContext,userdetailInfo.getHomeBackground(),circleHeaderImage,0);// 圆角
        // Each count is put into a format string from resources, so the label text and layout live
        // in the string files.
        fanscount.setText(String.format(mContext.getString(R.string.userinfo_fanscount),userdetailInfo.getFansCounts()));
        userinfo_focousCount.setText(String.format(mContext.getString(R.string.userinfo_focous),userdetailInfo.getFollowCounts()));
        posts.setText(String.format(mContext.getString(R.string.userinfo_posts),userdetailInfo.getPublishCounts()));
        year.setText(String.format(mContext.getString(R.string.circleinfo_toast1),userdetailInfo.getCirTime()));
        totalBenefits.setText(String.valueOf(userdetailInfo.getTotalRevenue()));
        sign.setText(userdetailInfo.getAutograph());
        levelText.setText("V"+userdetailInfo.getUserlevel());

        // With no followed circles the header stops here, leaving the five thumbnails and the
        // "more" button as they were.
        if (mfollowList==null||mfollowList.size()==0){
            return;
        }

        ImageView[] follows=new ImageView[5];
        follows[0] = (ImageView) holder.holder(R.id.userinfo_followcircle1);
        follows[1] = (ImageView) holder.holder(R.id.userinfo_followcircle2);
        follows[2] = (ImageView) holder.holder(R.id.userinfo_followcircle3);
        follows[3] = (ImageView) holder.holder(R.id.userinfo_followcircle4);
        follows[4] = (ImageView) holder.holder(R.id.userinfo_followcircle5);
        RelativeLayout followmore=(RelativeLayout)holder.holder(R.id.userinfo_followmore);

        int size = mfollowList.size();
        // All five slots start unclickable, so slots without a circle in this bind ignore taps.
        for (int i = 0; i < 5; i++) {
            follows[i].setClickable(false);
        }

        // With five or more circles, the first five fill every slot and "more" appears. With
        // fewer, for example three, slots 0 to 2 are filled, slots 3 and 4 stay unclickable, and
        // "more" is hidden but keeps its space.
        if (size>=5){  // 如果关注圈子的数量大于等于5 显示查看更多按钮
            followmore.setVisibility(View.VISIBLE);
            for (int i = 0; i < 5; i++) {
                // The slot index is stored on the view and read back in the listener, so one
                // lambda body serves every slot and looks up the right circle id.
                follows[i].setTag(R.string.gif_tag,i);
                GlideUtils.onRoundImage(mContext,mfollowList.get(i).getCircleHeadUrl(),follows[i],3);
                follows[i].setClickable(true);
                follows[i].setOnClickListener(v -> {
                    int index=(int)v.getTag(R.string.gif_tag);
                    Bundle bundle=new Bundle();
                    bundle.putLong("uuid",mfollowList.get(index).getId());
                    ActivityUtil.next(mContext, ACommunityActivity.class,bundle);
                });
            }
            followmore.setOnClickListener(v -> {
                // The owner goes to their own follow list. Anyone else, logged in or not, gets
                // FollowCircleActivity for this profile's user id.
                if (DataCache.getInstance().getmLoginBean() != null) {
                    if (DataCache.getInstance().getmLoginBean().getId()==((UserInfoActivity)mContext).userid) {
                        ActivityUtil.next(mContext, MyFollowActivity.class);
                    }else {
                        Bundle bundle=new Bundle();
                        bundle.putLong("userid",((UserInfoActivity)mContext).userid);
                        ActivityUtil.next(mContext, FollowCircleActivity.class,bundle);
                    }
                }else {
                    Bundle bundle=new Bundle();
                    bundle.putLong("userid",((UserInfoActivity)mContext).userid);
                    ActivityUtil.next(mContext, FollowCircleActivity.class,bundle);
                }

            });
        }else {
            for (int i = 0; i < size; i++) {
                follows[i].setTag(R.string.gif_tag,i);
                GlideUtils.onRoundImage(mContext,mfollowList.get(i).getCircleHeadUrl(),follows[i],3);
                follows[i].setClickable(true);
                follows[i].setOnClickListener(v -> {
                    int index=(int)v.getTag(R.string.gif_tag);
                    Bundle bundle=new Bundle();
                    bundle.putLong("uuid",mfollowList.get(index).getId());
                    ActivityUtil.next(mContext, ACommunityActivity.class,bundle);
                });
            }
            followmore.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolderViewHolder(ViewHolder holder, int position) {
        // position here is an index into mlist. Only the first row, and only when there is no
        // header, hides its top divider.
        if (!showheader&&position==0){
            holder.holder(R.id.divider).setVisibility(View.GONE);
        }else {
            holder.holder(R.id.divider).setVisibility(View.VISIBLE);
        }
        View layout=holder.holder(R.id.userinfoBackLayout);
        ViewGroup.LayoutParams layoutParams=layout.getLayoutParams();
        layoutParams.width=ScreenUtils.getScreenWidth(mContext);
        // A null entry ends the bind early, so that row keeps whatever views the recycled holder
        // last showed.
        UserDynamicBean userDynamicBean=mlist.get(position);
        if (userDynamicBean==null){
            return;
        }
         final CircleInfo item =userDynamicBean.getBean();
        TextView year=holder.holder(R.id.userinfo_year);
        TextView mothath=holder.holder(R.id.userinfo_month);
        TextView day=holder.holder(R.id.userinfo_day);

        // The date labels come from the bean as strings and must be non-null. An empty year is
        // removed from the layout, while an empty month or day only turns invisible so the column
        // keeps its width.
        if (userDynamicBean.getYear().equals("")){
            year.setVisibility(View.GONE);
        }else {
            year.setVisibility(View.VISIBLE);
            year.setText(mlist.get(position).getYear());
        }
        if (userDynamicBean.getMonth().equals("")){
            mothath.setVisibility(View.INVISIBLE);
        }else {
            mothath.setText(userDynamicBean.getMonth());
            mothath.setVisibility(View.VISIBLE);
        }

        if (userDynamicBean.getDay().equals("")){
            day.setVisibility(View.INVISIBLE);
        }else {
            day.setText(userDynamicBean.getDay());
            day.setVisibility(View.VISIBLE);
        }

        // Built on every bind and then replaced by each click handler before use, so the value set
        // here only lasts until the next bind or click.
        mOeratorParameter = new DynamicOperatorParameter();
        mOeratorParameter.setTargetUserId(item.getUserId());
        mOeratorParameter.setRecodIdentifier(item.getId());
        TextView allstatus=holder.holder(R.id.all_status);

        // Negative counts are shown as zero in the summary line. For example, a thumbs-up count of
        // -1 prints "0点赞", while the icon label below still shows the raw count.
        int commentCount = item.getCommentCounts() > 0 ? item.getCommentCounts() : 0;
        int thumbsUpCount = item.getThumbsUp() > 0 ? item.getThumbsUp() : 0;
        int thumbsDownCount = item.getThumbsDown() > 0 ? item.getThumbsDown() : 0;
        allstatus.setText(commentCount + "评论 " + thumbsUpCount + "点赞 " + thumbsDownCount + "点踩");
        TextDrawable shareNumText = holder.holder(R.id.shareNumText);
        TextDrawable commentNumText = holder.holder(R.id.commentNumText);
        TextDrawable praiseNumText = holder.holder(R.id.praiseNumText);
        TextDrawable treadNumText = holder.holder(R.id.treadNumText);
        TextView nickNameText = holder.holder(R.id.dynamicNickName);
        // The icon shows whether the user can still give a thumbs-up or thumbs-down; the number
        // beside it is the total count.
        praiseNumText.setIconNormal(item.isCanFabulous()?mContext.getResources().getDrawable(R.drawable.zan):mContext.getResources().getDrawable(R.drawable.zan0));
        praiseNumText.setText(String.valueOf(item.getThumbsUp()));
        treadNumText.setIconNormal(item.isCanTread()?mContext.getResources().getDrawable(R.drawable.cai):mContext.getResources().getDrawable(R.drawable.cai0));
        treadNumText.setText(String.valueOf(item.getThumbsDown()));

        if (DataCache.getInstance().getmLoginBean() != null) {
            // Stays 0 when the host is neither activity, so the owner test below only passes if
            // the login id is also 0.
            long realuserid = 0;
            if (mContext instanceof UserInfoActivity) {
                realuserid = ((UserInfoActivity) mContext).userid;
            } else if (mContext instanceof MyDynamicActivity) {
                realuserid = ((MyDynamicActivity) mContext).circleFragment.userid;
            }
            // The owner gets a delete menu, and everyone else gets the dislike dialog.
            if (DataCache.getInstance().getmLoginBean().getId() == realuserid) {
                ((ImageView) holder.holder(R.id.moreAction)).setImageResource(R.drawable.more2);
                holder.setOnClickListener(R.id.moreAction, v -> {
                    String del=mContext.getString(R.string.chat_del);
                    // A bottom sheet with a single delete entry. The listener receives the picked
                    // label, so the match depends on the same string resource being used in both
                    // places.
                    DialogHorizontalFour dialog = new DialogHorizontalFour(mContext,  R.string.chat_del,  0, 0, 0, 1);
                    dialog.setListener(s -> {
                        if (s.equals(del)) {
                            // The delete goes through the host's presenter with the post id and
                            // list position. The row itself is not removed here.
                            if (mContext instanceof UserInfoActivity){
                                ((UserInfoActivity)mContext).getPresenter().newDeleteUgc(item.getId(),null,1,position);
                            }
                            if (mContext instanceof MyDynamicActivity){
                                ((MyDynamicActivity)mContext).circleFragment.getPresenter().newDelUGC(item.getId(),position);
                            }
                        }
                    });
                    dialog.show();
                    // Styling runs after show, so the window exists; the sheet slides in from the
                    // bottom at full width.
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setWindowAnimations(R.style.AnimBottom);
                        window.setGravity(Gravity.BOTTOM);
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                    }
                });
            }else {
                ((ImageView) holder.holder(R.id.moreAction)).setImageResource(R.drawable.x);
                holder.setOnClickListener(R.id.moreAction, v -> {
                    // Turns the list index into an adapter position by adding the header row when
                    // it is shown. For example, list index 4 with a header is adapter position 5.
                    int index=position;
                    if (showheader){
                        index=position+1;
                    }
                    View item_pub = mRecyclerView.getLayoutManager().findViewByPosition(index);
                    int[] location = new int[2];
                    try {
                        // A row that is off screen has no view, so the failure is caught and
                        // location stays at 0,0. The dialog then treats the row as being in the
                        // top half.
                        item_pub.getLocationInWindow(location);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    boolean isPullUp = false;
                    // A row whose top is in the top half of the screen sets isPullUp. For example,
                    // with a 1920 px screen and a row top at 700 px, 700 < 960, so the dialog is
                    // told false for its triangle state.
                    if(location[1] < ScreenUtils.getScreenHeight(mContext) / 2){
                        isPullUp = true;
                    }
                    DislikeDialog dislikeDialog= DislikeDialog.getInstance(item.getId(), 1,true);
                    dislikeDialog.setTriangleState(!isPullUp);
                    dislikeDialog.setListener(() -> {
                        // This removes the entry for this row wherever it now sits in the list.
                        int current = mlist.indexOf(userDynamicBean);
                        if (current >= 0) {
                            mlist.remove(current);
                            notifyItemRemoved(current + getHeadViewCount());
                        }
                    });
                    dislikeDialog.showDialog(mContext.getFragmentManager());
                });
            }
        } else {
            // The logged-out branch stores the row index on the dislike icon; the shared dislike
            // binding further down sets the same tag again.
            holder.holder(R.id.dynamicDislikeImg).setTag(R.id.indexTag,position);
            ((ImageView) holder.holder(R.id.moreAction)).setImageResource(R.drawable.x);
            holder.setOnClickListener(R.id.moreAction, v -> {
                // Adds one to reach the adapter position, counting a header row before the posts.
                View item_pub = mRecyclerView.getLayoutManager().findViewByPosition(position+1);
                int[] location = new int[2];
                item_pub.getLocationInWindow(location);
                boolean isPullUp = false;
                if(location[1] < ScreenUtils.getScreenHeight(mContext) / 2){
                    isPullUp = true;
                }
                DislikeDialog dislikeDialog= DislikeDialog.getInstance(item.getId(), 1);  // 点击叉号 传入该贴子id
                dislikeDialog.setTriangleState(!isPullUp);
                dislikeDialog.setListener(() -> {
                    // Removes by the position captured at bind time and reports that same position
                    // to the adapter.
                    mlist.remove(position);
                    notifyItemRemoved(position);
                });
                dislikeDialog.showDialog(mContext.getFragmentManager());  // 点击了叉号
            });
        }

        int type=item.getUgcType();
        // OnMultiClickListener is tied to the host as an AppCompatActivity, so the host must be
        // one.
        holder.setOnClickListener(R.id.commentLayout, new OnMultiClickListener((AppCompatActivity) mContext) {
            @Override
            public void onMultiClick(View v) {

                // Comments blocked on the post show a toast. A post with no comments opens a quick
                // input box, and one with comments opens the detail screen with showcomment set to
                // 2.
                if (!item.isCommentate()){
                    ToastUtil.showToast(mContext,"不可评论");
                    return;
                }
                if (item.getCommentCounts()==0){
                    DialogEditView editView = new DialogEditView(mContext);  // 点击评论输入框
                    editView.setListener(msg -> {
                        if (mDynamicFunClickListener == null) return;
                        // Built when the comment is sent, not when the box opens, so it carries
                        // this row's post, author uuid, author name and the typed text.
                        mOeratorParameter = new DynamicOperatorParameter();
                        mOeratorParameter.setTargetUserId(item.getUserId());
                        mOeratorParameter.setRecodIdentifier(item.getId());
                        mOeratorParameter.setOperatorType("COMMENT");
                        mOeratorParameter.setExpendEnergy(false);
                        mOeratorParameter.setContextType("DYNAMIC");

                        //以上信息是公共的

                        //以下是此业务特有的
                        mOeratorParameter.setTargetUuid(item.getUuid());  // 目标作者
                        mOeratorParameter.setTargetUserName(item.getUsername());
                        mOeratorParameter.setCommentContent(msg);  // 评论的内容
                        mDynamicFunClickListener.onDynamicOperation(mOeratorParameter, position);
                    });

                    editView.show();
                    Window window = editView.getWindow();
                    if (window != null) {
                        window.setWindowAnimations(R.style.AnimBottom);
                        window.setGravity(Gravity.BOTTOM);
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                    }
                    // Shows the keyboard after a delay, so the dialog window exists before it
                    // takes focus.
                    OverallUtils.showdelayInputMethod();
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    bundle.putInt("showcomment",2);
                    bundle.putParcelable("data",item);
                    // Passes the post as a Parcelable plus its id, and its UGC type chooses the
                    // detail screen.
                    DynamicHelper.toDetailActivity(mContext, item, type,bundle);
                }
            }
        });
        holder.setOnClickListener(R.id.shareLayout, new OnMultiClickListener((AppCompatActivity) mContext) {
            @Override
            public void onMultiClick(View v) {

                if (!item.isForward()){
                    ToastUtil.showToast(mContext,"不可转发");
                    return;
                }
                if (mDynamicFunClickListener == null) return;
                // Share and the two vote actions use the same common fields and differ in operator
                // type and in whether energy is spent: false for share, true for thumbs-up and
                // thumbs-down.
                mOeratorParameter = new DynamicOperatorParameter();
                mOeratorParameter.setTargetUserId(item.getUserId());
                mOeratorParameter.setRecodIdentifier(item.getId());
                mOeratorParameter.setOperatorType("SHARE");
                mOeratorParameter.setExpendEnergy(false);
                mOeratorParameter.setContextType("DYNAMIC");

                mDynamicFunClickListener.onDynamicOperation(mOeratorParameter, position);
            }
        });
        holder.setOnClickListener(R.id.praiseLayout, new OnMultiClickListener((AppCompatActivity) mContext) {
            @Override
            public void onMultiClick(View v) {
                if (!item.isFabulous()){
                    ToastUtil.showToast(mContext,"不可点赞");
                    return;
                }
                if (mDynamicFunClickListener == null) return;
                mOeratorParameter = new DynamicOperatorParameter();
                mOeratorParameter.setTargetUserId(item.getUserId());
                mOeratorParameter.setRecodIdentifier(item.getId());
                mOeratorParameter.setOperatorType("THUMBAUP");
                mOeratorParameter.setExpendEnergy(true);
                mOeratorParameter.setContextType("DYNAMIC");

                mDynamicFunClickListener.onDynamicOperation(mOeratorParameter, position);
            }
        });
        // Thumbs-down is bound to the count label itself and has no permission check, unlike
        // thumbs-up.
        holder.setOnClickListener(R.id.treadNumText, new OnMultiClickListener((AppCompatActivity) mContext) {
            @Override
            public void onMultiClick(View v) {
                if (mDynamicFunClickListener == null) return;
                mOeratorParameter = new DynamicOperatorParameter();
                mOeratorParameter.setTargetUserId(item.getUserId());
                mOeratorParameter.setRecodIdentifier(item.getId());
                mOeratorParameter.setOperatorType("THUMBDOWN");
                mOeratorParameter.setExpendEnergy(true);
                mOeratorParameter.setContextType("DYNAMIC");

                mDynamicFunClickListener.onDynamicOperation(mOeratorParameter, position);
            }
        });

        GlideUtils.onCircleHeader(mContext,item.getHeadPortraitUuid(),holder.holder(R.id.dynamicHeaderImg));
        // Tapping the avatar opens that author's profile, passing the author id as the userid
        // extra.
        holder.holder(R.id.dynamicHeaderImg).setOnClickListener(v -> {
            Intent intent=new Intent();
            intent.putExtra("userid",item.getUserId());
            ActivityUtil.next(mContext, UserInfoActivity.class,intent);
        });
        nickNameText.setText(StringUtil.emptyDataFormat(item.getUsername()));

        StringBuilder stringBuilder = new StringBuilder();

        // Only posts with a circle name make the circle label tappable. Otherwise the listener is
        // cleared so a recycled holder does not keep the previous row's target.
        if (!StringUtil.isEmpty(item.getCircleName())){
            stringBuilder.append(item.getCircleName());
            stringBuilder.append(" | ");
            holder.setOnClickListener(R.id.dynamicTypePublishTimeText, v -> {
                Bundle bundle=new Bundle();
                bundle.putLong("uuid",item.getCircleId());
                ActivityUtil.next(mContext, ACommunityActivity.class,bundle);
            });
        } else {
            holder.holder(R.id.dynamicTypePublishTimeText).setOnClickListener(null);
            holder.holder(R.id.dynamicTypePublishTimeText).setClickable(false);
        }

        holder.setOnClickListener(R.id.dynamicContentParent, v -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getId());
            bundle.putParcelable("data",item);
            DynamicHelper.toDetailActivity(mContext, item, type,bundle);
        });

        String title=item.getTitle();
        stringBuilder.append(item.getAddTime());
        TextView dynamicTypePublishTimeText = holder.holder(R.id.dynamicTypePublishTimeText);
        // The label shows the circle name, or "个人主页" when the name is null, the text "null" or
        // empty.
        if (item.getCircleName()==null||item.getCircleName().equals("null")||item.getCircleName().equals("")){
            dynamicTypePublishTimeText.setText("个人主页");
        }else {
            dynamicTypePublishTimeText.setText(item.getCircleName());
        }

        String topicContent = item.getTopicContent();

        TextView contentTitleText = holder.holder(R.id.dynamicContentTitle);
        TextView info_title=holder.holder(R.id.title);
        TextView info_summary=holder.holder(R.id.summary);
        TextView info_content=holder.holder(R.id.content);
        LinearLayout refresence=holder.holder(R.id.refresence);

        // Source type 2 is laid out as a repost: the reposter's topic and text go on top, and the
        // source's author, title, summary and content go in the reference box below.
        if (item.getSourceType()==2){
            String topic = "";
            if (item.getTalkTopicContent()!=null&&!item.getTalkTopicContent().equals("")){
                // The topic is wrapped in hashes and only that prefix is colored. For example,
                // topic "abc" gives "#abc#", length 5, so characters 0 to 5 are blue and any text
                // after it keeps the default color.
                topic = "#" + item.getTalkTopicContent() + "#";
            }
            int topicLength = topic.length();
            if (item.getTalkContent()!=null&&!item.getTalkContent().equals("")){
                topic = topic + item.getTalkContent();
                contentTitleText.setVisibility(View.VISIBLE);
            }else {
                contentTitleText.setVisibility(View.GONE);
            }
            SpannableString topicBuilder = new SpannableString(topic);
            ForegroundColorSpan topicSpan = new ForegroundColorSpan(Color.parseColor("#48A2FC"));
            topicBuilder.setSpan(topicSpan, 0, topicLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentTitleText.setText(topicBuilder);


            ViewGroup.LayoutParams refresenceParams =refresence.getLayoutParams();
            // The reference box is the screen width less 71 dp, matching the media width used in
            // onAddMedia and for a single picture.
            refresenceParams.width= (int) (ScreenUtils.getScreenWidth(mContext)- UIUtil.dp2px(mContext,71));
            refresence.setLayoutParams(refresenceParams);
            refresence.setVisibility(View.VISIBLE);

            // The colored range is "@" plus the source author's name; the title, when present,
            // follows in the default color.
            String author = "@" + item.getSourceUserName();
            int authorLength = author.length();
            if (item.getTitle()!=null){
                author = author + item.getTitle();
            }
            SpannableString builder = new SpannableString(author);

            ForegroundColorSpan builderSpan = new ForegroundColorSpan(Color.parseColor("#48A2FC"));
            builder.setSpan(builderSpan, 0, authorLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            info_title.setText(builder);

            if (item.getContentSynopsis()!=null){
                info_summary.setVisibility(View.VISIBLE);
                info_summary.setText(item.getContentSynopsis());
            }else {
                info_summary.setVisibility(View.GONE);
            }
            if (item.getContent()!=null){
                info_content.setVisibility(View.VISIBLE);
                info_content.setText(item.getContent());
            }else {
                info_content.setVisibility(View.GONE);
            }

        }else {
            refresence.setVisibility(View.GONE);
            contentTitleText.setVisibility(View.VISIBLE);
            // With no topic the span range is 0 to 0, which colors nothing, and only the title
            // shows.
            String topic = "";
            if (item.getTopicContent() != null&&!item.getTopicContent().equals("") ) {
                topic = "#" + topicContent + "#";
            }
            int topicLength = topic.length();

            if (title != null&&!title.equals("")) {
                topic = topic + title;
            }
            SpannableString topicBuilder = new SpannableString(topic);

            ForegroundColorSpan topicSpan = new ForegroundColorSpan(Color.parseColor("#48A2FC"));
            topicBuilder.setSpan(topicSpan, 0, topicLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentTitleText.setText(topicBuilder);
        }
        holder.setText(R.id.shareNumText, "" + item.getShareCounts());
        holder.setText(R.id.commentNumText, "" + item.getCommentCounts());

        holder.setText(R.id.praiseNumText, "" +item.getThumbsUp());
        holder.setText(R.id.treadNumText, "" +item.getThumbsDown());


        GridLayout picLayout = holder.holder(R.id.picLayout);
        RelativeLayout mediaLayout = holder.holder(R.id.mediaLayout);
        // Both containers are emptied first, because the holder may be recycled and still hold
        // another post's images or video.
        mediaLayout.removeAllViews();
        picLayout.removeAllViews();
        // UGC types 2 and 3 carry their images as one comma-separated string. Every other type
        // uses the attached file list.
        switch (item.getUgcType()) {
            case 2:
            case 3:
                ArrayList<String> picList_add = new ArrayList<>();
                if (!StringUtil.isEmpty(item.getOverPics())) {
                    if (item.getOverPics().length() > 0&&item.getOverPics()!=null){
                        String[] images = item.getOverPics().split(",");
                        if (images != null && images.length > 0) {
                            for (String imgurl : images) {
                                picList_add.add(imgurl);
                            }
                            //小与等于三张显示1行
                            onAddImg(picLayout, mediaLayout, picList_add);
                        }
                    }
                }
                break;
            default:
                onAddImg(picLayout, mediaLayout, item.getSendFiles());
                break;
        }
        // The index is read back from the view tag, and one is added for the header row to reach
        // the adapter position.
        holder.holder(R.id.dynamicDislikeImg).setTag(R.id.indexTag,position);
        holder.setOnClickListener(R.id.dynamicDislikeImg, v -> {
            int index=(int)v.getTag(R.id.indexTag)+1;
            View item_pub = mRecyclerView.getLayoutManager().findViewByPosition(index);
            int[] location = new int[2];
            item_pub.getLocationInWindow(location);
            boolean isPullUp = false;
            if(location[1] < ScreenUtils.getScreenHeight(mContext) / 2){
                isPullUp = true;
            }
            DislikeDialog dislikeDialog= DislikeDialog.getInstance(item.getId(), 1);
            dislikeDialog.setTriangleState(!isPullUp);
            // Removes the list entry at the bind-time position and reports it to the adapter one
            // place lower, after the header row.
            dislikeDialog.setListener(() -> {
                mlist.remove(position);
                notifyItemRemoved(position+1);
            });
            dislikeDialog.showDialog(mContext.getFragmentManager());  // 点击了叉号
        });
    }

    @Override
    public int getHeadViewCount() {
        // One header row when showheader is true, otherwise none.
        return showheader?1:0;
    }

    @Override
    public int getItemViewCount() {
        return mlist.size();
    }

    /**
     * Shows a video as its cover picture with a centered play icon and hides the picture grid. A
     * file without a cover only logs.
     */
    private void onAddMedia(GridLayout picLayout, RelativeLayout mediaLayout, CircleFileInfo info) {
        if (info == null) return;
        if (!StringUtil.isEmpty(info.getCoverHoto())) {
            picLayout.setVisibility(View.GONE);
            mediaLayout.setVisibility(View.VISIBLE);
            ImageView imageView = new ImageView(mContext);
            RelativeLayout.LayoutParams picLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The cover is the screen width less 71 dp wide and 155 dp tall. The play icon is a
            // fixed 40 dp square centered over it.
            picLayoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) - UIUtil.dp2px(mContext, 71));
            picLayoutParams.height = (int) UIUtil.dp2px(mContext, 155);
            imageView.setLayoutParams(picLayoutParams);
            GlideUtils.onRoundImage( mContext,info.getCoverHoto(),imageView);
            mediaLayout.addView(imageView);
            ImageView playImg = new ImageView(mContext);
            RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams((int) UIUtil.dp2px(mContext, 40), (int) UIUtil.dp2px(mContext, 40));
            playParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            playImg.setLayoutParams(playParams);
            if (mContext !=null){
                Glide.with(mContext).load(R.drawable.bofang_bt).into(playImg);
            }


            mediaLayout.addView(playImg);
        } else {
            LogUtil.e("TAG", "视频封面图未空");
        }
    }

    /**
     * Lays out at most three thumbnails in a grid and hides the video container. A null or empty
     * list returns before the grid is made visible.
     */
    private void onAddImg(GridLayout picLayout, RelativeLayout mediaLayout, ArrayList<String> imageUrl) {
        mediaLayout.setVisibility(View.GONE);
        if (imageUrl == null || imageUrl.size() <= 0) {
            return;
        }
        picLayout.setVisibility(View.VISIBLE);
        int picCount = imageUrl.size();  // 图片数量
        // Columns match the picture count up to three. For example, five pictures give 3 columns
        // and 3 shown thumbnails, and two pictures give 2 columns.
        picLayout.setColumnCount(picCount <= 3 ? picCount : 3);
        int showCount = picCount > 3 ? 3 : picCount;  // 显示规则
        // i 在设置外边距时自增
        for (int i = 0; i < showCount; ) {
            ImageView imageView = new ImageView(mContext);
            GridLayout.LayoutParams picLayoutParams = new GridLayout.LayoutParams();
            // The left margin is 0 for the first column. The right-margin expression also
            // increments i, which advances the loop, so from here on the current picture is i - 1.
            picLayoutParams.setMargins(i % 3 == 0 ? 0 : mItemImgMargin,
                    mItemImgMargin,
                    (i += 1) == 0 ? 0 : mItemImgMargin,
                    mItemImgMargin);
            if (picCount == 1) {
                // A single picture is large: the screen width less 71 dp wide and 155 dp tall.
                // Several pictures become squares of the screen width less 80 dp split three ways;
                // on a 1080 px screen where 80 dp is 240 px, each is 280 px.
                picLayoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) - UIUtil.dp2px(mContext, 71));
                picLayoutParams.height = (int) UIUtil.dp2px(mContext, 155);
            } else {
                picLayoutParams.width = (int) ((ScreenUtils.getScreenWidth(mContext) - UIUtil.dp2px(mContext, 80)) / 3f);
                picLayoutParams.height = picLayoutParams.width;
            }

            imageView.setLayoutParams(picLayoutParams);
            GlideUtils.onRoundImage(mContext,imageUrl.get(i - 1),imageView);
            // Copied to a final local so each thumbnail's click opens the pager at its own
            // picture. The pager gets the full URL list, even beyond the three shown.
            final int clickIndex = i - 1;  // 记录点击的是第几张照片
            imageView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("image_urls", imageUrl);
                intent.putExtra("image_index", clickIndex);
                mContext.startActivity(intent);
            });
            picLayout.addView(imageView);
        }
    }

    /**
     * The first file's type decides the layout: 1 means every file's uuid becomes a picture URL,
     * and 2 means only the first file is shown as a video. Any other type leaves the media
     * container visible and empty.
     */
    private void onAddImg(GridLayout picLayout, RelativeLayout mediaLayout, List<CircleFileInfo> sendFileInfos) {
        mediaLayout.setVisibility(View.GONE);
        if (sendFileInfos != null && sendFileInfos.size() > 0) {
            mediaLayout.setVisibility(View.VISIBLE);
        } else {
            return;
        }
        switch (sendFileInfos.get(0).getType()){
            case 1:
                ArrayList<String> imageUrl = new ArrayList<>();
                for (int i = 0; i < sendFileInfos.size(); i++) {
                    imageUrl.add(sendFileInfos.get(i).getFileUuid());
                }
                onAddImg(picLayout, mediaLayout, imageUrl);
                break;
            case 2:
                onAddMedia(picLayout, mediaLayout,sendFileInfos.get(0));
                break;
        }
    }


    /**
     * Returns the live list backing the rows, so changes a caller makes show up on the next bind.
     */
    public ArrayList<UserDynamicBean> getDynamicBeans() {
        return mlist;
    }

    /**
     * Replaces the backing list without notifying the adapter, so the caller has to trigger the
     * refresh.
     */
    public void setDynamicBeans(ArrayList<UserDynamicBean> dynamicBeans) {
        this.mlist = dynamicBeans;
    }

    /**
     * Swaps in the profile data and rebinds every row, header included.
     */
    public void updataHeader(UserdetailInfo userdetailInfo) {
        this.userdetailInfo=userdetailInfo;
        notifyDataSetChanged();

    }

    /**
     * Appends instead of replacing, so calling it twice with the same circles lists them twice. A
     * null list is ignored.
     */
    public void updateFollowCircle(ArrayList<RecommandCircleBean> circleList) {
        if (circleList==null){return;}
        mfollowList.addAll(circleList);
        notifyDataSetChanged();
    }

    /**
     * Told which header view was tapped; the header bind passes the background image.
     */
    public interface TakePhotoClickListener{
        void clickListener(View view);
    }

    //图片加载器
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            MediaInfo mediaInfo = (MediaInfo) path;
            Glide.with(context).load(mediaInfo.getBannarImgUrl()).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return imageView;
        }
    }
}
