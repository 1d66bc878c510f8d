// Stand-in for Android-PickerView 4.1.9 (not served by Maven Central): only what this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;

/**
 * The picker built by TimePickerBuilder: a dialog with a title bar (cancel, title, submit) over
 * one number wheel per shown date/time field.
 */
public class TimePickerView {

    private final Dialog dialog;

    public TimePickerView(Dialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }
}
