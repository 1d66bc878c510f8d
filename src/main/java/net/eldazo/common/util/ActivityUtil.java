/*
 * Static helpers that move between activities and apply a window transition right after each move.
 * Every next overload that does not take an Intent fills in defaults and funnels into the
 * eight-argument next. That method builds an explicit Intent, adds extras and flags only when they
 * are given, and picks startActivity or startActivityForResult by the request code. It then
 * overrides the pending transition and optionally finishes the caller. The default forward pair is
 * activity_start_in/activity_start_out; goBack, goBackWithResult and backActivityWithClearTop
 * default to activity_exit_out/activity_exit_in. None of the static helpers reads the singleton
 * field.
 */
package net.eldazo.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import net.eldazo.common.R;

public class ActivityUtil {

    /**
     * Written only by getInstance; no static helper in this class reads it.
     */
    private static ActivityUtil activityManager;

    private ActivityUtil() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static ActivityUtil getInstance() {
        if (activityManager == null) {
            activityManager = new ActivityUtil();
        }
        return activityManager;
    }

    public static void next(Activity from, Class<?> to) {
        next(from, to, null, -1, -1, R.anim.activity_start_in, R.anim.activity_start_out, false);
    }

    public static void next(Activity from, Class<?> to, int inAnim, int outAnim) {
        next(from, to, null, -1, -1, inAnim, outAnim, false);
    }

    public static void next(Activity from, Class<?> to, Bundle bundle) {
        next(from, to, bundle, -1);
    }

    public static void next(Activity from, Class<?> to, int requestCode) {
        next(from, to, null, requestCode);
    }

    public static void next(Activity from, Class<?> to, Bundle bundle, int requestCode) {
        next(from, to, bundle, requestCode, -1, R.anim.activity_start_in, R.anim.activity_start_out, false);
    }

    public static void next(Activity from, Class<?> to, int flags, int inAnim, int outAnim) {
        next(from, to, null, -1, flags, inAnim, outAnim, false);
    }

    public static void next(Activity from, Class<?> to, Bundle bundle, int requestCode, int inAnim, int outAnim) {
        next(from, to, bundle, requestCode, -1, inAnim, outAnim, false);
    }

    public static void next(Activity from, Class<?> to, Bundle bundle, int requestCode, int flags, int inAnim, int outAnim) {
        next(from, to, bundle, requestCode, flags, inAnim, outAnim, false);
    }

    public static void next(Activity from, Class<?> to, boolean finishActivity) {
        next(from, to, null, -1, -1, R.anim.activity_start_in, R.anim.activity_start_out, finishActivity);
    }

    public static void next(Activity from, Class<?> to, int inAnim, int outAnim, boolean finishActivity) {
        next(from, to, null, -1, -1, inAnim, outAnim, finishActivity);
    }

    public static void next(Activity from, Class<?> to, Bundle bundle, int requestCode, boolean finishActivity) {
        next(from, to, bundle, requestCode, -1, R.anim.activity_start_in, R.anim.activity_start_out, finishActivity);
    }

    public static void next(Activity from, Class<?> to, int flags, int inAnim, int outAnim, boolean finishActivity) {
        next(from, to, null, -1, flags, inAnim, outAnim, finishActivity);
    }

    public static void next(Activity from, Class<?> to, Bundle bundle, int requestCode, int inAnim, int outAnim, boolean finishActivity) {
        next(from, to, bundle, requestCode, -1, inAnim, outAnim, finishActivity);
    }

    /**
     * Sentinels: a null bundle adds no extras, flags of -1 keeps the Intent's default flags, and
     * any negative requestCode starts without expecting a result. For example, requestCode 5 goes
     * through startActivityForResult, so the caller's onActivityResult later receives 5.
     */
    public static void next(Activity from, Class<?> to, Bundle bundle, int requestCode, int flags, int inAnim, int outAnim, boolean finishActivity) {
        Intent intent = new Intent(from, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (flags != -1) {
            intent.setFlags(flags);
        }
        if (requestCode < 0) {
            from.startActivity(intent);
        } else {
            from.startActivityForResult(intent, requestCode);
        }

        // The transition is overridden right after the start call so that it applies to this
        // switch. finish runs last, so the caller leaves the stack only after the new activity has
        // been launched.
        from.overridePendingTransition(inAnim, outAnim);
        if (finishActivity) {
            from.finish();
        }
    }

    public static void next(Activity from, Class<?> to, Intent intent) {
        next(from, to, intent, R.anim.activity_start_in, R.anim.activity_start_out);
    }

    public static void next(Activity from, Class<?> to, Intent intent, int inAnim, int outAnim) {
        // Reuses the caller's Intent and only sets its target class, so any extras and flags it
        // already carries are kept. This path never asks for a result and never finishes the
        // caller.
        intent.setClass(from, to);
        from.startActivity(intent);
        from.overridePendingTransition(inAnim, outAnim);
    }

    //回退

    public static void goBack(Activity activity) {
        goBack(activity, R.anim.activity_exit_out, R.anim.activity_exit_in);
    }

    public static void goBack(Activity activity, int inAnim, int outAnim) {
        // On API 21 and above, finishAfterTransition lets a shared-element return transition play
        // before the activity closes; older versions simply finish. The transition override
        // follows in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.finishAfterTransition();
        } else {
            activity.finish();
        }
        activity.overridePendingTransition(inAnim, outAnim);
    }

    public static void goBackWithResult(Activity activity, int result, Bundle bundle) {
        goBackWithResult(activity, result, bundle, R.anim.activity_exit_out, R.anim.activity_exit_in);
    }

    public static void goBackWithResult(Activity activity, int result, Bundle bundle, int inAnim, int outAnim) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // setResult must come before finish so the result reaches the activity that started this
        // one for a result. An empty Intent is still sent when bundle is null.
        activity.setResult(result, intent);
        activity.finish();
        activity.overridePendingTransition(inAnim, outAnim);
    }

    public static void backActivityWithClearTop(Activity from, Class<?> to) {
        backActivityWithClearTop(from, to, null, R.anim.activity_exit_out, R.anim.activity_exit_in);
    }

    public static void backActivityWithClearTop(Activity from, Class<?> to, Bundle bundle) {
        backActivityWithClearTop(from, to, bundle, R.anim.activity_exit_out, R.anim.activity_exit_in);
    }

    public static void backActivityWithClearTop(Activity from, Class<?> to, Bundle bundle, int inAnim, int outAnim) {
        Intent intent = new Intent(from, to);
        // setFlags replaces all flags with CLEAR_TOP. If the target is already in the task, the
        // activities above it are removed and it comes to the front instead of a new copy being
        // stacked. The caller is not finished explicitly here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        from.startActivity(intent);
        from.overridePendingTransition(inAnim, outAnim);
    }

}
