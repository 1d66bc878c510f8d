/*
 * Shows either a web page or a plain text message inside a single WebView, chosen by the extras of
 * the launching intent. onCreate() stores the extras bundle and configures the WebView's settings,
 * picking a default zoom from the screen density. It then loads the "url" extra if it is not
 * empty, or otherwise renders the "result" extra as a small HTML page. initNavigationBar() reads
 * the "title" extra from the same stored bundle and shows it on a transparent bar.
 */
package com.zaldenia.uzan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.base.NBBaseActivity;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.StringUtil;
import net.eldazo.lib.mvp.IContract;

@Layout(id = R.layout.activity_web_view)
public class WebViewActivity extends NBBaseActivity {

    @BindView(R.id.webViewWV)
    WebView webViewWV;         //webview控件
    /**
     * Extras of the launching intent, kept so initNavigationBar() can read the title from the same
     * bundle.
     */
    private Bundle mBundle;
    String url;
    String result;

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void onCreate() {
        // The bundle is dereferenced at once, so this activity must be started with extras.
        mBundle = getIntent().getExtras();
        url = mBundle.getString("url");
        result = mBundle.getString("result");
        WebSettings webSettings = webViewWV.getSettings();//获得webview的websettings对象
        /*
         * setJavaScriptCanOpenWindowsAutomatically 让JavaScript可以自动打开windows
         */
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //使用宽视口
        webSettings.setUseWideViewPort(true);
        //此设置告诉WebView加载一个网页，但已经进行了缩小以适应屏幕缩放
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDisplayZoomControls(true);       //显示缩放控件

        webSettings.setJavaScriptEnabled(false);        //禁用JavaScript

        /*
         * setAllowFileAccess 启用或禁止WebView访问文件数据
         */
        webSettings.setAllowFileAccess(true);           //设置可以访问文件
       /*
       * setBuiltInZoomControls 设置屏幕缩放控件
       * setSupportZoom 设置支持缩放
       */
        webSettings.setBuiltInZoomControls(false);      //不使用内置缩放控件
        webSettings.setSupportZoom(true);               //支持缩放
       /* 下面的代码是判断程序运行在那种屏幕密度上，
        *为WebView设置相关的加载策略
        */
        DisplayMetrics metrics = new DisplayMetrics();//DisplayMetrics类本身不提供特殊的功能，只持久化四个公共变量， 用来描述显示的一般信息
        //densityDpi 该值为当前屏幕的dpi（像素密度）
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        // High, extra-high and TV densities get FAR, low gets CLOSE, and medium plus every other
        // value get MEDIUM. For example, densityDpi 480 matches no branch and falls to MEDIUM.
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
            /*
             * 设置WebView的显示模式
             */
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // An empty url string is treated like a missing one, so the result text is shown instead.
        if (StringUtil.isNotEmpty(url)) {
            webViewWV.loadUrl(url);             //载入网页Url
            //return true不会跳到浏览器。
            webViewWV.setWebViewClient(new WebViewClient() {                    //重写网页加载事件
                // Loading the link in this same view and returning true keeps followed links
                // inside the WebView rather than handing them to another app.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);      //使用当前WebView加载界面
                    return true;
                }
            });
        } else {
            // result is inserted into the markup as is, with 60px paragraph text; a null result
            // renders as the word null.
            String data = "<head><style>body{margin:2%;} p{font-size:60px;}</style></head><body><p>" + result + "</p></body>";
            webViewWV.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void initNavigationBar() {
        String title = mBundle.getString("title");
        // A missing title becomes an empty string, so the bar shows nothing rather than null.
        title = TextUtils.isEmpty(title) ? "" : title;
        setNavigationTitle(title, R.drawable.back_black);
        setNavigationBarColor(getResources().getColor(R.color.transparent));
    }

    @Override
    protected IContract.IPresenter getPresenter(IRetrofitService retrofitService) {
        // Returns null, so this screen has no presenter.
        return null;
    }
}
