// Stand-in for PictureSelector's old 2.x API (the served v2.7.3 needs AndroidX and differs): only what this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_AUDIO = 3;

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    /** The kind of a LocalMedia's picture type such as "image/jpeg": 1 image, 2 video, 3 audio. */
    public static int isPictureType(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video/")) {
            return TYPE_VIDEO;
        }
        if (pictureType != null && pictureType.startsWith("audio/")) {
            return TYPE_AUDIO;
        }
        return TYPE_IMAGE;
    }
}
