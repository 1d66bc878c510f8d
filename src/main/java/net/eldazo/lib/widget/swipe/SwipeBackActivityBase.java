package net.eldazo.lib.widget.swipe;

/**
 * What an activity with swipe-back offers.
 */
public interface SwipeBackActivityBase {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /**
     * Closes the activity as a finished swipe would.
     */
    void scrollToFinishActivity();
}
