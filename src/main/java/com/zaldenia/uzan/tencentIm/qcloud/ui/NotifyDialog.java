package com.zaldenia.uzan.tencentIm.qcloud.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.zaldenia.uzan.tencentIm.R;

/**
 * A message with one OK button that runs the given listener; it cannot be cancelled.
 */
public class NotifyDialog extends DialogFragment {

    private static final String TAG = "NotifyDialog";

    private String message;
    private DialogInterface.OnClickListener listener;

    public void show(String message, FragmentManager manager, DialogInterface.OnClickListener listener) {
        this.message = message;
        this.listener = listener;
        setCancelable(false);
        // Allows showing after the activity saved its state (e.g. an SDK callback in the background).
        manager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.chat_ok, listener)
                .create();
    }
}
