/*
 * Marks ImageViews as on or off, one at a time or as a list, by storing the flag as the view's tag
 * and applying it to the view's enabled state or its visibility.
 */
package com.zaldenia.uzan.utils;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class PublishArcticleHelper {

    public static void initTag(ImageView iv, boolean isTrue){

        if (iv == null) {
            return;
        }
        // The boxed Boolean kept in the tag lets other code read the state back later through
        // getTag.
        iv.setTag(isTrue);/*null or true or false*/
        iv.setEnabled(isTrue);
    }
    public static void initTag(List<ImageView> icLockList, boolean isTrue){

        // A null or empty list does nothing. Each element is handled by the single-view overload,
        // which skips null entries.
        if (icLockList == null || icLockList.size() == 0) {
            return;
        }
        for (ImageView iv : icLockList) {
           initTag(iv,isTrue);
        }
    }

    public static void visibleImg(ImageView iv, boolean isTrue){

        if (iv == null) {
            return;
        }
        iv.setTag(isTrue);/*null or true or false*/
        // INVISIBLE keeps the view's layout space, so hiding it does not shift the views around
        // it.
        iv.setVisibility(isTrue ? View.VISIBLE : View.INVISIBLE);
    }
    public static void visibleImg(List<ImageView> icLockList, boolean isTrue){

        if (icLockList == null || icLockList.size() == 0) {
            return;
        }
        for (ImageView iv : icLockList) {
            visibleImg(iv,isTrue);
        }
    }

}
