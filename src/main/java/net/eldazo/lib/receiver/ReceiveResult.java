/*
 * Callback through which BodeReceiver hands each received broadcast Intent to its owner.
 */
package net.eldazo.lib.receiver;

import android.content.Intent;

public interface ReceiveResult {
    public void onReceive(Intent intent);
}
