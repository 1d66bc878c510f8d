/*
 * Shows a dialog that previews a post and a chosen followed user, then shares the post to that
 * user as a one-to-one IM message. getInstance stores both beans in the fragment arguments.
 * onCreateView sizes the window, binds views, then runs initData and initView, which read the
 * arguments and fill the preview. On confirm, ViewClick picks an icon id and a text for the post,
 * builds a JSON string by hand and hands it to OverallUtils.shareToFriend. A local shareToFriend
 * sends an optional text message followed by a custom element through the IM SDK.
 */
package com.zaldenia.uzan.view.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.CircleFileInfo;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.FollowUserBean;
import com.zaldenia.uzan.tencentIm.timchat.model.CustomMessage;
import com.zaldenia.uzan.tencentIm.timchat.model.TextMessage;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.utils.OverallUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

import net.eldazo.common.util.StringUtil;

public class DialogDynamicShareToUser extends DialogFragment {

    private static final String TAG = "DialogDynamicShareToUser";
    @BindView(R.id.userHeaderImg)
    ImageView photoImg;
    @BindView(R.id.levelText)
    TextView levelText;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.dynamicHeaderImg)
    ImageView mDynamicHeaderImg;
    @BindView(R.id.dynamicContentTitle)
    TextView mDynamicTitleTv;
    @BindView(R.id.dynamicContentDetail)
    TextView mDynamicDetailTv;
    @BindView(R.id.msgEdit)
    EditText msgEdit;

    private Context mContext;
    private FollowUserBean followUserBean;
    private CircleInfo circleInfo;
    private SendIMListener listener;

    /**
     * Both beans go in as Parcelables under "userInfo" and "circleInfo", the keys initData reads
     * back. Because they live in the arguments, they survive recreation of the fragment, which the
     * listener field does not.
     */
    public static DialogDynamicShareToUser getInstance(FollowUserBean followUserBean, CircleInfo circleInfo) {
        DialogDynamicShareToUser fragment = new DialogDynamicShareToUser();
        Bundle bundle = new Bundle();
        bundle.putParcelable("userInfo", followUserBean);
        bundle.putParcelable("circleInfo", circleInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    /**
     * On M and above, the Context overload has already stored the context. The SDK_INT check stops
     * this overload from storing it a second time, so it only takes effect on older versions.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    /**
     * mContext feeds GlideUtils in initView, so it has to be set during attach, which comes before
     * onCreateView.
     */
    protected void onAttachToContext(Context context) {
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //设置无标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window is stretched to full width with wrapped height and centred. Zeroing the decor
        // view padding lets MATCH_PARENT reach the screen edges.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //取消内部填充
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.MyDialogStyleBottom;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
        View rootView = inflater.inflate(R.layout.dialog_share_to_user, container, false);
        ButterKnife.bind(this, rootView);
        // initData has to run before initView, because initView dereferences followUserBean and
        // circleInfo. With no arguments both stay null and initView throws a NullPointerException.
        initData();
        initView();
        //父布局透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return rootView;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            circleInfo = bundle.getParcelable("circleInfo");
            followUserBean = bundle.getParcelable("userInfo");
        }
    }

    private void initView() {
        GlideUtils.onCircleHeader(mContext, followUserBean.getHeadPortraitUuid(), photoImg);
        userNameTv.setText(StringUtil.emptyDataFormat(followUserBean.getNickName()));
        // The post image is hidden when its uuid is empty. Otherwise it is loaded as a rounded
        // image, with 3 passed as the corner argument.
        if (StringUtil.isEmpty(circleInfo.getHeadPortraitUuid())) {
            mDynamicHeaderImg.setVisibility(View.GONE);
        } else {
            mDynamicHeaderImg.setVisibility(View.VISIBLE);
            GlideUtils.onRoundImage(mContext, circleInfo.getHeadPortraitUuid(), mDynamicHeaderImg,3);
        }
        mDynamicTitleTv.setText(StringUtil.emptyDataFormat(circleInfo.getTitle()));
        // The title text is still set, but the view is hidden when the raw title is empty.
        mDynamicTitleTv.setVisibility(StringUtil.isEmpty(circleInfo.getTitle()) ? View.GONE : View.VISIBLE);

        String content = circleInfo.getSearchContent();
        mDynamicDetailTv.setText(StringUtil.emptyDataFormat(content));
    }

    @OnClick({R.id.cancleText, R.id.sureText})
    void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.cancleText:
                dismiss();
                break;
            case R.id.sureText:
                String msg = msgEdit.getText().toString().trim();
                String iconuuid = "";
                // Icon choice: for ugcType 2 the first entry of the comma list overPics is used,
                // so "a,b" gives "a". Every other type uses the first send file's uuid. iconuuid
                // stays "" when nothing is found.
                if (circleInfo.getUgcType() != 2) {
                    List<CircleFileInfo> sendFiles = circleInfo.getSendFiles();
                    if (sendFiles != null && sendFiles.size() > 0) {
                        iconuuid = sendFiles.get(0).getFileUuid();
                    }
                } else {
                    String overPics = circleInfo.getOverPics();
                    if (!StringUtil.isEmpty(overPics)) {
                        String[] split = overPics.split(",");
                        // String.split never returns null, but "," alone splits into zero entries,
                        // which this length check covers.
                        if (split != null && split.length != 0) {
                            iconuuid = split[0];
                        }
                    }
                }
                String content;
                // Types 2 and 3 share shareShowText. Other types prefer searchContent, then
                // content, and fall back to "".
                switch (circleInfo.getUgcType()) {
                    case 2:
                    case 3:
                        content = circleInfo.getShareShowText();
                        break;
                    default:
                        content = circleInfo.getSearchContent() == null ? circleInfo.getContent() == null ? "" : circleInfo.getContent() : circleInfo.getSearchContent();
                        break;
                }
                // content and title pass through escapeJson. A null value still prints as the word
                // null between the quotes, because string concatenation turns a null reference
                // into "null".
                String customMsgData = "{\n" +
                        "  \"content\" : \"" + escapeJson(content) + "\",\n" +
                        "  \"isGroup\" : false,\n" +
                        "  \"title\" : \"" + escapeJson(circleInfo.getTitle()) + "\",\n" +
                        "  \"recordId\" : \"" + circleInfo.getId() + "\",\n" +
                        "  \"type\" : 0,\n" +
                        "  \"ugcType\" : " + circleInfo.getUgcType() + ",\n" +
                        "  \"definiteUGCType\" : " + circleInfo.getDefiniteUGCType() + ",\n" +
                        "  \"circumType\" : " + circleInfo.getCircumType() + ",\n" +
                        "  \"im_uuid\" : \"" + circleInfo.getUuid() + "\",\n" +
                        "  \"icon\" : \"" + iconuuid + "\"\n" +
                        "}";
                // The message is addressed C2C to the followed user's uuid, and the listener is
                // passed along even if it was never set. The dialog dismisses straight after the
                // call, without waiting for any send result.
                OverallUtils.shareToFriend(msg,
                        customMsgData,
                        TIMConversationType.C2C, followUserBean.getUuid(), listener);
                dismiss();
                break;
        }
    }

    /**
     * Escapes user text for use inside a JSON string literal; null stays null.
     */
    private static String escapeJson(String value) {
        // Backslashes are doubled first, so the backslashes added by the later replacements are
        // not doubled again. For example, a"b becomes a\"b, and a line break becomes \n.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\t", "\\t");
    }

    public void setListener(SendIMListener listener) {
        this.listener = listener;
    }

    /**
     * TAG doubles as the fragment tag in the FragmentManager.
     */
    public void showDialog(FragmentManager supportFragmentManager) {
        super.show(supportFragmentManager, TAG);
    }

    public interface SendIMListener {
        void sendIMSuccess();
    }

    /**
     * @param text             文字
     * @param data             数据
     * @param conversationType C2C 单聊   Group 群聊
     * @param identify         用户ID
     */
    public void shareToFriend(String text, String data, TIMConversationType conversationType, String identify, SendIMListener listener) {
        // The data string becomes the custom element's bytes, using the platform default charset.
        // If addElement returns nonzero, the method returns before sending anything.
        TIMMessage offlineMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        if (offlineMessage.addElement(elem) != 0) {
            return;
        }
        CustomMessage message = new CustomMessage(offlineMessage, CustomMessage.Type.SHARE);
        TIMConversation c = TIMManager.getInstance().getConversation(conversationType, identify);
        // Non-empty text goes out first as a separate text message, and its result is ignored. The
        // custom share message is sent afterwards, and only its error or success is logged.
        if (text != null && !text.equals("")) {
            c.sendMessage(new TextMessage(text).getMessage(), new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(TIMMessage timMessage) {

                }
            });
        }
        c.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                Log.e("IM_ERROR", i + "___" + s);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                Log.e("IM_MSG", "分享成功");
            }
        });

    }
}
