/*
 * Sends a title, summary, link and image to the social target named by a menu entry's column name,
 * using the QQ/Qzone, Weibo SDKs or a hand-off activity for WeChat. share stores the text fields
 * on the instance first, because the Weibo path builds its message later from those fields. The
 * Tencent instance, the results listener and the QQ parameter bundle are made once in the
 * constructor and reused by every share call on the same manager. QQ and Qzone results go to the
 * supplied MyIUiListener, whose completion posts an EventBus event; the Weibo callbacks here only
 * log.
 */
package com.zaldenia.uzan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.MenuInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.wxapi.WXEntryActivity;
import com.mabeijianxi.smallvideorecord2.Log;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import net.eldazo.common.util.ActivityUtil;

public class ShareManager implements WbShareCallback {

    /**
     * Kept across calls: the QQ path writes into this bundle, so keys from an earlier share on the
     * same instance remain unless overwritten, while the Qzone path replaces it.
     */
    private Bundle params;
    private Tencent tencent;
    private MyIUiListener myIUiListener;
    private Activity activity;
    private String content;
    private String contentUrl;
    private String title;

    /**
     * The listener given here is passed to every QQ and Qzone share made through this manager.
     */
    public ShareManager(Activity activity, MyIUiListener myIUiListener) {
        this.activity = activity;

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        params = new Bundle();
        this.myIUiListener = myIUiListener;
    }

    /**
     * Truncates content to 60 characters for the WeChat and Weibo paths (for example, a
     * 75-character text keeps its first 60); the QQ and Qzone paths pass the content argument as
     * given.
     */
    public void share(MenuInfo info, String title, String content, String contentUrl, String imgUrl, String appName) {
        this.title = title;
        if (content.length() > 60) {
            this.content = content.substring(0, 60);
        } else {
            this.content = content;
        }
        this.contentUrl = contentUrl;
        // Column names that match no case fall to default and share nothing.
        String shareType = info.getColumnName();
        switch (shareType) {
            case "微信好友":
            case "朋友圈":
                // The WeChat share is not sent here: all data goes as extras to WXEntryActivity,
                // and the shareType extra lets it tell the two WeChat targets apart.
                Intent intent = new Intent();
                intent.putExtra("title", title);
                intent.putExtra("content", this.content);
                intent.putExtra("contentUrl", contentUrl);
                intent.putExtra("imageUrl", imgUrl);
                intent.putExtra("appName", appName);
                intent.putExtra("shareType", shareType);
                intent.putExtra("isShare", 1);

                ActivityUtil.next(activity, WXEntryActivity.class, intent);
                break;

            case "QQ":
                params.putInt("req_type", 1);
                params.putString("title", title);
                params.putString("summary", content);
                params.putString("targetUrl", contentUrl);
                // imageUrl is left out when null or empty.
                if (!(imgUrl == null || imgUrl.equals(""))) {
                    params.putString("imageUrl", imgUrl);
                }

                // 分享应用的名称
                params.putString("appName", appName);
                params.putString("cflag", "");
                tencent.shareToQQ(activity, params, myIUiListener);
                break;
            case "QQ空间":
                // A new bundle here keeps keys from an earlier QQ share out of the Qzone request.
                params = new Bundle();
                params.putInt("req_type", 1);
                // 标题
                params.putString("title", title);
                // 摘要
                params.putString("summary", content);
                // 内容地址
                params.putString("targetUrl", contentUrl);
                // 图片地址
                ArrayList<String> imgUrlList = new ArrayList<>();
                // The list is built before the check, but it is attached only when imgUrl is
                // non-empty.
                imgUrlList.add(imgUrl);
                if (imgUrl != null && !imgUrl.equals("")) {
                    params.putStringArrayList("imageUrl", imgUrlList);
                }
                tencent.shareToQzone(activity, params, myIUiListener);
                break;
            case "新浪微博":
                // Each Weibo share installs the SDK with the auth info, makes a new handler and
                // registers it before sending; the message always includes text and image.
                WbSdk.install(
                        activity, new AuthInfo(
                                activity,
                                "YOUR_WEIBO_APP_KEY",
                                "https://api.weibo.com/oauth2/default.html",
                                ""
                        )
                );
                WbShareHandler mHandler = new WbShareHandler(
                        activity);
                mHandler.registerApp();
                sendMultiMessage(mHandler, true, true);
                break;
            default:
                break;
        }
    }

    /**
     * The three Weibo outcomes only write a log line.
     */
    @Override
    public void onWbShareSuccess() {
        Log.d("onWbShareSuccess", "onWbShareSuccess");
    }

    @Override
    public void onWbShareCancel() {
        Log.d("onWbShareCancel", "onWbShareCancel");
    }

    @Override
    public void onWbShareFail() {
        Log.d("onWbShareFail", "onWbShareFail");
    }

    /**
     * Listener for QQ and Qzone results: a completed share is told as "ShareRefresh", so that the
     * screen it started from counts it; the other outcomes are only logged.
     */
    public static class MyIUiListener implements IUiListener {

        public MyIUiListener() {
            Log.d("MyIUiListener", "MyIUiListener");
        }

        @Override
        public void onComplete(Object o) {
            Log.d("onComplete", "onComplete");
            MessageEvent event = new MessageEvent();
            event.setMessage("ShareRefresh");
            EventBus.getDefault().post(event);
        }

        @Override
        public void onError(UiError uiError) {
            Log.d("onError", "onError");
        }

        @Override
        public void onCancel() {
            Log.d("onCancel", "onCancel");
        }
    }

    /**
     * Reads title, content and contentUrl from the fields, so it works only after share has set
     * them for this call.
     */
    private void sendMultiMessage(WbShareHandler handler, boolean hasText, boolean hasImage) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (hasText) {
            weiboMessage.textObject = getTextObj();
        }
        if (hasImage) {
            weiboMessage.imageObject = getImageObj(activity);
        }
        handler.shareMessage(weiboMessage, false);
    }

    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.text = content;
        textObject.title = title;
        textObject.actionUrl = contentUrl;
        return textObject;
    }

    /**
     * The Weibo image is always the app icon decoded from resources, not the imgUrl passed to
     * share.
     */
    private ImageObject getImageObj(Context ctx) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.ic_app));
        return imageObject;
    }
}
