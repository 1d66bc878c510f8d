/*
 * Declares an empty class with no members or behavior.
 */
package com.zaldenia.uzan.activity.adapter;

public class SetManagerAdapter{}
