/*
 * Groups a circle's detail data: base info, owner-application data, rule text, notices, the
 * manager list and the owner. Each is a plain field with direct accessors and no checks.
 */
package com.zaldenia.uzan.bean;

import java.util.ArrayList;
import java.util.List;

public class CircleInformation {

    private CircleBaseInfo circelBaseInfo;
    private ApplyOwner applyOwner;
    private String roule;
    private List<NoticeInfo> notices;
    private ArrayList<ManagerBean> manager;
    private ManagerBean circleOwner;

    public ApplyOwner getApplyOwner() {
        return applyOwner;
    }

    public void setApplyOwner(ApplyOwner applyOwner) {
        this.applyOwner = applyOwner;
    }

    public CircleBaseInfo getCircelBaseInfo() {
        return circelBaseInfo;
    }

    public void setCircelBaseInfo(CircleBaseInfo circelBaseInfo) {
        this.circelBaseInfo = circelBaseInfo;
    }

    public String getRoule() {
        return roule;
    }

    public void setRoule(String roule) {
        this.roule = roule;
    }

    /**
     * The accessor names say "notice" but they read and write the notices field, so anything that
     * maps by field name sees "notices".
     */
    public List<NoticeInfo> getNotice() {
        return notices;
    }

    public void setNotice(List<NoticeInfo> notices) {
        this.notices = notices;
    }

    /**
     * Returns the stored ArrayList itself, not a copy, and null until a setter fills it.
     */
    public ArrayList<ManagerBean> getManager() {
        return manager;
    }

    public void setManager(ArrayList<ManagerBean> manager) {
        this.manager = manager;
    }

    public ManagerBean getCircleOwner() {
        return circleOwner;
    }

    public void setCircleOwner(ManagerBean circleOwner) {
        this.circleOwner = circleOwner;
    }
}
