/*
 * Pairs one circle category's id and name with the list of recommended circles in that category,
 * held as plain fields.
 */
package com.zaldenia.uzan.bean;

import java.util.ArrayList;

public class CircleSquareBean  {

    private int cirTypeId;
    private String cirTypeName;
    private ArrayList<RecommandCircleBean> cirDO;

    public int getCirTypeId() {
        return cirTypeId;
    }

    public void setCirTypeId(int cirTypeId) {
        this.cirTypeId = cirTypeId;
    }

    public String getCirTypeName() {
        return cirTypeName;
    }

    public void setCirTypeName(String cirTypeName) {
        this.cirTypeName = cirTypeName;
    }

    /**
     * Returns the stored ArrayList itself, null until set.
     */
    public ArrayList<RecommandCircleBean> getCirDO() {
        return cirDO;
    }

    public void setCirDO(ArrayList<RecommandCircleBean> cirDO) {
        this.cirDO = cirDO;
    }

}
