/*
 * Groups the arguments of one operation on a target: operation and context type strings, a target
 * user id, uuid and name, a record identifier, an energy flag and comment text. Each is set and
 * read through plain accessors. Nothing is validated or derived, so unset fields stay null, 0 or
 * false.
 */
package com.zaldenia.uzan.bean;

public class DynamicOperatorParameter {
    /**
     * 操作名称
     */
    private String operatorType;
    /**
     * uuid类型
     */
    private String contextType;
    /**
     * 目标ID
     */
    private long targetUserId;
    /**
     * 标识符
     */
    private String recodIdentifier;
    /**
     * 是否耗能
     */
    private boolean expendEnergy;
    /**
     * 评论内容
     */
    private String commentContent;

    /**
     * 目标的UUID
     */
    private String targetUuid;
    /**
     * 目标名字
     */
    private String targetUserName;


    /**
     * Nothing in this class ties commentContent to operatorType. Setting the text leaves the
     * operation unchanged, and each must be set on its own.
     */
    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getRecodIdentifier() {
        return recodIdentifier;
    }

    public void setRecodIdentifier(String recodIdentifier) {
        this.recodIdentifier = recodIdentifier;
    }

    /**
     * expendEnergy defaults to false, so an instance where setExpendEnergy was never called
     * reports false.
     */
    public boolean isExpendEnergy() {
        return expendEnergy;
    }

    public void setExpendEnergy(boolean expendEnergy) {
        this.expendEnergy = expendEnergy;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public String getContextType() {
        return contextType;
    }

    public void setContextType(String contextType) {
        this.contextType = contextType;
    }

    /**
     * targetUserId defaults to 0 until set. It is stored independently of targetUuid and
     * targetUserName, which default to null.
     */
    public long getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getTargetUuid() {
        return targetUuid;
    }

    public void setTargetUuid(String targetUuid) {
        this.targetUuid = targetUuid;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }
}
