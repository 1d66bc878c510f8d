package com.zaldenia.uzan.config;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Opens the picture picker (gallery or camera) the way the app's screens use it. Results come back
 * to onActivityResult with {@link PictureConfig#CHOOSE_REQUEST} (188) unless a request code is
 * given, and are read with PictureSelector.obtainMultipleResult.
 */
public class AppConfig {

    /** selectionMode values of the picker: one item or several. */
    private static final int SELECT_SINGLE = 1;
    private static final int SELECT_MULTIPLE = 2;
    /** Most pictures one post takes. */
    private static final int MAX_IMAGES = 9;

    private AppConfig() {
    }

    /**
     * Gallery for a post: up to 9 pictures, or one video when mimeType is video.
     */
    public static void initGallerySelector(Activity activity, int mimeType) {
        int max = mimeType == PictureMimeType.ofVideo() ? 1 : MAX_IMAGES;
        initGallerySelector(activity, mimeType, max);
    }

    /**
     * Gallery with at most maxSelectNum items (1 gives single selection).
     */
    public static void initGallerySelector(Activity activity, int mimeType, int maxSelectNum) {
        int max = Math.max(1, maxSelectNum);
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .maxSelectNum(max)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(max == 1 ? SELECT_SINGLE : SELECT_MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Takes one picture or video with the camera.
     */
    public static void initCameraSelector(Activity activity, int mimeType) {
        PictureSelector.create(activity)
                .openCamera(mimeType)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Gallery, single item, answering to the fragment's onActivityResult under requestCode.
     */
    public static void initGallerySelectorOne(Fragment fragment, int mimeType, int requestCode) {
        PictureSelector.create(fragment)
                .openGallery(mimeType)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(SELECT_SINGLE)
                .previewImage(true)
                .isCamera(true)
                .compress(true)
                .forResult(requestCode);
    }
}
