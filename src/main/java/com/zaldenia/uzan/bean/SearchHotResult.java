/*
 * Carries one hot search keyword from the search reply, read through its getter.
 */
package com.zaldenia.uzan.bean;

/**
 * A hot search keyword.
 */
public class SearchHotResult {
    private String searchKeyword;

    public SearchHotResult() {
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }
}
