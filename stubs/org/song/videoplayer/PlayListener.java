// Stand-in for QSVideoPlayer (org.song.videoplayer, no registry artifact): only what this app calls.
package org.song.videoplayer;

/**
 * Player callbacks. Status: 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed,
 * 6 error. Mode: 100 in its window, 101 full screen. Events carry extra values (6: error, with
 * the player's what and extra codes).
 */
public interface PlayListener {
    void onStatus(int status);

    void onMode(int mode);

    void onEvent(int what, Integer... extra);
}
