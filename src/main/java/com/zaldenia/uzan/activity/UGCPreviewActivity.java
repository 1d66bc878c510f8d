/*
 * Previews a user post: it reads the "param" intent extra as a URL, keeps its last path segment,
 * requests the post with that value and fills a cover image, a title and an HTML body.
 * trySetupData offsets the title bar, configures the WebView before any content arrives, checks
 * the extra and then calls loadPreview; an empty extra or an empty last segment closes the screen
 * before any request is made. The request runs on the IO scheduler and its result is handled on
 * the main thread, where missing data also closes the screen. The body has its HTML comments
 * removed and is wrapped in a head with two stylesheets and an article div before loading.
 */
package com.zaldenia.uzan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.net.RequestAPI;
import com.zaldenia.uzan.utils.GlideUtils;
import com.eshare.eshare.ImagePagerActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.lib.BaseActivity;
import net.eldazo.lib.mvp.IContract;

/**
 * UGC预览Activty
 */
@Layout(id = R.layout.activity_ugcpreview)
public class UGCPreviewActivity extends BaseActivity {
    /**
     * Last path segment of the incoming URL; set just before loadPreview, which passes it as the
     * request argument.
     */
    String param;
    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.articleDetailWebView)
    WebView articleDetailWebView;
    @BindView(R.id.articleDetailCoverImg)
    ImageView articleDetailCoverImg;
    @BindView(R.id.articleDetailContentTitle)
    TextView articleDetailContentTitle;//资讯标题

    @Override
    protected IContract.IPresenter getPresenter(IRetrofitService service) {
        return null;
    }

    @Override
    protected void trySetupData() {
        //为标题栏留出状态栏高度的顶部偏移
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bar.getLayoutParams();
        lp.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        bar.setLayoutParams(lp);

        //初始化WebView
        initWebView();

        // A missing or empty extra sends the user back and stops setup, so no request is made.
        String paramUrl = getIntent().getStringExtra("param");
        if (TextUtils.isEmpty(paramUrl)) {
            ActivityUtil.goBack(this);
            return;
        }

        //取链接最后一段作为参数
        int lastSlash = paramUrl.lastIndexOf("/");
        String lastSegment = paramUrl.substring(lastSlash + 1);
        if (TextUtils.isEmpty(lastSegment)) {
            ActivityUtil.goBack(this);
            return;
        }

        this.param = lastSegment;
        //请求预览内容
        loadPreview();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * 获取预览内容
     */
    private void loadPreview() {
        // The request is subscribed on Schedulers.io and observed on the main thread because the
        // callbacks update views.
        RequestAPI.getInstance(this).buildService().previewUgcEdit(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Result<CircleInfo>>(this, true) {

                    @Override
                    public void addonSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(Result<CircleInfo> r) {
                        // Null data closes the screen without filling any view.
                        if (r.getData() == null) {
                            ActivityUtil.goBack(UGCPreviewActivity.this);
                        } else {
                            //封面图片
                            String overPics = r.getData().getOverPics();
                            // With a cover URL the image is loaded fitted to width, with
                            // default_error as fallback, and a tap opens it in ImagePagerActivity;
                            // without one the image view is set to GONE and takes no space.
                            if (!StringUtil.isEmpty(overPics)) {
                                GlideUtils.loadIntoUseFitWidth(UGCPreviewActivity.this.curContext(), overPics, R.drawable.default_error, articleDetailCoverImg);

                                // The one-item list is captured by the click lambda; the cast to
                                // Serializable works because ArrayList implements it, and index 0
                                // opens that single image.
                                List<String> urls = new ArrayList<>();
                                urls.add(overPics);
                                articleDetailCoverImg.setOnClickListener(view -> {
                                    //点击跳转新界面显示全部图片
                                    Intent intent = new Intent(UGCPreviewActivity.this.getContext(), ImagePagerActivity.class);
                                    intent.putExtra("image_urls", (Serializable) urls);
                                    intent.putExtra("image_index", 0);
                                    UGCPreviewActivity.this.curActivity().startActivity(intent);
                                });
                            } else {
                                articleDetailCoverImg.setVisibility(View.GONE);
                            }

                            //标题内容
                            String title = r.getData().getTitle();
                            // An empty title leaves the text view with whatever text the layout
                            // gave it.
                            if (!TextUtils.isEmpty(title)) {
                                articleDetailContentTitle.setText(title);
                            }

                            //Html内容
                            String content = stripHtml(r.getData().getContent());
                            if (!TextUtils.isEmpty(content)) {
                                final String headHtml = "<head>"
                                        + "<link href=\"https://cdn.sample-site.example/regular/css/reset.css\" type=\"text/css\" rel=\"stylesheet\">"
                                        + "<link href=\"https://cdn.sample-site.example/regular/css/editor-reg.css\" type=\"text/css\" rel=\"stylesheet\">"
                                        + "</head>";
                                final String bodyHtml = "<body><div class=\"article\">" + content + "</div></body>";
                                final String html = headHtml + bodyHtml;
                                // A null base URL makes the page's base about:blank, so relative
                                // links inside the content do not resolve against any site, while
                                // the absolute stylesheet links still load.
                                articleDetailWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                            }
                        }
                    }

                    @Override
                    public void onError(String e) {

                    }
                });
    }

    /**
     * 使用正则表达式去除Html中的注释
     */
    final String stripHtml(String source) {
        // The non-greedy .*? removes each comment separately: "a<!--x-->b<!--y-->c" becomes "abc";
        // because . does not match line breaks, a comment spanning several lines is left in place.
        String regEx = "<!--.*?-->";
        return source.replaceAll(regEx, "");
    }

    /**
     * 初始化webview，加载内容
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        // 得到设置属性的对象
        WebSettings settings = articleDetailWebView.getSettings();
        //设置支持JavaScript脚本
        settings.setJavaScriptEnabled(true);
        // DOM storage is enabled alongside JavaScript for scripts in the loaded content.
        settings.setDomStorageEnabled(true);

        //JavaScript回调
        articleDetailWebView.setWebChromeClient(new WebChromeClient() {
        });

        //页面内的链接交给系统浏览器打开
        articleDetailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation inside the WebView is turned into an ACTION_VIEW intent for
                // another app, and returning true stops the WebView from loading that URL itself.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page load the WebView is reset to full width and wrap-content height;
                // these are LinearLayout params, so they match a LinearLayout parent.
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        });

        //设置WebView排版方式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //WebView默认会显示垂直滚动条和水平滚动条，以下是不显示的方法
        articleDetailWebView.setVerticalScrollBarEnabled(false);
        // Scrollbar overlay flags are turned off along with both scrollbars.
        articleDetailWebView.setVerticalScrollbarOverlay(false);
        articleDetailWebView.setHorizontalScrollBarEnabled(false);
        articleDetailWebView.setHorizontalScrollbarOverlay(false);

    }

    @OnClick(R.id.back)
    @Override
    public void onClick(View view) {
        // Only the back id is routed here, and it leaves the screen through ActivityUtil.goBack.
        switch (view.getId()) {
            case R.id.back:
                ActivityUtil.goBack(this);
                break;
        }
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }
}
