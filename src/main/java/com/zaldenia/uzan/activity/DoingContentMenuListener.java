/*
 * Click listener for the post page's more button. It builds a menu that depends on the author role
 * and turns each choice into a presenter request or a screen change. It reads dynamicBean and
 * ugcId directly from DoingContentActivity and calls that activity's presenter, so the detail must
 * already have been delivered through setDoingContentView. Roles 1 and 2 get a nine-item list:
 * profile, reply, stick, digest, block post, block user, mark, report and cancel. Any other role
 * gets a three-option dialog with reply, mark and report.
 */
package com.zaldenia.uzan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.utils.OverallUtils;
import com.zaldenia.uzan.view.dialog.DialogEditView;
import com.zaldenia.uzan.view.dialog.DialogHorizontalFour;
import com.zaldenia.uzan.view.dialog.DialogRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ToastUtil;

class DoingContentMenuListener extends OnMultiClickListener {
    /**
     * Provides dynamicBean, ugcId and the presenter. The constructor's second argument only goes
     * to the superclass.
     */
    final DoingContentActivity activity;

    DoingContentMenuListener(DoingContentActivity dca, AppCompatActivity activity) {
        super(activity);
        this.activity = dca;
    }

    @Override
    public void onMultiClick(View v) {

        // The role on the loaded detail selects the menu form, and roles 1 and 2 share the full
        // list.
        switch (activity.dynamicBean.getRole()) {
            case 1:
            case 2: {
                // The list order fixes the positions handled below, 0 through 8. The stick and
                // digest labels are chosen from the current flags, so each entry reads as the
                // opposite of the present state.
                ArrayList<String> dataList = new ArrayList<>();
                dataList.add("查看个人主页");
                dataList.add("回复");
                dataList.add(activity.dynamicBean.getStick() == 1 ? "取消置顶" : "置顶");
                dataList.add(activity.dynamicBean.getDigest() == 1 ? "取消精华" : "设为精华");
                dataList.add("屏蔽内容");
                dataList.add("屏蔽此用户");
                dataList.add("标记");
                dataList.add("举报");
                dataList.add("取消");
                // Cancel is position 8 and has no case below, so choosing it sends nothing.
                DialogRecyclerView dialog = DialogRecyclerView.getInstance(dataList);
                dialog.setListener((itemView, position) -> {
                    switch (position) {
                        case 0: {
                            // Opens the author's profile, passing the author id under "userid".
                            Intent intent = new Intent();
                            intent.putExtra("userid", activity.dynamicBean.getUserId());
                            ActivityUtil.next(activity.curActivity(), UserInfoActivity.class, intent);
                            break;
                        }

                        case 1: {
                            // Same comment flow as the activity's initCommentDialog: comments must
                            // be allowed, and the sender's id and nickname come from the "login"
                            // entry in ACache.
                            if (!activity.dynamicBean.isCommentate()) {
                                ToastUtil.showToast(activity.curContext(), "不可评论");
                                return;
                            }
                            DialogEditView commentDialog = new DialogEditView(activity.getContext());
                            commentDialog.setListener((String comment) -> {
                                LoginBean mLoginBean = (LoginBean) ACache.get(activity.curActivity()).getAsObject("login");
                                activity.getPresenter().dopostAddComment(activity.ugcId, activity.dynamicBean.getUserId(),
                                        activity.dynamicBean.getId(), activity.dynamicBean.getUserId(),
                                        activity.dynamicBean.getUsername(), mLoginBean.getId(),
                                        mLoginBean.getNickName(), 1, comment, "", activity.dynamicBean.getUuid());
                            });
                            commentDialog.show();
                            Window window = commentDialog.getWindow();
                            if (window != null) {
                                window.setWindowAnimations(R.style.AnimBottom);
                                window.setGravity(Gravity.BOTTOM);
                                WindowManager.LayoutParams lp = window.getAttributes();
                                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                window.setAttributes(lp);
                            }
                            OverallUtils.showdelayInputMethod();
                            break;
                        }

                        case 2: {
                            // Sends the opposite of the current stick state. The flag is flipped
                            // only later, when the presenter calls updateMenu.
                            if (activity.dynamicBean.getStick() == 1) {
                                activity.getPresenter().upDynamic(activity.dynamicBean.getCircleId(), activity.ugcId, "NOSTIC");
                            } else {
                                activity.getPresenter().upDynamic(activity.dynamicBean.getCircleId(), activity.ugcId, "STICK");
                            }
                            break;
                        }

                        case 3: {
                            // Digest counterpart of the stick toggle, with the same deferred flag
                            // update.
                            if (activity.dynamicBean.getDigest() == 1) {
                                activity.getPresenter().upDynamic(activity.dynamicBean.getCircleId(), activity.ugcId, "NOTADDTODIGEST");
                            } else {
                                activity.getPresenter().upDynamic(activity.dynamicBean.getCircleId(), activity.ugcId, "ADDTODIGEST");
                            }
                            break;
                        }

                        case 4: {
                            // Blocks this post within its circle: the target is ugcId, with object
                            // type 1.
                            Map<String, Object> params = new HashMap<>();
                            params.put("targetId", activity.ugcId);
                            params.put("circleId", activity.dynamicBean.getCircleId());
                            params.put("shieldObjType", 1);
                            activity.getPresenter().doshield(params);
                            break;
                        }

                        case 5: {
                            // Blocks the author within the circle: the target is the author's user
                            // id, with object type 3.
                            Map<String, Object> params = new HashMap<>();
                            params.put("targetId", activity.dynamicBean.getUserId());
                            params.put("circleId", activity.dynamicBean.getCircleId());
                            params.put("shieldObjType", 3);
                            activity.getPresenter().doshield(params);
                            break;
                        }

                        case 6: {
                            // Opens BlankActivity to mark this post, using mark type 1.
                            Bundle args = new Bundle();
                            args.putString("targetid", activity.ugcId);
                            args.putInt("marktype", 1);
                            ActivityUtil.next(activity.curActivity(), BlankActivity.class, args);
                            break;
                        }

                        case 7: {
                            // Opens the complaint screen with the post id, type 0 and the author's
                            // id.
                            Bundle bundle = new Bundle();
                            bundle.putString("ugcId", activity.ugcId);
                            bundle.putInt("type", 0);
                            bundle.putLong("userId", activity.dynamicBean.getUserId());
                            ActivityUtil.next(activity.curActivity(), ComplainActivity.class, bundle);

                            break;
                        }
                    }
                });
                // This list dialog is shown on the platform fragment manager, unlike the
                // activity's own dialogs, which use the support manager.
                dialog.showDialog(activity.getFragmentManager());
                break;
            }
            default: {

                // The dialog returns the chosen label, which is compared with the same three
                // string resources it was built from.
                String response_str = activity.getString(R.string.dialog_response);
                String mark_str = activity.getString(R.string.dialog_mark);
                String report_str = activity.getString(R.string.dialog_report);

                DialogHorizontalFour dialog = new DialogHorizontalFour(activity, R.string.dialog_response, R.string.dialog_mark, R.string.dialog_report, 0, 3);
                dialog.setListener((String selected) -> {
                    if (selected.equals(response_str)) {

                        // Reply here posts the same comment request as the full menu, but without
                        // the isCommentate check.
                        DialogEditView commentDialog = new DialogEditView(activity);
                        commentDialog.setListener((String comment) -> {
                            LoginBean mLoginBean = (LoginBean) ACache.get(activity).getAsObject("login");
                            activity.getPresenter().dopostAddComment(activity.ugcId, activity.dynamicBean.getUserId(),
                                    activity.dynamicBean.getId(), activity.dynamicBean.getUserId(),
                                    activity.dynamicBean.getUsername(), mLoginBean.getId(),
                                    mLoginBean.getNickName(), 1, comment, "", activity.dynamicBean.getUuid());
                        });
                        commentDialog.show();
                        Window window = commentDialog.getWindow();
                        if (window != null) {
                            window.setWindowAnimations(R.style.AnimBottom);
                            window.setGravity(Gravity.BOTTOM);
                            WindowManager.LayoutParams lp = window.getAttributes();
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(lp);
                        }
                        OverallUtils.showdelayInputMethod();
                        return;
                    }

                    // Mark and report open the same screens as positions 6 and 7 of the full menu.
                    // Each branch returns after acting, so at most one branch runs.
                    if (selected.equals(mark_str)) {
                        Bundle args = new Bundle();
                        args.putString("targetid", activity.ugcId);
                        args.putInt("marktype", 1);
                        ActivityUtil.next(activity.curActivity(), BlankActivity.class, args);
                        return;
                    }

                    if (selected.equals(report_str)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ugcId", activity.ugcId);
                        bundle.putInt("type", 0);
                        bundle.putLong("userId", activity.dynamicBean.getUserId());
                        ActivityUtil.next(activity.curActivity(), ComplainActivity.class, bundle);
                    }
                });
                dialog.show();
                // Bottom placement at full width, matching the activity's other pop-up dialogs.
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setWindowAnimations(R.style.AnimBottom);
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                }
            }
        }
    }
}
