// Stand-in for Luban 1.1.8 (not served by Maven Central): only what this app calls.
package top.zibin.luban;

import java.io.File;

/** Called on the main thread: onStart, then onSuccess or onError, once per loaded path. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
