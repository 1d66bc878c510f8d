/*
 * A WebView that notifies a listener after each draw pass, so the caller can react when the
 * rendered content may have changed. The listener is supplied with setOnContentChangeListener and
 * is called without a null check, so it must be set before the view first draws.
 */
package com.zaldenia.uzan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NoScrollWebView extends WebView {

	private onContentChangeListener onContentChangeListener = null;
	private static final int MSG_CONTENT_CHANGE = 1;

	public interface onContentChangeListener {

		public void onContentChange();
	}
	public NoScrollWebView(Context context) {
		super(context);
	}

	public NoScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public NoScrollWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("NewApi")
	public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		// The four-argument super constructor is absent on older platform versions, and the lint
		// suppression covers that call.
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public void setOnContentChangeListener(onContentChangeListener onContentChangeListener) {
		this.onContentChangeListener = onContentChangeListener;
	}

	private int lastContentHeight = 0;
	private int lastViewHeight = 0;
	private boolean isRendered = false;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Runs after super.onDraw, so the listener sees the frame already painted, and it fires on
		// every redraw, including those where nothing changed.
		onContentChangeListener.onContentChange();
	}
}
