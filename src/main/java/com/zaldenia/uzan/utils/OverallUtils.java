/*
 * Collects unrelated static helpers: delayed showing and hiding of the soft keyboard, sending
 * share and card messages through the Tencent IM SDK, two test HTTP calls made with OkHttp, an
 * 18-character ID checksum, QR code bitmaps, time formatting, chunked logging and reading a media
 * file's duration. The static methods share no state with each other. The keyboard and IM helpers
 * run their work later on a Handler, a Timer or an SDK callback, so each returns before that work
 * happens.
 */
package com.zaldenia.uzan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zaldenia.uzan.UZApplication;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.tencentIm.Constant;
import com.zaldenia.uzan.tencentIm.presentation.event.MessageEvent;
import com.zaldenia.uzan.tencentIm.timchat.model.CustomMessage;
import com.zaldenia.uzan.tencentIm.timchat.model.TextMessage;
import com.zaldenia.uzan.view.dialog.DialogDynamicShareToUser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.mabeijianxi.smallvideorecord2.Log;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OverallUtils {

    public OverallUtils(){

    }
    public int ratioMode;

    public int resolutionMode;

    public static int REQUEST_RECORD = 2001;


    public static void showdelayInputMethod(){
        // new Handler() binds to the calling thread's Looper, so this must be called from a Looper
        // thread such as the main thread. The 100 ms delay lets a newly shown view take focus
        // first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) UZApplication.getApplication().getSystemService(UZApplication.getApplication().INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the current state, so if the keyboard is already showing,
                // this hides it.
                inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);

            }
        },100);
    }
    public static void showdelayInputMethod(final View view){
        if (view == null) {
            return;
        }
        // The Timer runs its task on its own background thread, and cancelling the timer inside
        // the task lets that thread end after the single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) UZApplication.getApplication().getSystemService(UZApplication.getApplication().INPUT_METHOD_SERVICE);
                // The toggle only happens when the view is not yet the active input target, so a
                // keyboard that already serves this view is not toggled away.
                if (!inputMethodManager.isActive(view)) {
                    inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);//没有显示则显示
                }
                timer.cancel();

            }
        }, 10);
    }
    public static void hidedelayInputMethod(final EditText defaultEditText){
        // Also needs a Looper thread. Hiding goes through the EditText's window token, so it has
        // an effect only while that view is attached to a window.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) UZApplication.getApplication().getSystemService(UZApplication.getApplication().INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(defaultEditText.getWindowToken(), 0);//隐藏键盘
            }
        },100);

    }

    /**
     * 隐藏软键盘
     *
     */
    public static void hideKeyboard(View v) {
        // A view that is not attached has no window token, and nothing is hidden then.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 切换软键盘显示状态
     *
     */
    public static void toggleSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, 0);
        }
    }


    /*分享到好友*/
    public static void shareToFriend(String editContent,String content, TIMConversationType conversationType,
                                     String receiver, final DialogDynamicShareToUser
                                             .SendIMListener sendIMListener){
        // The shared content travels as the raw bytes of a custom element, encoded with the
        // platform's default charset.
        TIMMessage timMessage = new TIMMessage();
        final TIMCustomElem elem = new TIMCustomElem();
        //自定义发送消息
        elem.setData(content.getBytes());
        // A non-zero result from addElement means the element was rejected, and the method returns
        // without sending anything or calling the listener.
        if (timMessage.addElement(elem) != 0){
            return;
        }
        final CustomMessage customMessage = new CustomMessage(timMessage, CustomMessage.Type.SHARE);
        TIMConversation conversation = TIMManager.getInstance().getConversation(
                conversationType
                , receiver);
        // An optional note is sent first as a separate text message, whose outcome is ignored. The
        // two sends run independently, so a failed note does not stop the share message.
        if (editContent != null && !editContent.equals("")) {
            TextMessage textMessage = new TextMessage(editContent);
            conversation.sendMessage(textMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                }
            });
        }
        // Only success of the custom message refreshes the message list and notifies the listener;
        // a failure is just logged.
        conversation.sendMessage(customMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                Log.e("IM_ERROR", i + "___" + s);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                Log.e("IM_MSG", "分享成功");
                MessageEvent.getInstance().onNewMessage(customMessage.getMessage());//刷新消息
                sendIMListener.sendIMSuccess();//刷新数据
            }
        });
    }

    /*发送名片*/
    public static void sendCard(final String content, TIMConversationType conversationType,
                                String receiver){
        TIMMessage timMessage = new TIMMessage();
        final TIMCustomElem elem = new TIMCustomElem();
        //自定义发送消息
        elem.setData(content.getBytes());
        // Same construction as shareToFriend but with no text note and no listener: on success
        // only the message list is refreshed.
        if (timMessage.addElement(elem) != 0){
            return;
        }
        final CustomMessage customMessage = new CustomMessage(timMessage, CustomMessage.Type.SHARE);
        TIMConversation conversation = TIMManager.getInstance().getConversation(
                conversationType
                , receiver);
        conversation.sendMessage(customMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                MessageEvent.getInstance().onNewMessage(customMessage.getMessage());//刷新消息
            }
        });
    }


    //方法一
    public static void APITestPost(){

        // Posts a form with an empty groupId and the account from Constant.uuid. The base address
        // comes from the uzan.server system property, with a fixed fallback when it is unset.
        String account = Constant.uuid;
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("groupId","")
                .add("account",account)
                .build();
        Request request = new Request
                .Builder()
                .url(System.getProperty("uzan.server", "https://svc.backend.example/") + "api/v1/im/deleteGroupMember")
                .post(body)
                .build();
        // enqueue runs the request on OkHttp's worker threads, so both callbacks run off the main
        // thread and only log.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                android.util.Log.d("APITEST", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                android.util.Log.d("APITEST", response.body().string());

            }
        });
    }

    //方法二
    public static void APITestGet(final String url, HashMap<String,String> map){
        OkHttpClient client = new OkHttpClient();
        // The URL gets a single id query parameter taken from the cached login bean.
        Request request = new Request.Builder()
                .url(url+"?id="+ DataCache.getInstance().getmLoginBean().getId())
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                android.util.Log.e("APITestGet",e.getMessage().toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                android.util.Log.e("APITestGet",response.body().string());
            }
        });
    }


    /*校验身份证号*/
    public static boolean getValidIdCard(String idCard) {
        // Checks an 18-character number: the first 17 must be digits, and their weighted sum
        // modulo 11 picks the expected last character from va.
        if (idCard.length() != 18)
            return false;
        char[] ch = idCard.toCharArray();
        int[] vc = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1};
        char[] va = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0, mode = 0;

        for (int i = 0; i < 17; i++) {
            //非数字返回false
            if (ch[i] < 48 || ch[i] > 57)
                return false;
            sum = sum + (ch[i] - 48) * vc[i];
        }
        // Example: seventeen zeros give sum 0 and mode 0, so the last character must be va[0],
        // which is '1'. A lowercase 'x' never matches the 'X' entry.
        mode = sum % 11;
        //校验ok?
        return va[mode] == ch[17];
    }


    /**
     * 二维码
     * @param link
     * @return
     */
    public static Bitmap createBitmap(String link){
        Bitmap bitmap;
        // Encodes the link as a 1000 by 1000 QR matrix and renders it to a bitmap. Either caught
        // exception makes the method return null.
        MultiFormatWriter writer=new MultiFormatWriter();
        try {
            BitMatrix matrix=writer.encode(link,BarcodeFormat.QR_CODE,1000,1000);
            BarcodeEncoder encoder=new BarcodeEncoder();
            bitmap=encoder.createBitmap(matrix);

        } catch (WriterException e) {
            e.printStackTrace();
            bitmap=null;
        }catch (IllegalArgumentException e){
            return null;
        }
        return bitmap;
    }

    //时间格式化
    public static String  formatTime( Long ms) {


        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;


        // The day count is computed but left out of the result, so hours wrap at 24: 3,723,000 ms
        // gives "01:02:03", and 90,000,000 ms (one day and one hour) gives "01:00:00".
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        // milliSecond is computed but not shown in the output. Unboxing a null ms throws
        // NullPointerException.
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    public static void i(String TAG, String string) {
        // The string is logged in chunks of 2001 minus the tag length. With a one-character tag, a
        // 4500-character message is logged as chunks of 2000, 2000 and 500.
        int projectedChunkSize=2001-TAG.length();
        while (string.length() > projectedChunkSize) {
            Log.i(TAG,string.substring(0,projectedChunkSize));
            string=string.substring(projectedChunkSize);

        }
        Log.i(TAG,string);
    }


    // 获取话音时长
    public static String getRingDuring(String mUri) {
        // The duration is read as metadata, in milliseconds, and returned as the raw string.
        String duration = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (mUri != null) {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                // The extra header is sent along when the source is fetched over the network.
                mmr.setDataSource(mUri, headers);
            }
            // Any exception is swallowed, so a bad or unreachable source returns null instead of
            // throwing.
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// 播放时长单位为毫秒
        } catch (Exception ex) {
        } finally {
            // release() declares IOException from Android 10 on.
            try { mmr.release(); } catch (java.io.IOException ignored) { }
        }
        return duration;
    }

}
