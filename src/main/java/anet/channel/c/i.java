/*
 * When run with the held a_2's flag u set, this logs a send timeout, reports
 * EventType.DATA_TIMEOUT through a_2, notes "ping time out" on n when n is present, and calls b().
 * Exceptions are only printed.
 */
package anet.channel.c;

import anet.channel.entity.EventType;

final class i implements Runnable {

    final a_2 a;

    i(a_2 session) {
        this.a = session;
    }

    @Override
    public final void run() {
        if (!a.u) {
            return;
        }
        anet.channel.util.a_2.d("awcn.TnetSpdySession", "send msg time out!", a.m, "pingUnRcv:", a.u);
        try {
            a_2.access$4500(a, EventType.DATA_TIMEOUT);
            if (a.n != null) {
                a.n.d = "ping time out";
            }
            a.b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
