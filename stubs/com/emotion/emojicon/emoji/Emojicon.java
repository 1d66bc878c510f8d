// Stand-in for the project's emojicon module (com.emotion.emojicon, not a registry package): only what this app calls.
package com.emotion.emojicon.emoji;

/** One emoji, held as the text it inserts. */
public class Emojicon {

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
