/*
 * Base activity for one screen in an MVP setup. It sets its content view from a Layout annotation,
 * adds swipe-back through a helper, takes the application object as the shared IBodeLib, and
 * builds the subclass's presenter from that object's request API. Local broadcasts whose actions
 * were registered through addAction go to the presenter along with their Result extra. It also
 * gives the presenter its view operations: navigation, tips, a styled loading dialog, and session
 * and intent access. onCreate fixes the setup order, and subclasses supply getPresenter and
 * trySetupData.
 */
package net.eldazo.lib;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.UUID;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.mvp.IContract;
import net.eldazo.lib.receiver.BodeReceiver;
import net.eldazo.lib.receiver.ReceiveResult;
import net.eldazo.lib.widget.LoadDialog;
import net.eldazo.lib.widget.swipe.SwipeBackActivityBase;
import net.eldazo.lib.widget.swipe.SwipeBackActivityHelper;
import net.eldazo.lib.widget.swipe.SwipeBackLayout;
import net.eldazo.lib.widget.swipe.Utils;

public abstract class SwipActivity<IPRESENTER extends IContract.IPresenter,IREQUESTSERVICE>
        extends AppCompatActivity implements IContract.IView, View.OnClickListener, SwipeBackActivityBase, ReceiveResult{
    private IPRESENTER mPresenter;
    /**
     * Random UUID made once per activity instance in onCreate and returned by curSession, so each
     * screen instance has its own session string.
     */
    private String mSession;
    /**
     * Filter, broadcast manager and receiver stay null until addAction runs; onCreate registers
     * and onDestroy unregisters only when they exist.
     */
    private IntentFilter mFilter;
    private LocalBroadcastManager mLocalBroad;
    private BodeReceiver mBodeReceiver;
    private LoadDialog mLoadDialog;
    private IBodeLib<IREQUESTSERVICE> mBode;
    private SwipeBackLayout mSwipeBackLayout;
    private SwipeBackActivityHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is created before iocView and getPresenter run, so findViewById can already
        // fall back to it.
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
        iocView();
        mSession = UUID.randomUUID().toString();
        // The app's Application class must implement IBodeLib, or this cast throws
        // ClassCastException.
        mBode = (IBodeLib<IREQUESTSERVICE>) getApplicationContext();
        BodeLib.pushActivity(this);
        // The presenter is built only after mBode is set, because it needs requestAPI().
        mPresenter = getPresenter(mBode.requestAPI());
        // Registration happens only if addAction ran before this point, for example while
        // getPresenter built the presenter; this method does not register actions added later.
        if(mLocalBroad!=null && mBodeReceiver!=null && mFilter !=null) {
            mLocalBroad.registerReceiver(mBodeReceiver, mFilter);
        }
        mSwipeBackLayout = getSwipeBackLayout();
        //子类实现逻辑
        trySetupData();
    }

    protected abstract IPRESENTER getPresenter(IRetrofitService<IREQUESTSERVICE> apiService);

    protected abstract void trySetupData();

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    /**
     * A view that is not found in the content hierarchy is looked up through the swipe-back
     * helper; the null check covers calls made before onCreate assigns mHelper.
     */
    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        if (v == null && mHelper != null)
            return mHelper.findViewById(id);
        return v;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down, so it is not left attached to
        // a finished window.
        dismissLoading();
        super.onDestroy();
        if(mBodeReceiver!=null && mLocalBroad!=null) {
            mLocalBroad.unregisterReceiver(mBodeReceiver);
        }
        // Once the presenter is cleared, onReceive ignores any broadcast that arrives afterwards.
        mPresenter = null;
        BodeLib.popActivity(this);
    }

    @Override
    public void addAction(String... actions) {
        if(mLocalBroad==null) mLocalBroad = LocalBroadcastManager.getInstance(this);
        if(mBodeReceiver==null) mBodeReceiver = new BodeReceiver(this);
        if(mFilter==null) mFilter = new IntentFilter();
        for (String a:actions) mFilter.addAction(a);
    }

    @Override
    public void onReceive(Intent intent) {
        if(mPresenter!=null) {
            String action = intent.getAction();
            // The payload comes from the "Result" extra; if the sender put none it is null, and
            // that null is passed on to the presenter.
            Result result = intent.getParcelableExtra("Result");
            mPresenter.dealReceive(action, result);
        }
    }

    /**
     * The dialog is created once and reused. Colors and message are applied only when it goes from
     * hidden to shown, so calling this while it is visible keeps the old message.
     */
    public void showLoading(String msg){
        if(mLoadDialog==null) mLoadDialog = new LoadDialog(this);
        if(!mLoadDialog.isShowing()) {
            mLoadDialog.show();
            mLoadDialog.barColor(loadBarColor());
            mLoadDialog.bgColor(loadBgDrawable());
            mLoadDialog.textColor(loadTextColor());
            mLoadDialog.setLoadMessage(msg);
        }
    }

    public void dismissLoading(){
        if(mLoadDialog!=null && mLoadDialog.isShowing()) mLoadDialog.dismiss();
    }

    public int loadBarColor(){
        return mBode.barColor();
    }

    public int loadBgDrawable(){
        return mBode.loadBgDrawable();
    }

    public int loadTextColor(){
        return mBode.textColor();
    }
    @Override
    public String curSession() {
        return mSession;
    }

    @Override
    public Intent curIntent() {
        return getIntent();
    }

    @Override
    public ActivityCache actCache() {
        return mBode.actCache();
    }

    @Override
    public void finishAct() {
        finish();
    }

    @Override
    public void startAct(Class ca, boolean finish) {
        startAct(null,ca,finish);
    }

    /**
     * A null intent becomes a new explicit intent for ca, while a given intent keeps its extras
     * and is retargeted to ca. With finish true, this activity finishes right after the start
     * call.
     */
    @Override
    public void startAct(Intent intent,Class ca, boolean finish) {
        if(intent==null) intent=new Intent(this, ca);
        else intent.setClass(this,ca);
        startActivity(intent);
        if(finish) finishAct();
    }

    @Override
    public void startActForResult(int reqCode, Class ca) {
        startActForResult(reqCode,null,ca);
    }

    @Override
    public void startActForResult(int reqCode, Intent intent, Class ca) {
        if(intent==null) intent=new Intent(this, ca);
        else intent.setClass(this,ca);
        startActivityForResult(intent,reqCode);
    }

    @Override
    public void Tips(String msg) {
        mBode.Tips(msg);
    }

    @Override
    public void Tips(int msgId) {
        mBode.Tips(msgId);
    }

    /**
     * Reads the Layout annotation of the runtime subclass; without one no content view is set
     * here, so the subclass must set it itself. An id of -1 throws a RuntimeException before
     * setContentView is reached.
     */
    private void iocView() {
        Class<? extends SwipActivity> clazz = this.getClass();
        Layout layout = clazz.getAnnotation(Layout.class);
        if(layout!=null){
            int resId = layout.id();
            if(resId==-1){
                throw new RuntimeException("Layout资源ID不存在");
            }
            setContentView(resId);
        }
    }

    @Override
    public Context curContext() {
        return this;
    }
}
