/*
 * Declares an empty class; its instances carry no fields or behaviour.
 */
package com.zaldenia.uzan.bean;

public class VerificationCodeBean {
}
