/*
 * Wraps a Tencent IM file element. A message is built either from a local path for sending or
 * around a received TIMMessage. The bubble shows the file name as plain text, and the summary is a
 * fixed string unless the message was revoked. save returns early if the name already exists in
 * the Downloads directory; otherwise it asks the SDK to fetch the file into the cache path.
 */
package com.zaldenia.uzan.tencentIm.timchat.model;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldenia.uzan.tencentIm.R;
import com.zaldenia.uzan.tencentIm.timchat.adapters.ChatAdapter;
import com.zaldenia.uzan.tencentIm.timchat.utils.FileUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;

import net.eldazo.lib.BodeLib;

public class FileMessage extends Message {

    public FileMessage(TIMMessage message) {
        this.message = message;
    }

    public FileMessage(String path) {
        message = new TIMMessage();
        TIMFileElem e = new TIMFileElem();
        e.setPath(path);
        // For example, "/sdcard/docs/report.pdf" gives "report.pdf". A path without "/" gives
        // lastIndexOf -1, so substring(0) keeps the whole path.
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        e.setFileName(fileName);
        message.addElement(e);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;

        TIMFileElem e = (TIMFileElem) message.getElement(0);


        // The text is 18sp, white for the sender's own messages and black for others.
        TextView content = new TextView(BodeLib.getContext());
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        content.setTextColor(BodeLib.getContext().getResources().getColor(isSelf() ? R.color.white : R.color.black));
        content.setText(e.getFileName());
        RelativeLayout contentLayout = getBubbleView(viewHolder);
        contentLayout.addView(content);

        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        // A revoke summary, when present, takes precedence over the file label.
        String revokeSummary = getRevokeSummary();
        if (revokeSummary != null){
            return revokeSummary;
        }
        return BodeLib.getContext().getString(R.string.summary_file);
    }

    @Override
    public void save() {
        if (message == null) {
            return;
        }
        TIMFileElem e = (TIMFileElem) message.getElement(0);
        final String fileName = e.getFileName();
        // Only the last "/" segment is used. For example, "a/b/c.txt" gives "c.txt" as both the
        // Downloads check name and the cache file name.
        String[] fileNames = fileName.split("/");
        final String toFile = fileNames[fileNames.length - 1];
        if (FileUtil.isFileExist(toFile, Environment.DIRECTORY_DOWNLOADS)){
            Toast.makeText(BodeLib.getContext(), BodeLib.getContext().getString(R.string.save_exist), Toast.LENGTH_SHORT).show();
            return;
        }

        // A failed fetch is only logged with its code and message. Nothing is shown to the user.
        e.getToFile(FileUtil.getCacheFilePath(fileNames[fileNames.length - 1]), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e("Message", "getFile failed. code: " + i + " errmsg: " + s);
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
