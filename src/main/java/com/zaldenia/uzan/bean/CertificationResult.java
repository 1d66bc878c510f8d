package com.zaldenia.uzan.bean;

/**
 * Payload of the certification replies; callers read none of it, only the envelope.
 */
public class CertificationResult {

    public CertificationResult() {
    }
}
