/*
 * Static helpers that load images into ImageViews through Glide, plus helpers that grab the window
 * as a bitmap and blur it. Each loader builds a RequestOptions for caching, a placeholder and
 * error drawable (mostly R.drawable.certification_qzx) and sometimes a corner, circle or fit
 * transform. It then binds the request to the given Context, Activity or Fragment with Glide.with,
 * and into(imageView) starts the asynchronous load. getBitmap cuts a view's area out of the
 * activity's decor-view drawing cache and hands it to blurBitmap, which runs a RenderScript blur.
 * No state is kept between calls.
 */
package net.eldazo.common.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import net.eldazo.common.R;

/**
 * glide自定义配置工具
 */
public class GlideUtils {


    /**
     * Passes null options, so the four-argument overload falls back to its default RequestOptions.
     */
    public static void glideLoad(Context context, String url, ImageView imageView) {
        glideLoad(context, url, imageView, null);
    }

    /**
     * Returns without loading when context or imageView is null. A caller that passes its own
     * options gets none of the default caching or placeholder settings unless it sets them itself.
     */
    public static void glideLoad(Context context, String url, ImageView imageView, RequestOptions options) {
        if (context == null) {
            return;
        }
        if (imageView == null) {
            return;
        }
        if (options == null) {
            // DiskCacheStrategy.RESOURCE stores only the decoded result on disk, not the original
            // download, and skipMemoryCache(false) keeps the memory cache in use.
            options = new RequestOptions()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.certification_qzx) // 设置占位符
                    .error(R.drawable.certification_qzx);// 设置异常占位符
        }
        // into() starts the load and replaces any earlier Glide request on the same view, so a
        // reused view shows only the latest url.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }


    public static void glideLoad(Activity activity, String url, ImageView imageView) {
        glideLoad(activity, url, imageView, null);
    }

    /**
     * Glide.with throws for a destroyed activity, so the isDestroyed check stops a late call from
     * crashing. Activity.isDestroyed needs API 17.
     */
    public static void glideLoad(Activity activity, String url, ImageView imageView, RequestOptions options) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (imageView == null) {
            return;
        }
        if (options == null) {
            options = new RequestOptions()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.certification_qzx) // 设置占位符
                    .error(R.drawable.certification_qzx);// 设置异常占位符
        }
        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(imageView);
    }


    /**
     * A fragment whose getActivity() is null is not attached, and Glide.with(fragment) cannot bind
     * to it, so the load is skipped.
     */
    public static void glideLoad(Fragment fragment, String url, ImageView imageView, RequestOptions options) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        if (imageView == null) {
            return;
        }
        if (options == null) {
            options = new RequestOptions()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.certification_qzx) // 设置占位符
                    .error(R.drawable.certification_qzx);// 设置异常占位符
        }
        Glide.with(fragment)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Defaults the options to null, which selects the fragment overload's built-in RequestOptions.
     */
    public static void glideLoad(Fragment fragment, String url, ImageView imageView) {
        glideLoad(fragment, url, imageView, null);
    }


    /**
     * 圆角加载
     */
    @SuppressLint("CheckResult")
    public static void onRoundImage(Context context, String url, ImageView imageView) {
        // Unlike glideLoad, the round and circle loaders check neither context nor imageView for
        // null, and they skip the memory cache.
        RequestOptions requestOptions = new RequestOptions();
        // The chained calls change requestOptions itself and their return value is dropped, which
        // is why the CheckResult lint is suppressed. The radius handed to GlideRoundTransform is
        // fixed at 6 here.
        requestOptions
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.certification_qzx) // 设置占位符
                .error(R.drawable.certification_qzx)// 设置异常占位符
                .transform(new GlideRoundTransform(context, 6));
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 圆角加载
     *
     * @param r 圆角大小
     */
    @SuppressLint("CheckResult")
    public static void onRoundImage(Context context, String url, ImageView imageView, int r) {
        RequestOptions requestOptions = new RequestOptions();
        // A radius r of zero or below falls back to 6: r = 0 gives 6, r = -3 gives 6, r = 12 gives
        // 12.
        requestOptions
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.certification_qzx) // 设置占位符
                .error(R.drawable.certification_qzx)// 设置异常占位符
                .transform(new GlideRoundTransform(context, r <= 0 ? 6 : r));
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 圆角加载
     *
     * @param r 圆角大小
     */
    @SuppressLint("CheckResult")
    public static void onRoundImage(Context context, File url, ImageView imageView, int r) {
        // Same options as the String overload, but Glide reads the image from the local File.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.certification_qzx) // 设置占位符
                .error(R.drawable.certification_qzx)// 设置异常占位符
                .transform(new GlideRoundTransform(context, r <= 0 ? 6 : r));
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }


    /**
     * 圆角加载
     */
    @SuppressLint("CheckResult")
    public static void onRoundImage(Context context, String url, ImageView imageView,
                                    Drawable errorDrawable) {
        RequestOptions requestOptions = new RequestOptions();
        // The caller's errorDrawable serves as both the placeholder and the error image, in place
        // of the shared resource.
        requestOptions
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(errorDrawable) // 设置占位符
                .error(errorDrawable)// 设置异常占位符
                .transform(new GlideRoundTransform(context, 6));
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    @SuppressLint("CheckResult")
    public static void onRoundImage(Context context, String url, ImageView imageView, int width, int height) {
        RequestOptions requestOptions = new RequestOptions();
        // override makes Glide decode at width × height pixels instead of sizing from the
        // ImageView; the corner radius stays at 6.
        requestOptions
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.certification_qzx) // 设置占位符
                .error(R.drawable.certification_qzx)// 设置异常占位符
                .transform(new GlideRoundTransform(context, 6))
                .override(width, height);
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 圆形头像加载
     */
    public static void onCircleHeader(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions();
        // circleCrop scales the image to fill a square and keeps only the centred circle.
        requestOptions
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.certification_qzx) // 设置占位符
                .error(R.drawable.certification_qzx)// 设置异常占位符
                .circleCrop();
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }


    /**
     * 圆形头像加载
     */
    public static void onCircleHeaderWithCache(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions();
        // DiskCacheStrategy.ALL keeps both the original data and the transformed result on disk,
        // and skipMemoryCache is left at its default. Repeat loads of the same url can therefore
        // be served from cache.
        requestOptions
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.certification_qzx) // 设置占位符
                .error(R.drawable.certification_qzx)// 设置异常占位符
                .circleCrop();
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }


    /**
     * 圆形头像加载
     */
    public static void onCircleHeader(Context context, int imageid, ImageView imageView) {
        // imageid is loaded as an Android resource id rather than a url.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.certification_qzx) // 设置占位符
                .error(R.drawable.certification_qzx)// 设置异常占位符
                .circleCrop();
        Glide.with(context)
                .asDrawable()
                .load(imageid)
                .apply(requestOptions)
                .into(imageView);
    }


    /**
     * 圆形加载
     */
    public static void onCircleHeader(Context context, File url, ImageView imageView) {
        // Circle-cropped load of a local File, with the same caching as the url version.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.certification_qzx) // 设置占位符
                .error(R.drawable.certification_qzx)// 设置异常占位符
                .circleCrop();
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 缩放居中
     */
    public static void loadIntoUseFitWidth(Context context, String url, int imageid, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions();
        // override caps decoding at screen width × height and fitCenter keeps the aspect ratio
        // inside that box. On a 1080×1920 screen a 2000×1000 image scales by min(1080/2000,
        // 1920/1000) = 0.54 to 1080×540.
        requestOptions.skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(imageid) // 设置占位符
                .error(imageid)// 设置异常占位符
                .override(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context))
                .fitCenter();
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Returns the decor view's drawing cache, the window as last drawn, and leaves caching enabled
     * afterwards. The result can be null.
     */
    public static Bitmap capture(Activity activity) {
        View dView = activity.getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        return dView.getDrawingCache();
    }

    /**
     * Screenshots the window, crops the rectangle that view covers using its on-screen position
     * and size, then blurs it. Bitmap.createBitmap throws if that rectangle runs past the
     * screenshot, for example for a view partly off screen, and the exception reaches the caller.
     */
    public static Bitmap getBitmap(Activity activity, View view) throws Exception {
        //先截屏
        Bitmap screenBitmap = null;
        View dView = activity.getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        screenBitmap = dView.getDrawingCache();
        //再切图
        if (screenBitmap != null) {
            int width = view.getWidth();
            int height = view.getHeight();

            int[] location = new int[2];
            view.getLocationOnScreen(location);

            int screenWidth = ScreenUtils.getScreenWidth(activity);
            int screenHeigth = ScreenUtils.getScreenHeight(activity);
            // 25 is the largest radius ScriptIntrinsicBlur accepts. The cropped bitmap is scaled
            // to screen size and recycled inside blurBitmap.
            return blurBitmap(activity, Bitmap.createBitmap(screenBitmap, location[0], location[1], width, height), 25, screenWidth, screenHeigth);
        }
        return screenBitmap;
    }

    /**
     * 高斯模糊
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context, Bitmap map, float radius, int dstWidth, int dstHeight) {
        // The scaled copy is the blur input. modelMap, a copy of it, gives the output allocation
        // the same size and pixel config.
        Bitmap scaleMap = Bitmap.createScaledBitmap(map, dstWidth, dstHeight, false);
        //先缩放，在生成一个出口的位图
        Bitmap modelMap = Bitmap.createBitmap(scaleMap);
        RenderScript renderScript = RenderScript.create(context);
        /**
         * 第二个参数：每个像素4个通道，每个通道值数值为8bit数值范围为0-255
         */
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.
                create(renderScript, Element.U8_4(renderScript));
        /**
         * 负责把数据放入到renderScript里这个缓存区里。
         */
        Allocation in = Allocation.createFromBitmap(renderScript, scaleMap);
        Allocation out = Allocation.createFromBitmap(renderScript, modelMap);
        //设置模糊半径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // ScriptIntrinsicBlur accepts radii in (0, 25]; values outside that range throw.
            scriptIntrinsicBlur.setRadius(radius);
        }
        scriptIntrinsicBlur.setInput(in);
        // forEach writes the blurred pixels into out, and copyTo moves them into modelMap, which
        // is returned.
        scriptIntrinsicBlur.forEach(out);
        out.copyTo(modelMap);
        // The caller's input bitmap is recycled, so it must not be drawn or reused after this
        // call. The RenderScript context is destroyed, so every call creates and frees its own.
        map.recycle();
        renderScript.destroy();
        return modelMap;
    }

}
