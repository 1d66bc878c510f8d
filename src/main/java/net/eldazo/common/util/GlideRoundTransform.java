/*
 * Centre-crops a Glide bitmap to the requested size, then rounds its corners with a radius fixed
 * at construction in pixels. Glide tells transformations apart by equals, hashCode and the
 * disk-cache key, so all three use the same two things: the exact class and the radius.
 */
package net.eldazo.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Centre-crops to the target size, then rounds the corners.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final int radiusPx;

    /**
     * @param radiusDp corner radius in dp
     */
    public GlideRoundTransform(Context context, int radiusDp) {
        // The radius is rounded once to whole pixels, so with a density of 2.75, 8 dp gives 22 px.
        this.radiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first so that the corners are rounded on the final size and are not cut
        // away afterwards.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The class name keeps a subclass's cached results apart from this one's.
        messageDigest.update(getClass().getName().getBytes(Charset.forName("UTF-8")));
        // The radius is written as four big-endian bytes, so two radii never give the same key
        // bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
