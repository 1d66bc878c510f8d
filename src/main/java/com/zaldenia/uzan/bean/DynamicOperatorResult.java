package com.zaldenia.uzan.bean;

/**
 * Reply of an operation on a dynamic or user (like, tread, comment, share, follow...): callers
 * switch on the two labels the server sends back.
 */
public class DynamicOperatorResult {
    private String operationType;
    private String operatorType;

    public DynamicOperatorResult() {
    }

    public String getOperationType() {
        return operationType;
    }

    public String getOperatorType() {
        return operatorType;
    }
}
