package com.zaldenia.uzan.utils;

import android.content.Context;

/**
 * The common module's rounded-corner transformation, for the app's own Glide calls.
 */
public class GlideRoundTransform extends net.eldazo.common.util.GlideRoundTransform {

    /**
     * @param radiusDp corner radius in dp
     */
    public GlideRoundTransform(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}
