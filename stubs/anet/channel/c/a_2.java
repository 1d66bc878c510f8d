// Stand-in for part of Alibaba's "awcn" network SDK (anet.channel, not a served package). It exists only so the
// decompiled leftover src/main/java/anet/channel/c/i.java compiles; nothing else uses it.
package anet.channel.c;

import android.util.Log;

import anet.channel.entity.EventType;

/**
 * A session as i.java sees it: the ping flag, the sequence tag and its statistics.
 */
public class a_2 {
    /** Set while a ping is waiting for its answer. */
    boolean u;
    /** Sequence tag used in log lines. */
    String m;
    /** Statistics of this session, or null. */
    Stat n;
    /** Last event reported through access$4500. */
    EventType lastEvent;
    boolean closed;

    /** Closes the session. */
    void b() {
        closed = true;
        u = false;
        Log.d("awcn.Session", "[" + m + "] closed");
    }

    /** Reports an event on the session (the decompiled name of a synthetic accessor). */
    static void access$4500(a_2 session, EventType type) {
        session.lastEvent = type;
    }

    /** Session statistics: d is the close reason. */
    static final class Stat {
        String d;
    }
}
