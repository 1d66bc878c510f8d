/*
 * Callback for an operation on the dynamic at a list position.
 */
package com.zaldenia.uzan.listener;

import com.zaldenia.uzan.bean.DynamicOperatorParameter;

public interface DynamicFunClickListener {
    void onDynamicOperation(DynamicOperatorParameter parameter, int position);
}
