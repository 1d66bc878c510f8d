// Stand-in for BubbleView 1.0.2 (com.cpiz, not served by Maven Central): only what this app calls.
package com.cpiz.android.bubbleview;

/** A view drawn as a speech bubble whose arrow points in one direction. */
public interface BubbleStyle {

    /** Where the arrow points: Down puts the bubble above its target. */
    enum ArrowDirection {
        None, Left, Up, Right, Down
    }
}
