// Stand-in for the project's image viewer module (com.eshare.eshare, not a registry package): only what this app calls.
package com.eshare.eshare;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageUtils {

    /** A copy of the bitmap scaled to exactly newWidth x newHeight. */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / bm.getWidth(), (float) newHeight / bm.getHeight());
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }
}
