/*
 * Keeps a process-wide stack of AppCompatActivity instances, with the most recently pushed one on
 * top. Callers obtain the single instance through getInstance, register activities with
 * pushActivity, and later remove them one at a time, by class, or all at once, with the app exit
 * path finishing everything before ending the process. The stack is a static field created lazily
 * by the first push, so every other method needs at least one pushActivity call first.
 */
package net.eldazo.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import java.util.Iterator;
import java.util.Stack;

import net.eldazo.common.util.LogUtil;

/**
 * Activity缓存类
 */
public class ActivityCache {
    private static ActivityCache mManager;
    /**
     * Static, so it is shared by every caller and created only on the first pushActivity; methods
     * other than getInstance are not synchronized.
     */
    private static Stack<AppCompatActivity> mStack;

    private ActivityCache() {
    }

    public static synchronized ActivityCache getInstance() {
        if (mManager == null) {
            mManager = new ActivityCache();
        }
        return mManager;
    }

    /**
     * push进Activity
     */
    public void pushActivity(AppCompatActivity act) {
        if (mStack == null) mStack = new Stack<>();
        mStack.add(act);
        LogUtil.i("Activity加入Stack", act.getClass().getSimpleName());
    }

    /**
     * 获取当前Activity
     * 当前位于栈顶
     */
    public AppCompatActivity currentAct() {
        // Throws on an empty stack because lastElement has no element to return.
        return mStack.lastElement();
    }

    /**
     * 移出栈顶Activity
     */
    public void popActivity() {
        final AppCompatActivity act = mStack.lastElement();
        LogUtil.i("移出栈顶Activity", act.getClass().getSimpleName());
        // Only removes the entry from the stack; this overload does not call finish on the
        // activity.
        popActivity(act);
    }

    /**
     * 移出指定Activity
     */
    public void popActivity(AppCompatActivity act) {
        if (act != null) {
            LogUtil.i("移出Activity", act.getClass().getSimpleName());
            mStack.remove(act);
        }
    }

    /**
     * 移出指定Class的Activity
     */
    public void popActivity(Class clazz) {
        Iterator<AppCompatActivity> iterator = mStack.iterator();
        while (iterator.hasNext()) {
            AppCompatActivity act = iterator.next();
            if (act.getClass().equals(clazz)) {
                LogUtil.i("移出Activity", clazz.getSimpleName());
                act.finish();
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // loop is still walking mStack; every instance of the class is finished, not just
                // the first.
                iterator.remove();
            }
        }
    }

    /**
     * 移出除指定Class外的所有Activity
     */
    public void finishOthersActivity(Class<?> cls) {
        if (mStack != null) {
            AppCompatActivity activity=null;
            for (AppCompatActivity act : mStack) {
                if (!act.getClass().equals(cls)) {
                    act.finish();
                }else {
                    // With several instances of cls, each match overwrites this variable, so only
                    // the last one is put back; for stack [A, B1, C, B2] with cls B, A and C are
                    // finished and the stack becomes [B2].
                    activity=act;
                }
            }
            mStack.clear();
            if (activity != null) mStack.add(activity);
        }
    }

    /**
     * 移出所有Activity
     */
    public void finishAll() {
        for (int i = 0, size = mStack.size(); i < size; i++) {
            if (mStack.get(i) != null) {
                LogUtil.i("移出所有Activity", mStack.get(i).getClass().getSimpleName());
                mStack.get(i).finish();
            }
        }
        // The loop only finishes activities, so the entries are dropped here in a single clear.
        mStack.clear();
    }

    /**
     * 移出非主线Activity
     */
    public void finishAllUnMain() {
        for (int i = 0, size = mStack.size(); i < size; i++) {
            // Index 0 is the bottom of the stack, i.e. the first activity pushed, and it is
            // skipped; the finished activities are not removed from mStack here.
            if (mStack.get(i) != null && i != 0) {
                final Activity act = mStack.get(i);
                LogUtil.i("移出所有Activity", act.getClass().getSimpleName());
                act.finish();
            }
        }
    }

    /**
     * 获取位于栈顶Activity
     * 但并不将该Activity移出栈
     */
    public AppCompatActivity peek() {
        return mStack.peek();
    }

    /**
     * Activity是否存在
     */
    public boolean isContain(Class clazz) {
        for (AppCompatActivity act : mStack) {
            if (act.getClass().equals(clazz)) return true;
        }
        return false;
    }

    /**
     * 退出项目
     */
    @SuppressLint("MissingPermission")
    public void exitAPP(Context context) {
        try {
            finishAll();
            // finishAll runs first so every tracked activity is finished before background
            // processes of this package are killed and the JVM exits; any exception is only
            // logged.
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (activityMgr != null)
                activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Exception", e.getMessage());
        }
    }
}
