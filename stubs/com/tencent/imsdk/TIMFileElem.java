// Stand-in for Tencent IM's legacy TIM SDK (not served by Maven Central): only what this app calls.
package com.tencent.imsdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file sent by path. The in-process service has no file store, so getToFile copies the file from
 * the sender's path.
 */
public class TIMFileElem extends TIMElem {
    private String path;
    private String fileName;

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void getToFile(String toPath, TIMCallBack callBack) {
        if (path == null || toPath == null) {
            callBack.onError(TIMManager.ERR_INVALID_PARAMETERS, "no source or target path");
            return;
        }
        File target = new File(toPath);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            callBack.onError(TIMManager.ERR_FILE_TRANSFER, e.getMessage());
            return;
        }
        callBack.onSuccess();
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.File;
    }
}
