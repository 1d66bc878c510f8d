/*
 * Builds the circle home screen as one RecyclerView whose rows are five kinds of section: followed
 * circles, a rotating activity headline, a circle square strip, recommended circles and an image
 * banner. Each CircleMainAdapterBean carries a type code and a payload object. getItemViewType
 * passes the code through, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * casts the payload to the list that section expects. The follow, recommend and square sections
 * each keep a single nested adapter and backing list in fields, which are refilled on every bind
 * and reattached when a new holder shows them. The activity section drives a TextSwitcher through
 * a Handler: setData loads the titles, and startFlipping and stopFlipping schedule or cancel the
 * self-repeating runnable that advances them.
 */
package com.zaldenia.uzan.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.CircleSquareActivity;
import com.zaldenia.uzan.activity.FollowCircleActivity;
import com.zaldenia.uzan.activity.WebViewActivity;
import com.zaldenia.uzan.bean.Activitys;
import com.zaldenia.uzan.bean.BannerBean;
import com.zaldenia.uzan.bean.CircleMainAdapterBean;
import com.zaldenia.uzan.bean.CircleSquareBean;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.CircleMainFragment;
import com.zaldenia.uzan.utils.GlideUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.UIUtil;
import net.eldazo.common.util.decoration.SpacesItemDecoration;
import net.eldazo.lib.BodeLib;

public class CircleMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Section list held by reference, not copied, so the caller must notify this adapter after
     * changing it; getItemCount and binding read it directly.
     */
    private ArrayList<CircleMainAdapterBean> listBean=null;

    /**
     * View type codes; getItemViewType returns them unchanged from each bean's type, and any other
     * type maps to -1.
     */
    public static final int TYPE_MYFOLLOW = 0;
    public static final int TYPE_ACTIVITY = 1;
    public static final int TYPE_SQUARE   = 2;
    public static final int TYPE_RECOMMAND   = 3;
    public static final int TYPE_BANNER   = 4;

    /**
     * Switcher of the activity row bound most recently; setTextSwitcher, setData and the runnable
     * all act on this one field, so only that switcher rotates.
     */
    private TextSwitcher mTextSwitcher;
    /**
     * Counter the runnable advances to pick the next title; setData resets it to 0.
     */
    private int index=0;
    /**
     * Bound to the looper of the thread that constructs the adapter; every delayed switcher update
     * is posted through it.
     */
    private Handler handler = new Handler();
    /**
     * When false, the runnable neither changes the text nor reschedules itself.
     */
    private boolean isFlipping = false;
    /**
     * Activity items whose titles rotate in the switcher; setData replaces the whole list.
     */
    private List<Activitys> mWarningTextList = new ArrayList<>();
    /**
     * Set once the TextSwitcher factory and animations are installed. setTextSwitcher runs for the
     * first switcher bound and for any later switcher that has no views yet.
     */
    private boolean isinit=false;

    /**
     * Owning fragment, used for string resources and as the source of the activity that launches
     * each new screen.
     */
    private CircleMainFragment mContext;

    public CircleMainAdapter(CircleMainFragment fragment, ArrayList<CircleMainAdapterBean> listBean) {
        this.mContext = fragment;
        this.listBean = listBean;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        switch (viewType) {
            case TYPE_MYFOLLOW:
                holder=new FollowHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_circlemain_typefollow,parent,false));
                break;
            case TYPE_ACTIVITY:
                holder=new ActivityHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_circlemain_huodong,parent,false));
                break;
            case TYPE_SQUARE:
                holder=new CircleSquareHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_circlemain_square,parent,false));
                break;
            case TYPE_RECOMMAND:
                holder=new RecommandHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_circlemain_recommand,parent,false));
                break;
            case TYPE_BANNER:
                holder=new BannerHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_circlemain_banner,parent,false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // Empty or missing data binds nothing, so the row keeps whatever its views showed before.
        if (listBean == null || listBean.size()==0) {
            return;
        }

        CircleMainAdapterBean bean = listBean.get(position);

        // A section with no payload is skipped entirely, leaving a recycled holder with its
        // previous contents.
        if (bean.getObject() == null) {
            return;
        }

        switch (bean.getType()) {
            case TYPE_MYFOLLOW:
                if (holder instanceof FollowHolder) {
                    FollowHolder followHolder = (FollowHolder) holder;
                    // Opening the full follow list needs the logged-in user's id, so with no login
                    // the tap does nothing.
                    followHolder.seeall.setOnClickListener(v->{
                        if (DataCache.getInstance().getmLoginBean() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("userid", DataCache.getInstance().getmLoginBean().getId());
                            ActivityUtil.next(mContext.getActivity(), FollowCircleActivity.class, bundle);
                        }
                    });

                    // With no followed circles, the placeholder replaces the list and the count,
                    // and tapping it leads to the circle square. Returning here also skips
                    // refilling the shared follow list.
                    if (((FollowCircle)bean.getObject()).getList() == null || ((FollowCircle)bean.getObject()).getList().size() == 0) {
                        followHolder.nofollowcirle.setVisibility(View.VISIBLE);
                        followHolder.recyclerView.setVisibility(View.GONE);
                        followHolder.count.setVisibility(View.GONE);
                        followHolder.nofollowcirle.setOnClickListener(v->
                                ActivityUtil.next(mContext.getActivity(),CircleSquareActivity.class));
                        return;
                    }
                    // Visibility must be restored on every bind because a recycled holder may
                    // still show the empty-state layout.
                    followHolder.count.setVisibility(View.VISIBLE);
                    followHolder.nofollowcirle.setVisibility(View.GONE);
                    followHolder.recyclerView.setVisibility(View.VISIBLE);

                    // Refills the one shared list that myFollowAdapter holds by reference, so
                    // notifyDataSetChanged picks up the new circles.
                    recommandCircleBeans.clear();
                    recommandCircleBeans.addAll(((FollowCircle) bean.getObject()).getList());

                    // One nested adapter serves every follow row. A newly created holder's
                    // RecyclerView has no adapter yet, so the existing adapter is attached to it
                    // before the refresh.
                    if (myFollowAdapter == null) {
                        myFollowAdapter = new CircleMyFollowAdapter(BodeLib.getContext(),recommandCircleBeans);
                        followHolder.recyclerView.setAdapter(myFollowAdapter);
                    } else {
                        if (followHolder.recyclerView.getAdapter() != myFollowAdapter)
                            followHolder.recyclerView.setAdapter(myFollowAdapter);
                        myFollowAdapter.notifyDataSetChanged();
                    }
                    // The count is formatted from the payload's total, not from the size of the
                    // list shown.
                    followHolder.count.setText(String.format(mContext.getString(R.string.circlemain_count),((FollowCircle) bean.getObject()).getTotal()));
                }
                break;
            case TYPE_ACTIVITY:
                if (holder instanceof ActivityHolder) {
                    if (bean.getObject() == null)
                        return;

                    // Each bind points the shared field at this row's switcher, so rotation
                    // follows whichever activity row was bound last.
                    this.mTextSwitcher = ((ActivityHolder) holder).switcher;
                    // A switcher with no child views has not had a factory installed; setFactory
                    // adds its two TextViews. This check lets a new holder get set up even after
                    // isinit is true.
                    if (!isinit || mTextSwitcher.getChildCount() == 0)
                        setTextSwitcher();

                    setData((ArrayList<Activitys>) bean.getObject());
                }
                break;
            case TYPE_RECOMMAND:
                if (holder instanceof RecommandHolder) {
                    RecommandHolder rh=(RecommandHolder) holder;
                    rh.allSquare.setOnClickListener(v->
                            ActivityUtil.next(mContext.getActivity(),CircleSquareActivity.class));
                    // Same pattern as the follow section: refill the shared list, then reuse the
                    // single adapter or reattach it.
                    circlerecommand.clear();
                    circlerecommand.addAll((ArrayList<RecommandCircleBean>) bean.getObject());
                    if (circleRecommandAdapter == null) {
                        circleRecommandAdapter = new CircleRecommandAdapter(mContext,circlerecommand);
                        rh.squareRV.setAdapter(circleRecommandAdapter);
                    } else {
                        if (rh.squareRV.getAdapter() != circleRecommandAdapter)
                            rh.squareRV.setAdapter(circleRecommandAdapter);
                        circleRecommandAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case TYPE_SQUARE:
                if (holder instanceof CircleSquareHolder) {
                    CircleSquareHolder squareHolder = (CircleSquareHolder) holder;
                    squareHolder.allSquare.setOnClickListener(v-> ActivityUtil.next(mContext.getActivity(),CircleSquareActivity.class));
                    // This is the shared square list field, which setData's parameter of the same
                    // name shadows inside that method.
                    list.clear();
                    list.addAll((ArrayList<CircleSquareBean>) bean.getObject());
                    if (mSquareAdapter == null) {
                        mSquareAdapter = new SquareAdapter(BodeLib.getContext(), list);
                        squareHolder.squareRV.setAdapter(mSquareAdapter);
                    } else {
                      if (squareHolder.squareRV.getAdapter() != mSquareAdapter)
                          squareHolder.squareRV.setAdapter(mSquareAdapter);
                      mSquareAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case TYPE_BANNER:
                if (holder instanceof BannerHolder) {
                    BannerHolder bannerHolder = (BannerHolder) holder;
                    ArrayList<BannerBean> beanArrayList=(ArrayList<BannerBean>) bean.getObject();
                    // images and titles are filled in parallel, so index i in both refers to the
                    // same banner entry.
                    ArrayList<String> images = new ArrayList<>();
                    ArrayList<String> titles = new ArrayList<>();
                    for (BannerBean bannerBean : beanArrayList) {
                        images.add(bannerBean.getImgUuid());
                        titles.add(bannerBean.getTitle());
                    }
                    bannerHolder.banner.setBannerStyle(5);
                    bannerHolder.banner.setBannerAnimation(Transformer.Default);
                    bannerHolder.banner.setBannerTitles(titles);
                    // Auto-play advances a page every 1500 ms.
                    bannerHolder.banner.isAutoPlay(true);
                    bannerHolder.banner.setDelayTime(1500);
                    bannerHolder.banner.setIndicatorGravity(6);
                    // A tap opens the web view with a fixed title, and its url is the image string
                    // at the tapped index. The lambda captures this bind's images list.
                    bannerHolder.banner.setOnBannerListener(bannerIndex -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "广告");
                        bundle.putString("url", images.get(bannerIndex));
                        ActivityUtil.next(mContext.curActivity(), WebViewActivity.class, bundle);
                    });
                    // start() comes last, so images, titles and the loader are all set before the
                    // banner uses them.
                    bannerHolder.banner.setImages(images);
                    bannerHolder.banner.setImageLoader(new GlideImageLoader());
                    bannerHolder.banner.start();
                }
        }
    }



    private class RecommandHolder extends RecyclerView.ViewHolder{
        TextView allSquare;
        RecyclerView squareRV;
        public RecommandHolder(View itemView) {
            super(itemView);
            allSquare = itemView.findViewById(R.id.circlemain_recommand_allsquare);
            squareRV = itemView.findViewById(R.id.circlemain_rv_recommand);

            // The layout manager is set once per holder, so binds only swap data.
            LinearLayoutManager layoutManager = new LinearLayoutManager(BodeLib.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            squareRV.setLayoutManager(layoutManager);
        }
    }

    private class BannerHolder extends RecyclerView.ViewHolder {
        Banner banner;
        public BannerHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.circlemain_banner);
        }
    }

    private class ActivityHolder extends RecyclerView.ViewHolder {

        TextSwitcher switcher;
        TextView detail;

        public ActivityHolder(View itemView) {
            super(itemView);

            switcher = itemView.findViewById(R.id.circlemain_textswitcher);
            detail = itemView.findViewById(R.id.circlemain_detail);
        }
    }

    CircleMyFollowAdapter myFollowAdapter = null;
    ArrayList<RecommandCircleBean> recommandCircleBeans = new ArrayList<>();

    CircleRecommandAdapter circleRecommandAdapter=null;
    ArrayList<RecommandCircleBean> circlerecommand=new ArrayList<>();
    /**
     * Holds the horizontal list of followed circles together with the count, the see-all link and
     * the empty-state layout.
     */
    private class FollowHolder extends RecyclerView.ViewHolder
    {
        TextView count;
        RecyclerView recyclerView;
        TextView seeall;
        LinearLayout nofollowcirle;

        public FollowHolder(View itemView) {
            super(itemView);
            count = itemView.findViewById(R.id.circlemain_circlecount);
            recyclerView = itemView.findViewById(R.id.circlemain_follow_rv);
            seeall = itemView.findViewById(R.id.circlemain_seeall);
            nofollowcirle = itemView.findViewById(R.id.nofollowcircle);

            LinearLayoutManager layoutManager = new LinearLayoutManager(BodeLib.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    SquareAdapter mSquareAdapter=null;
    ArrayList<CircleSquareBean> list=new ArrayList<>();
    private class CircleSquareHolder extends RecyclerView.ViewHolder {
        TextView allSquare;
        RecyclerView squareRV;
        public CircleSquareHolder(View itemView) {
            super(itemView);
            allSquare = itemView.findViewById(R.id.circlemain_allsquare);
            squareRV = itemView.findViewById(R.id.circlemain_rv_square);

            LinearLayoutManager layoutManager = new LinearLayoutManager(BodeLib.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The spacing decoration is added in the constructor rather than on bind, so rebinding
            // a holder never stacks extra spacing. Both sizes are converted from dp to pixels.
            SpacesItemDecoration decoration = new SpacesItemDecoration((int) UIUtil.dp2px(BodeLib.getContext(), 10), (int) UIUtil.dp2px(BodeLib.getContext(), 15));
            squareRV.addItemDecoration(decoration);
            squareRV.setLayoutManager(layoutManager);
        }
    }

    /**
     * Installs the slide-in and slide-out animations and a TextView factory, then sets isinit so
     * later binds skip this step unless the switcher is empty.
     */
    private void setTextSwitcher() {

        mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(BodeLib.getContext(),
                R.anim.slide_in_bottom));
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(BodeLib.getContext(),
                R.anim.slide_out_top));

        // The switcher calls this factory for each of its two views. Each view is a single-line,
        // 13 sp, dark gray TextView that elides long titles in the middle and fills the switcher.
        mTextSwitcher.setFactory(() -> {
            TextView textView = new TextView(BodeLib.getContext());
            textView.setSingleLine();
            textView.setTextSize(13);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            textView.setSingleLine();
            textView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return textView;
        });
        isinit=true;
    }

    // Shows the next activity title and schedules itself again while flipping is on
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With three titles and index 0, successive runs show item 1, item 2, and then item 3
            // % 3 = 0. At that point index resets to 0, so the next run shows item 1 again and
            // index never grows past the list size.
            if (!isFlipping || mWarningTextList.isEmpty()) {
                return;
            }
            index++;
            mTextSwitcher.setText(mWarningTextList.get(index % mWarningTextList.size()).getTitle());
            if (index == mWarningTextList.size()) {
                index = 0;
            }
            // Rescheduling through startFlipping leaves 3000 ms between changes. It also ends the
            // loop once the list holds one item or none.
            startFlipping();
        }
    };

    /**
     * Lists of one item or none never rotate. removeCallbacks runs before posting, so at most one
     * run is pending and repeated binds do not speed up the rotation.
     */
    public void startFlipping() {
        if (mWarningTextList.size() <= 1) {
            return;
        }
        handler.removeCallbacks(runnable);
        isFlipping = true;
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Returns early for one item or none, the same sizes for which startFlipping schedules
     * nothing.
     */
    public void stopFlipping() {
        if (mWarningTextList.size() <= 1) {
            return;
        }
        isFlipping = false;
        handler.removeCallbacks(runnable);
    }

    /**
     * Loads each banner page by casting its path to the image String and passing it to GlideUtils.
     * Pages fill the banner and scale to fit-center.
     */
    private class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            GlideUtils.glideLoad(context,(String) path,imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return imageView;
        }
    }

    /**
     * Called on every bind of the activity row with that row's payload.
     */
    private void setData(List<Activitys> list) {
        mWarningTextList.clear();
        mWarningTextList.addAll(list);
        // A single title is shown at once and stays, since startFlipping is not reached for it.
        if (mWarningTextList.size() == 1) {
            mTextSwitcher.setText(mWarningTextList.get(0).getTitle());
            index = 0;
        }
        // With several titles, the first appears after 1000 ms and the animations are reloaded.
        // Flipping then restarts, so the 3000 ms cycle begins from the fresh list.
        if (mWarningTextList.size() > 1) {
            handler.postDelayed(() -> {
                // A later setData may have left the list empty by the time this delayed post runs.
                if (mWarningTextList.isEmpty()) return;
                mTextSwitcher.setText(mWarningTextList.get(0).getTitle());
                index = 0;
            }, 1000);
            mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(BodeLib.getContext(),
                    R.anim.slide_in_bottom));
            mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(BodeLib.getContext(),
                    R.anim.slide_out_top));
            startFlipping();
        }
    }

    @Override
    public int getItemViewType(int position) {

        if(listBean==null){
            return -1;
        }

        switch (listBean.get(position).getType()){
            case TYPE_ACTIVITY:
                return TYPE_ACTIVITY;
            case TYPE_MYFOLLOW:
                return TYPE_MYFOLLOW;
            case TYPE_SQUARE:
                return TYPE_SQUARE;
            case TYPE_RECOMMAND:
                return TYPE_RECOMMAND;
            case TYPE_BANNER:
                return TYPE_BANNER;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return (listBean == null || listBean.size() == 0) ? 0 : listBean.size();
    }
}
