/*
 * Connects a DialogMediaSelect to its inflated layout. The constructor finds the video and gallery
 * labels, casts them to TextView into the fragment's fields, and debounces clicks on them and on
 * cancleText into onViewClick. unbind clears both fields and all three listeners, and throws when
 * called a second time.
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

public class DialogMediaSelect_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind. The null check there makes a repeated unbind fail fast.
     */
    private DialogMediaSelect target;

    /**
     * view2131297805, view2131296940 and view2131296594 keep the video, gallery and cancel views
     * so unbind can remove their listeners.
     */
    private View view2131297805;
    private View view2131296940;
    private View view2131296594;

    /**
     * Takes the source view explicitly. DialogMediaSelect passes in the view it inflates in
     * onCreateView.
     */
    @UiThread
    public DialogMediaSelect_ViewBinding(final DialogMediaSelect target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.videoView, "field 'videoView' and method 'onViewClick'");
        target.videoView = Utils.castView(view, R.id.videoView, "field 'videoView'", TextView.class);
        view2131297805 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.galleryView, "field 'galleryView' and method 'onViewClick'");
        target.galleryView = Utils.castView(view, R.id.galleryView, "field 'galleryView'", TextView.class);
        view2131296940 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // cancleText gets a listener but no field, so view2131296594 is the only reference to it.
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
        DialogMediaSelect target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.galleryView = null;

        view2131297805.setOnClickListener(null);
        view2131297805 = null;
        view2131296940.setOnClickListener(null);
        view2131296940 = null;
        view2131296594.setOnClickListener(null);
        view2131296594 = null;
    }
}
