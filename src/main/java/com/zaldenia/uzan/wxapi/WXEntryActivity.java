/*
 * Handles both directions of the WeChat SDK. Started with isShare 1, it builds a webpage message
 * from the intent extras, sends it and closes. Otherwise it passes the intent to the SDK, which
 * calls onReq or onResp. A successful auth reply starts LoginActivity with its code, and a
 * successful share reply posts a "ShareRefresh" MessageEvent on the default EventBus. Both
 * callbacks end with finish().
 */
package com.zaldenia.uzan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaldenia.uzan.activity.LoginActivity;
import com.zaldenia.uzan.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's entry: ShareManager hands it a share ("isShare" = 1 with title, content, contentUrl and
 * shareType), and WeChat calls it back with the answer to a login (LoginPresenter.loginWeChat), whose code
 * goes to LoginActivity as "wechart_login_code", or with the answer to a share, which is told as "ShareRefresh".
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on every create, before the share or intent handling below uses the api.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
        api.registerApp("WECHAT_APP_ID");
        if (getIntent().getIntExtra("isShare", 0) == 1) {
            share(getIntent());
            // A share launch is never passed to handleIntent; the activity closes as soon as the
            // request is sent.
            finish();
            return;
        }
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current for the new reply, and handleIntent dispatches it to
        // onReq or onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    private void share(Intent intent) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = intent.getStringExtra("contentUrl");
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = intent.getStringExtra("title");
        message.description = intent.getStringExtra("content");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp makes the transaction tag differ from one send to the next.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Only a shareType of exactly "朋友圈" posts to the timeline scene; any other value, null
        // included, goes to a chat session.
        req.scene = "朋友圈".equals(intent.getStringExtra("shareType"))
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Failed or cancelled replies of either kind, and any other response type, fall through to
        // finish() with no other effect.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent login = new Intent(this, LoginActivity.class);
            login.putExtra("wechart_login_code", ((SendAuth.Resp) resp).code);
            startActivity(login);
        } else if (resp instanceof SendMessageToWX.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // A share sent: the screen it started from counts it.
            MessageEvent event = new MessageEvent();
            event.setMessage("ShareRefresh");
            EventBus.getDefault().post(event);
        }
        finish();
    }
}
