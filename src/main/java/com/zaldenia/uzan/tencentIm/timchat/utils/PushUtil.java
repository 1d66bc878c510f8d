/*
 * Observes MessageEvent and turns each message received while the app is in the background into
 * one shared system notification. update drops own messages, foreground time, unsupported types
 * and non-share custom messages, then picks a summary. notify creates the channel where needed,
 * raises the count and posts under a single id, so each message replaces the last notification.
 * reset sets the count to zero and cancels the notification.
 */
package com.zaldenia.uzan.tencentIm.timchat.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zaldenia.uzan.tencentIm.Constant;
import com.zaldenia.uzan.tencentIm.R;
import com.zaldenia.uzan.tencentIm.presentation.event.MessageEvent;
import com.zaldenia.uzan.tencentIm.timchat.model.CustomMessage;
import com.zaldenia.uzan.tencentIm.timchat.model.Message;
import com.zaldenia.uzan.tencentIm.timchat.model.MessageFactory;
import com.tencent.imsdk.TIMMessage;

import net.eldazo.lib.BodeLib;

import java.util.Observable;
import java.util.Observer;

/**
 * Shows a system notification for each message received while the app is in the background; the
 * notification counts them until reset().
 */
public class PushUtil implements Observer {

    /**
     * One fixed id, so each new notification replaces the previous one instead of adding another.
     */
    private static final int NOTIFICATION_ID = 0x1d;
    private static final String CHANNEL_ID = "chat_messages";

    private static PushUtil instance;

    /**
     * Messages notified since the last reset, shown as the notification's number.
     */
    private int pushNum = 0;

    private PushUtil() {
    }

    /**
     * Also (re)attaches to MessageEvent, which starts afresh after a logout.
     */
    public static synchronized PushUtil getInstance() {
        if (instance == null) {
            instance = new PushUtil();
        }
        // Repeated calls add no duplicate, because Observable.addObserver skips an observer that
        // is already in its set.
        MessageEvent.getInstance().addObserver(instance);
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (!(data instanceof TIMMessage)) return;
        TIMMessage msg = (TIMMessage) data;
        // Before Foreground.init, get returns null, and the app then counts as in the background.
        if (msg.isSelf() || (Foreground.get() != null && Foreground.get().isForeground())) return;
        Message message = MessageFactory.getMessage(msg);
        // Element types MessageFactory does not wrap give no notification.
        if (message == null) return;
        // The top activity of the app; none is left when the app has closed.
        Context context = BodeLib.getContext();
        if (context == null) return;
        String summary = message.getSummary();
        if (message instanceof CustomMessage) {
            // Typing notices are not shown; share cards have no summary of their own.
            if (((CustomMessage) message).getType() != CustomMessage.Type.SHARE) return;
            summary = context.getString(R.string.chat_summary_share);
        }
        notify(context, msg.getSender(), summary);
    }

    private void notify(Context context, String sender, String summary) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from Android O on; creating the channel again with the same id keeps
            // the existing one.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.chat_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Raised before the build, so the first notification after a reset shows 1.
        pushNum++;
        // The title is the name from Constant.nameMap, else the raw sender id.
        String name = Constant.nameMap.get(sender);
        // Opens the app's launch activity, not the chat; when the package has none, the
        // notification gets no tap action.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(name != null ? name : sender)
                .setContentText(summary)
                .setNumber(pushNum)
                .setAutoCancel(true);
        if (launch != null) {
            // Newer Android versions require a mutability flag on PendingIntents; FLAG_IMMUTABLE
            // exists from API 23, so it is added only there.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, flags));
        }
        // The same id each time, so this replaces any notification already shown.
        nm.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Clears the count and the notification.
     */
    public void reset() {
        // The next notification starts counting at 1 again.
        pushNum = 0;
        Context context = BodeLib.getContext();
        // With no context left, only the count is reset and the notification stays.
        NotificationManager nm = context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancel(NOTIFICATION_ID);
    }
}
