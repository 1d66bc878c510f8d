/*
 * Shows the comments under a piece of content as RecyclerView rows and turns taps on each row into
 * actions. Each bind fills a row from the CommentsBean at its position and then attaches
 * listeners. The avatar opens the commenter's profile. The more button opens a bottom dialog with
 * a reply option and a mark option. The thumb areas hand a DynamicOperatorParameter to the
 * DynamicFunClickListener given at construction. Replies are not sent from here: they go to the
 * presenter of whichever known detail activity hosts the adapter, so the Activity passed in
 * decides where a reply is posted.
 */
package com.zaldenia.uzan.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.ArticleDetailActivity;
import com.zaldenia.uzan.activity.BlankActivity;
import com.zaldenia.uzan.activity.DoingContentActivity;
import com.zaldenia.uzan.activity.MediaDetailActivity;
import com.zaldenia.uzan.activity.PostDetailActivity;
import com.zaldenia.uzan.activity.SelectVoteActivity;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.bean.CommentsBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.listener.DynamicFunClickListener;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.view.dialog.DialogEditView;
import com.zaldenia.uzan.view.dialog.DialogHorizontalFour;

import java.util.ArrayList;

import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;

/**
 * The host Activity must also be an AppCompatActivity, because every bind casts it when creating
 * the thumb listeners.
 */
public class ArticleDetailCommentsAdapter extends RecyclerView.Adapter<ArticleDetailCommentsAdapter.ViewHolder> {
    private Activity mContext;
    /**
     * Holds the caller's list object itself rather than a copy, so comments added to or removed
     * from that list show up after the caller notifies the adapter. The empty list created here is
     * replaced by the constructor argument.
     */
    public ArrayList<CommentsBean> listBean = new ArrayList<>();
    private DynamicFunClickListener mDynamicFunClickListener;
    /**
     * Rebuilt on every thumb tap, so it holds only the parameters of the most recent up or down
     * operation.
     */
    private DynamicOperatorParameter mOeratorParameter;

    /**
     * A null listener is accepted; thumb taps are then ignored instead of failing.
     */
    public ArticleDetailCommentsAdapter(Activity mContext, ArrayList<CommentsBean> listBean,DynamicFunClickListener  dynamicFunListener) {
        this.mContext = mContext;
        this.listBean = listBean;
        this.mDynamicFunClickListener = dynamicFunListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent view; the RecyclerView attaches it after this
        // method returns.
        View view = View.inflate(mContext, R.layout.adapter_articledetail_comments, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The position indexes straight into listBean, so the list must still hold at least
        // position + 1 items whenever a row is bound.
        if (listBean != null) {
            final CommentsBean commentsBean = listBean.get(position);
            String headPortraitUuid = commentsBean.getHeadPortraitUuid();
            // The avatar is loaded from the stored head portrait identifier into the round image
            // view through GlideUtils.
            GlideUtils.onRoundImage(mContext, headPortraitUuid, holder.headImg);

            // Tapping the avatar opens UserInfoActivity, passing the commenter's id under the key
            // userid.
            holder.headImg.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putLong("userid", commentsBean.getUserId());
                ActivityUtil.next(mContext, UserInfoActivity.class, bundle);
            });
            if (commentsBean != null) {

                holder.name.setText(commentsBean.getUsername());
                holder.time.setText(commentsBean.getAddDateStr());
                // Concatenating with an empty string turns the number into text; an int passed
                // straight to setText would be read as a string resource id. The same applies to
                // the two thumb counts below.
                holder.money.setText("" + commentsBean.getTotalprofit());
                holder.content.setText(commentsBean.getContent());
                holder.upText.setText("" + commentsBean.getThumbsUp());
                holder.downText.setText("" + commentsBean.getThumbsDown());
                // The floor string resource is a format pattern, and the comment's floor number
                // fills its placeholder; for example, floor 3 puts 3 into the pattern.
                String floorFormat = mContext.getString(R.string.articledetail_floor);
                holder.floor.setText(String.format(floorFormat, listBean.get(position).getFloor()));
                // The author badge shows only when the commenter's id equals the id of the user
                // who owns the commented content.
                if (commentsBean.getUserId() == commentsBean.getUgcUserId()) {
                    holder.author.setVisibility(View.VISIBLE);
                } else {
                    holder.author.setVisibility(View.GONE);
                }

                // Type 1 hides the comments_uplayout block and type 2 shows it. Any other type
                // keeps the visibility that the recycled holder already had.
                if (commentsBean.getType() == 1) {
                    holder.uploayout.setVisibility(View.GONE);
                } else if (commentsBean.getType() == 2) {
                    holder.uploayout.setVisibility(View.VISIBLE);
                }

                // These fields hold the name and text of the comment being answered, taken from
                // the source fields of the bean.
                holder.respondName.setText(commentsBean.getSourceUserName());
                holder.responseContent.setText(commentsBean.getSourceContent());

                holder.more.setOnClickListener(v -> {
                    final String responseText = mContext.getString(R.string.dialog_response);
                    final String markText = mContext.getString(R.string.dialog_mark);
                    // The two label resources define the options. The listener gets back the text
                    // of the chosen label, which is then compared against the same strings
                    // resolved above.
                    DialogHorizontalFour dialog = new DialogHorizontalFour(mContext, R.string.dialog_response, R.string.dialog_mark, 0, 0, 2);
                    dialog.setListener(text -> {
                        if (text.equals(responseText)) {
                            DialogEditView editView = new DialogEditView(mContext);
                            editView.setListener(reply -> {
                                // The logged-in user is read from the ACache entry named login
                                // when the reply is sent. Its id and nickname become the reply's
                                // author fields.
                                LoginBean loginBean = (LoginBean) ACache.get(mContext).getAsObject("login");
                                // Dispatches by host class. Each known detail activity receives
                                // the same call with type 2, the typed reply, and the parent
                                // comment's content ids, author, content and uuid. Any other host
                                // sends nothing.
                                if (mContext instanceof PostDetailActivity) {
                                    ((PostDetailActivity) mContext).getPresenter().dopostAddComment(commentsBean.getUgcId(), commentsBean.getUgcUserId(), commentsBean.getId(), commentsBean.getUserId(), commentsBean.getUsername(), loginBean.getId(), loginBean.getNickName(), 2, reply, commentsBean.getContent(), commentsBean.getUuid());
                                } else if (mContext instanceof MediaDetailActivity) {
                                    ((MediaDetailActivity) mContext).getPresenter().dopostAddComment(commentsBean.getUgcId(), commentsBean.getUgcUserId(), commentsBean.getId(), commentsBean.getUserId(), commentsBean.getUsername(), loginBean.getId(), loginBean.getNickName(), 2, reply, commentsBean.getContent(), commentsBean.getUuid());
                                }else if(mContext instanceof ArticleDetailActivity){
                                    ((ArticleDetailActivity)mContext).getPresenter().dopostAddComment(commentsBean.getUgcId(), commentsBean.getUgcUserId(), commentsBean.getId(), commentsBean.getUserId(), commentsBean.getUsername(), loginBean.getId(), loginBean.getNickName(), 2, reply, commentsBean.getContent(), commentsBean.getUuid());
                                }else if(mContext instanceof SelectVoteActivity){
                                    ((SelectVoteActivity)mContext).getPresenter().dopostAddComment(commentsBean.getUgcId(), commentsBean.getUgcUserId(), commentsBean.getId(), commentsBean.getUserId(), commentsBean.getUsername(), loginBean.getId(), loginBean.getNickName(), 2, reply, commentsBean.getContent(), commentsBean.getUuid());
                                }else if(mContext instanceof DoingContentActivity){
                                    ((DoingContentActivity)mContext).getPresenter().dopostAddComment(commentsBean.getUgcId(), commentsBean.getUgcUserId(), commentsBean.getId(), commentsBean.getUserId(), commentsBean.getUsername(), loginBean.getId(), loginBean.getNickName(), 2, reply, commentsBean.getContent(), commentsBean.getUuid());
                                }
                            });
                            // The window is changed only after show() and only if it exists. It
                            // then sits at the bottom at full width and content height, with the
                            // AnimBottom animation.
                            editView.show();
                            Window window1 = editView.getWindow();
                            if (window1 != null) {
                                window1.setWindowAnimations(R.style.AnimBottom);
                                window1.setGravity(Gravity.BOTTOM);
                                WindowManager.LayoutParams params = window1.getAttributes();
                                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                window1.setAttributes(params);
                            }
                            // Inside this lambda, this refers to the adapter. After 100 ms, its
                            // showInputMethod toggles the soft keyboard for the edit dialog that
                            // has just been shown.
                            new Handler().postDelayed(this::showInputMethod, 100);
                        } else if (text.equals(markText)) {
                            // Marking opens BlankActivity with the content id under targetid and
                            // marktype 2.
                            Bundle bundle = new Bundle();
                            bundle.putString("targetid", commentsBean.getUgcId());
                            bundle.putInt("marktype", 2);
                            ActivityUtil.next(mContext, BlankActivity.class, bundle);
                        }
                    });
                    dialog.show();
                    // Places the option dialog the same way as the reply editor: bottom gravity,
                    // full width, content height.
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setWindowAnimations(R.style.AnimBottom);
                        window.setGravity(Gravity.BOTTOM);
                        WindowManager.LayoutParams params = window.getAttributes();
                        params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(params);
                    }
                });
                //展示点赞状态
                if (commentsBean.isCanFabulous()) {//能点赞
                    holder.down.setBackgroundResource(R.drawable.xiao_caidian_no);
                    holder.up.setBackgroundResource(R.drawable.zan);
                    holder.upText.setTextColor(mContext.getResources().getColor(R.color.color999999));
                    holder.downText.setTextColor(mContext.getResources().getColor(R.color.colord3e9ff));
                } else {
                    holder.up.setBackgroundResource(R.drawable.zan0);
                    holder.upText.setTextColor(mContext.getResources().getColor(R.color.color999999));
                    holder.downText.setTextColor(mContext.getResources().getColor(R.color.color999999));
                }
                // This block runs after the fabulous block and overwrites what it set. If both
                // flags are true, the row ends with xiao_dianzan_no up, cai down, d3e9ff up text
                // and 999999 down text. If both are false, it ends with zan0, cai0 and 999999 for
                // both texts.
                if (commentsBean.isCanTread()) {//能点踩
                    holder.up.setBackgroundResource(R.drawable.xiao_dianzan_no);
                    holder.down.setBackgroundResource(R.drawable.cai);
                    holder.upText.setTextColor(mContext.getResources().getColor(R.color.colord3e9ff));
                    holder.downText.setTextColor(mContext.getResources().getColor(R.color.color999999));
                } else {

                    holder.down.setBackgroundResource(R.drawable.cai0);
                    holder.upText.setTextColor(mContext.getResources().getColor(R.color.color999999));
                    holder.downText.setTextColor(mContext.getResources().getColor(R.color.color999999));
                }
                // A tap builds a THUMBAUP operation on this comment, marked as COMMENT context and
                // spending energy. It passes the operation to the listener together with the
                // position captured at bind. Without a listener, nothing happens.
                holder.clickup.setOnClickListener(new OnMultiClickListener((AppCompatActivity) mContext) {
                    @Override
                    public void onMultiClick(View v) {
                        if (mDynamicFunClickListener == null){
                            return;
                        }
                        mOeratorParameter = new DynamicOperatorParameter();
                        mOeratorParameter.setTargetUserId(commentsBean.getUserId());
                        mOeratorParameter.setRecodIdentifier(commentsBean.getId());
                        mOeratorParameter.setOperatorType("THUMBAUP");
                        mOeratorParameter.setExpendEnergy(true);
                        mOeratorParameter.setContextType("COMMENT");
                        mDynamicFunClickListener.onDynamicOperation(mOeratorParameter,position);
                    }
                });
                // This handler matches the up handler except for the THUMBDOWN operator type,
                // which is the only value the listener can use to tell the two apart.
                holder.clickdown.setOnClickListener(new OnMultiClickListener((AppCompatActivity) mContext) {
                    @Override
                    public void onMultiClick(View v) {
                        if (mDynamicFunClickListener == null){
                            return;
                        }
                        mOeratorParameter = new DynamicOperatorParameter();
                        mOeratorParameter.setTargetUserId(commentsBean.getUserId());
                        mOeratorParameter.setRecodIdentifier(commentsBean.getId());
                        mOeratorParameter.setOperatorType("THUMBDOWN");
                        mOeratorParameter.setExpendEnergy(true);
                        mOeratorParameter.setContextType("COMMENT");
                        mDynamicFunClickListener.onDynamicOperation(mOeratorParameter,position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size, and zero for both a null list and an empty one.
        if (listBean != null) {
            if (listBean.size() != 0) {
                return listBean.size();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * toggleSoftInput with SHOW_FORCED flips the keyboard's current state, so it opens the
     * keyboard only if it is hidden at that moment.
     */
    private void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Looks up each row view once by id, so binding a recycled row does not repeat the searches.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headImg, more, up, down;
        TextView floor, name, time, money, content, respondName, responseContent, upText, downText, author;
        LinearLayout uploayout;
        LinearLayout clickup;
        LinearLayout clickdown;
        public ViewHolder(View view) {
            super(view);
            headImg = view.findViewById(R.id.articledetail_headimg);
            more = view.findViewById(R.id.articledetail_more);
            floor = view.findViewById(R.id.articledetail_floor);
            name = view.findViewById(R.id.articledetail_name);
            time = view.findViewById(R.id.articledetail_time);
            money = view.findViewById(R.id.articledetail_money);
            content = view.findViewById(R.id.articledetail_content);
            respondName = view.findViewById(R.id.articledetail_responseName);
            responseContent = view.findViewById(R.id.articledetail_responseContent);
            upText = view.findViewById(R.id.articledetail_uptext);
            downText = view.findViewById(R.id.articledetail_downtext);
            author = view.findViewById(R.id.articledetail_isauthor);
            up = view.findViewById(R.id.articledetail_upimg);
            down = view.findViewById(R.id.articledetail_downimg);
            uploayout = view.findViewById(R.id.comments_uplayout);
            // The clickup and clickdown containers receive the thumb taps, while up and down are
            // the icons whose backgrounds reflect the state.
            clickup = view.findViewById(R.id.clickup);
            clickdown = view.findViewById(R.id.clickdown);
        }
    }
}
