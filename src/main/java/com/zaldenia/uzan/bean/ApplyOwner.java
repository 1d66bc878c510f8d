package com.zaldenia.uzan.bean;

/**
 * The user's application to own a circle: state (2 = refused), the text to show, and whether
 * another application is allowed.
 */
public class ApplyOwner {
    private int state;
    private String stateText;
    private boolean canApplyAgain;

    public ApplyOwner() {
    }

    public int getState() {
        return state;
    }

    public String getStateText() {
        return stateText;
    }

    public boolean isCanApplyAgain() {
        return canApplyAgain;
    }
}
