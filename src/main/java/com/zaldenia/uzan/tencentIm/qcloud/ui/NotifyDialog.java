package com.zaldenia.uzan.tencentIm.qcloud.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.zaldenia.uzan.tencentIm.R;

/**
 * A message with one OK button that runs the given listener; it cannot be cancelled. Recreated by
 * the system, it keeps its message; the listener is gone then, and OK only closes it.
 */
public class NotifyDialog extends DialogFragment {

    private static final String TAG = "NotifyDialog";

    private DialogInterface.OnClickListener listener;

    public void show(String message, FragmentManager manager, DialogInterface.OnClickListener listener) {
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        setArguments(arguments);
        this.listener = listener;
        setCancelable(false);
        // Allows showing after the activity saved its state (e.g. an SDK callback in the background).
        manager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(R.string.chat_ok, listener)
                .create();
    }
}
