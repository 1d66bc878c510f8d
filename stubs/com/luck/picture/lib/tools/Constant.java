// Stand-in for PictureSelector's old 2.x API (the served v2.7.3 needs AndroidX and differs): only what this app calls.
package com.luck.picture.lib.tools;

import android.os.Environment;

import java.io.File;

public final class Constant {

    /** Where camera pictures go: the camera folder of the public DCIM directory. */
    public static final String IMAGE_CACHE = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").getAbsolutePath();
}
