/*
 * Base dialog that removes the title bar, inflates the layout named by the class's Layout
 * annotation, and then calls the subclass's trySetupData. The presenter is supplied by whoever
 * constructs the dialog and is only stored here, so this class neither creates nor disposes it.
 */
package net.eldazo.lib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import net.eldazo.common.model.Layout;
import net.eldazo.lib.mvp.IContract;

/**
 * 自定义BaseDialog
 *
 */
@SuppressWarnings("ALL")
public abstract class BaseDialog<IPRESENTER extends IContract.IPresenter>  extends Dialog implements View.OnClickListener {

    IPRESENTER mPresenter;

    public BaseDialog(Context context, IPRESENTER presenter) {
        super(context);
        mPresenter=presenter;
    }

    public BaseDialog(Context context, int themeResId, IPRESENTER presenter) {
        super(context, themeResId);
        mPresenter=presenter;
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, IPRESENTER presenter) {
        super(context, cancelable, cancelListener);
        mPresenter=presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, which is why it precedes
        // super.onCreate and initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initView();
        trySetupData();
    }

    protected abstract void trySetupData();

    @Override
    public void onClick(View v) {

    }

    private void initView(){
        Class<?> cls = getClass();
        Layout layout = cls.getAnnotation(Layout.class);
        if (layout != null) {
            int layoutId = layout.id();
            // Same rule as the activity's layout loading: an id of -1 throws, and without the
            // annotation no content view is set.
            if (layoutId == -1) {
                throw new RuntimeException("Layout资源ID不存在");
            }
            setContentView(layoutId);
        }
    }

    public IPRESENTER getPresenter() {
        return mPresenter;
    }
}
