/*
 * Wires a DialogHorizontalFour to its layout. The constructor finds the four option labels and the
 * views iv2 to iv4, casts the labels to TextView, and sends clicks on the four labels and on
 * cancleText to onViewClick. Each clickable view is also kept in its own field so unbind can clear
 * its listener. unbind nulls the dialog's seven bound fields and the five listeners, and throws if
 * called again.
 */
package com.zaldenia.uzan.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class DialogHorizontalFour_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses that to reject a second call.
     */
    private DialogHorizontalFour target;

    /**
     * view2131296787, view2131297472, view2131297428, view2131296985 and view2131296594 hold the
     * five clickable views, one each, in the order they are bound below.
     */
    private View view2131296787;
    private View view2131297472;
    private View view2131297428;
    private View view2131296985;
    private View view2131296594;

    @UiThread
    public DialogHorizontalFour_ViewBinding(DialogHorizontalFour target) {
        // Looks views up in the window's decor view, so the dialog's content must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogHorizontalFour_ViewBinding(final DialogHorizontalFour target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message if the id is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.defaultSortText, "field 'defaultSortText' and method 'onViewClick'");
        // castView throws, naming the field, if the view found is not a TextView.
        target.defaultSortText = Utils.castView(view, R.id.defaultSortText, "field 'defaultSortText'", TextView.class);
        view2131296787 = view;
        // Clicks are debounced: after one is handled, others are dropped until a posted reset runs
        // on the main thread, so a double tap selects once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.replayTimeSortText, "field 'replayTimeSortText' and method 'onViewClick'");
        target.replayTimeSortText = Utils.castView(view, R.id.replayTimeSortText, "field 'replayTimeSortText'", TextView.class);
        view2131297472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.publistTimeSortText, "field 'publistTimeSortText' and method 'onViewClick'");
        target.publistTimeSortText = Utils.castView(view, R.id.publistTimeSortText, "field 'publistTimeSortText'", TextView.class);
        view2131297428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hotSortText, "field 'hotSortText' and method 'onViewClick'");
        target.hotSortText = Utils.castView(view, R.id.hotSortText, "field 'hotSortText'", TextView.class);
        view2131296985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // iv2 to iv4 are bound as plain Views with no listener, so onCreate can only change their
        // visibility.
        target.iv2 = Utils.findRequiredView(source, R.id.dialog_horizontal2, "field 'iv2'");
        target.iv3 = Utils.findRequiredView(source, R.id.dialog_horizontal3, "field 'iv3'");
        target.iv4 = Utils.findRequiredView(source, R.id.dialog_horizontal4, "field 'iv4'");
        // cancleText gets only a listener. The dialog has no field for it, so view2131296594 is
        // the only reference to it.
        view = Utils.findRequiredView(source, R.id.cancleText, "method 'onViewClick'");
        view2131296594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogHorizontalFour target = this.target;
        // Throws on a repeated call instead of touching views that have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.defaultSortText = null;
        target.replayTimeSortText = null;
        target.publistTimeSortText = null;
        target.hotSortText = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;

        // Listeners are removed through these saved references after the fields are nulled, so the
        // views stop calling back into the released dialog.
        view2131296787.setOnClickListener(null);
        view2131296787 = null;
        view2131297472.setOnClickListener(null);
        view2131297472 = null;
        view2131297428.setOnClickListener(null);
        view2131297428 = null;
        view2131296985.setOnClickListener(null);
        view2131296985 = null;
        view2131296594.setOnClickListener(null);
        view2131296594 = null;
    }
}
