package com.zaldenia.uzan.bean;

import java.util.List;

/**
 * A role's rights and duties, one line per entry.
 */
public class RightDustyBean {
    private List<String> rights;
    private List<String> dutys;

    public RightDustyBean() {
    }

    public List<String> getRights() {
        return rights;
    }

    public List<String> getDutys() {
        return dutys;
    }
}
