package com.zaldenia.uzan.bean;

/**
 * An entry of the circle home's scrolling notice line; only its title is shown.
 */
public class Activitys {
    private String title;

    public Activitys() {
    }

    public String getTitle() {
        return title;
    }
}
