// Stand-in for part of Alibaba's "awcn" network SDK (anet.channel, not a served package). It exists only so the
// decompiled leftover src/main/java/anet/channel/c/i.java compiles; nothing else uses it.
package anet.channel.util;

import android.util.Log;

public class a_2 {

    /** Debug log: "[seq] msg k1:v1 k2:v2 ...", with kv read as key/value pairs. */
    public static void d(String tag, String msg, String seq, Object... kv) {
        StringBuilder sb = new StringBuilder();
        sb.append('[').append(seq).append("] ").append(msg);
        if (kv != null) {
            for (int i = 0; i + 1 < kv.length; i += 2) {
                sb.append(' ').append(kv[i]).append(kv[i + 1]);
            }
        }
        Log.d(tag, sb.toString());
    }
}
