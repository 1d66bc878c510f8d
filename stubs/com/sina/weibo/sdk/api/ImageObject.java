// Stand-in for the Weibo SDK 4.x API (com.sina.weibo.sdk; the served 11.x has another API): only what this app calls.
// A plain stand-in: Weibo's sign-in and share services are not rebuilt.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject {
    /** JPEG bytes of the image, or null when none was set (read by this stand-in's WbShareHandler). */
    public byte[] imageData;

    public void setImageObject(Bitmap bitmap) {
        if (bitmap == null) {
            imageData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }
}
