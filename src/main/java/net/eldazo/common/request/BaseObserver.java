/*
 * Adapts an RxJava Observer for requests. onSubscribe may show a loading dialog, then hands the
 * Disposable to addonSubscribe. onNext and onError each close the dialog before calling onSuccess
 * or onError(String), and onComplete only closes it. Failures are turned into short user messages
 * by exception type, and converter prefixes are stripped from IO messages.
 */
package net.eldazo.common.request;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import net.eldazo.common.tool.LoadingDialog;

import retrofit2.HttpException;

/**
 * Request observer: every value goes to onSuccess unfiltered (a non-200 statusCode included),
 * every failure to onError(String) with a message fit for a toast.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * Prefix that FsonResponseBodyConverter puts before its failure messages.
     */
    private static final String CONVERTER_PREFIX = "错误信息：";

    private final Context mContext;
    private final boolean mShowLoading;
    private LoadingDialog mLoadingDialog;

    public BaseObserver(Context context, boolean showLoading) {
        this.mContext = context;
        this.mShowLoading = showLoading;
    }

    public abstract void addonSubscribe(Disposable d);

    public abstract void onSuccess(T t);

    public abstract void onError(String message);

    @Override
    public void onSubscribe(Disposable d) {
        showLoading();
        // The Disposable reaches the subclass after the dialog is shown, so the subclass can keep
        // it and dispose the request.
        addonSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        // The dialog is hidden on each value, so it is closed before the subclass uses the result.
        hideLoading();
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        onError(describe(e));
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    /**
     * Only for an activity that is still alive, and only on the main thread.
     */
    private void showLoading() {
        if (!mShowLoading || !(mContext instanceof Activity)) return;
        Activity activity = (Activity) mContext;
        if (activity.isFinishing() || Looper.myLooper() != Looper.getMainLooper()) return;
        // One dialog per observer, created on the first show and reused after that.
        if (mLoadingDialog == null) mLoadingDialog = new LoadingDialog(activity);
        mLoadingDialog.loading("加载中…");
    }

    private void hideLoading() {
        // Does nothing when no dialog was ever made, for example for a non-activity context or
        // with showLoading false.
        if (mLoadingDialog != null) mLoadingDialog.done();
    }

    private static String describe(Throwable e) {
        // Checks run from most specific: HTTP status, then timeout, then unknown host or refused
        // connection. A 502, for example, gives the server-error text with 502 inside the
        // brackets.
        if (e instanceof HttpException) {
            return "服务器异常（" + ((HttpException) e).code() + "），请稍后重试";
        }
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return "网络连接失败，请检查网络";
        }
        String msg = e.getMessage();
        if (e instanceof IOException && msg != null) {
            // "错误信息：，错误信息：<server message>" keeps only the server message.
            int i = msg.lastIndexOf(CONVERTER_PREFIX);
            // lastIndexOf keeps only the text after the last prefix, so stacked prefixes leave
            // just the innermost message.
            if (i >= 0) msg = msg.substring(i + CONVERTER_PREFIX.length());
        }
        // An empty, blank or literal "null" message falls back to a generic text, worded for
        // network failure when the error is an IOException.
        if (msg == null || msg.trim().isEmpty() || "null".equals(msg)) {
            return e instanceof IOException ? "网络请求失败，请稍后重试" : "请求失败，请稍后重试";
        }
        return msg;
    }
}
