// Stand-in for part of Alibaba's "awcn" network SDK (anet.channel, not a served package). It exists only so the
// decompiled leftover src/main/java/anet/channel/c/i.java compiles; nothing else uses it.
package anet.channel.entity;

public enum EventType {
    DATA_TIMEOUT
}
