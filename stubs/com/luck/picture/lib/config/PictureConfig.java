// Stand-in for PictureSelector's old 2.x API (the served v2.7.3 needs AndroidX and differs): only what this app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** The request code the app starts the selector with and checks in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;
}
