/*
 * BroadcastReceiver that passes every Intent it receives, unchanged, to the ReceiveResult given at
 * construction, ignoring the Context.
 */
package net.eldazo.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BodeReceiver extends BroadcastReceiver {
    private ReceiveResult mReceiveBoard;
    public BodeReceiver(ReceiveResult receiveResult)
    {
        mReceiveBoard = receiveResult;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        mReceiveBoard.onReceive(intent);
    }
}
