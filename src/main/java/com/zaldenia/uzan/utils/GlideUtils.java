/*
 * Loads images into ImageViews through Glide and makes blurred bitmaps from screen captures or
 * drawables. The glideLoad overloads differ only in the lifecycle owner passed to Glide.with. Each
 * of them returns silently when that owner or the view is null or unusable, and uses one default
 * option set when none is given. The onRoundImage and onCircleHeader overloads build their own
 * options with a GlideRoundTransform or a circle crop. capture, drawableToBitmap and getBitmap
 * each draw a bitmap and pass it to blurBitmap, which shrinks it to a tenth of the screen size,
 * blurs it with RenderScript and recycles the bitmap it was given.
 */
package com.zaldenia.uzan.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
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
import com.zaldenia.uzan.R;

import java.io.File;

import net.eldazo.common.util.ScreenUtils;

/**
 * class::Glide 工具类
 */

public class GlideUtils {

    /**
     * Passes null options so the four-argument overload applies its default set: memory cache on,
     * resource disk caching, and the same drawable as placeholder and error image.
     */
    public static void glideLoad(Context context, String url, ImageView imageView) {
        glideLoad(context, url, imageView, null);
    }

    /**
     * Given options are used as they are, with nothing from the default set merged in, so a caller
     * who wants a placeholder must set one.
     */
    public static void glideLoad(Context context, String url, ImageView imageView, RequestOptions options) {
        if (context == null) {
            return;
        }
        if (imageView == null) {
            return;
        }
        if (options == null) {
            options = new RequestOptions()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.certification_qzx)
                    .error(R.drawable.certification_qzx);
        }
        Glide.with(context).load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * An Activity argument resolves to this overload rather than the Context one because Activity
     * is the more specific type, so it also gets the destroyed check below.
     */
    public static void glideLoad(Activity context, String url, ImageView imageView) {
        glideLoad(context, url, imageView, null);
    }

    /**
     * Glide.with throws for a destroyed Activity, so a load that arrives after the screen is
     * closed is dropped here instead.
     */
    public static void glideLoad(Activity context, String url, ImageView imageView, RequestOptions options) {
        if (context == null || context.isDestroyed()) {
            return;
        }
        if (imageView == null) {
            return;
        }
        if (options == null) {
            options = new RequestOptions().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.certification_qzx)
                    .error(R.drawable.certification_qzx);
        }
        Glide.with(context).load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * A fragment that is not attached has no Activity, and Glide.with(fragment) would throw for
     * it, so such calls are ignored.
     */
    public static void glideLoad(Fragment fragment, String url, ImageView imageView, RequestOptions options) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        if (imageView == null) {
            return;
        }
        if (options == null) {
            options = new RequestOptions().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.certification_qzx)
                    .error(R.drawable.certification_qzx);
        }
        Glide.with(fragment).load(url)
                .apply(options)
                .into(imageView);
    }

    public static void glideLoad(Fragment fragment, String url, ImageView imageView) {
        glideLoad(fragment, url, imageView, null);
    }

    /**
     * 设置图片圆角角度
     *
     * @param url                   图片url
     * @param imageView             imageview
     */
    @SuppressLint("CheckResult")
    public static void onRoundImage(Context context, String url, ImageView imageView) {
        // The chained result is discarded; this works because these RequestOptions setters change
        // and return the same instance, which is why CheckResult is suppressed.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.ic_placeholder)
                .transform(new GlideRoundTransform(context, 6));
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    @SuppressLint("CheckResult")
    public static void onRoundImage(Context context, String url, ImageView imageView, int roundingRadius) {
        // Unlike the other onRoundImage overloads, this one checks for a null context. error(null)
        // leaves it with no error drawable, so a failed load shows no fallback image.
        if (context == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(null)
                .transform(new GlideRoundTransform(context, roundingRadius));
        GlideApp.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    @SuppressLint("CheckResult")
    public static void onRoundImage(Context context, File file, ImageView imageView, int roundingRadius) {
        RequestOptions requestOptions = new RequestOptions();
        // A radius of zero or less falls back to 6: for example 0 becomes 6, while 10 is passed on
        // as 10.
        requestOptions.skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.certification_qzx)
                .transform(new GlideRoundTransform(context, roundingRadius <= 0 ? 6 : roundingRadius));
        Glide.with(context)
                .asDrawable()
                .load(file)
                .apply(requestOptions)
                .into(imageView);
    }

    @SuppressLint("CheckResult")
    public static void onRoundImage(Context context, String url, ImageView imageView, Drawable drawable) {
        RequestOptions requestOptions = new RequestOptions();
        // The caller's drawable serves as both placeholder and error image.
        requestOptions.skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(drawable)
                .error(drawable)
                .transform(new GlideRoundTransform(context, 6));
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置图片圆角角度
     *
     * @param url                   图片url
     * @param imageView             imageview
     * @param width                 宽
     * @param height                高
     */
    @SuppressLint("CheckResult")
    public static void onRoundImage(Context context, String url, ImageView imageView, int width, int height) {
        RequestOptions requestOptions = new RequestOptions();
        // override makes Glide decode at width by height instead of the view's measured size, and
        // the rounding is applied to that decoded image.
        requestOptions.skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.certification_qzx)
                .transform(new GlideRoundTransform(context, 6))
                .override(width, height);
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void onCircleHeader(Context context, String url, ImageView imageView) {
        // No disk cache strategy is set here, so Glide's own default applies. A failed load shows
        // the xq_100 drawable inside the same circle crop.
        GlideApp.with(context)
                .asDrawable()
                .load(url)
                .skipMemoryCache(false)
                .circleCrop()
                .error(R.drawable.xq_100)
                .into(imageView);
    }

    public static void onCircleHeader(Context context, int resourceId, ImageView imageView) {
        GlideApp.with(context)
                .asDrawable()
                .load(resourceId)
                .skipMemoryCache(false)
                .circleCrop()
                .error(R.drawable.xq_100)
                .into(imageView);
    }

    public static void onCircleHeader(Context context, File file, ImageView imageView) {
        GlideApp.with(context)
                .asDrawable()
                .load(file)
                .skipMemoryCache(false)
                .circleCrop()
                .error(R.drawable.xq_100)
                .into(imageView);
    }

    public static void loadIntoUseFitWidth(Context context, String imageUrl, int defaultImage, ImageView imageView) {

        RequestOptions requestOptions = new RequestOptions();
        // Limiting the decode to the screen size and then applying fitCenter scales the image to
        // fit within the screen while keeping its aspect ratio.
        requestOptions.skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(defaultImage)
                .override(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context))
                .fitCenter();
        GlideApp.with(context)
                .load(imageUrl)
                .apply(requestOptions)
                .into(imageView);
    }

    public static Bitmap capture(Activity activity) {
        //获得存放屏幕界面的view
        View dView = activity.getWindow().getDecorView();
        // The drawing cache stays enabled after this call, and the whole decor view, including
        // system bar areas, is captured.
        dView.setDrawingCacheEnabled(true);
        //获得当前界面状态图片
        Bitmap screenBitmap = activity.getWindow().getDecorView().getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
        //给图片加模糊效果
        return blurBitmap(activity, screenBitmap, 25.0f/*模糊系数*/, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity));
    }

    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        // A drawable reporting no positive width or height gets a screen-sized bitmap. Opaque drawables use
        // RGB_565, all others ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth() <= 0 ? ScreenUtils.getScreenWidth(context) : drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight() <= 0 ? ScreenUtils.getScreenHeight(context) : drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);

        // The drawable is drawn at its intrinsic size from the top-left corner, and the result is
        // then blurred and shrunk to a tenth of the screen.
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return blurBitmap(context, bitmap, 25/*模糊系数*/, ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
    }

    /**
     * 获取对话框背景图片
     *
     * @param activity
     * @param v      dialog的背景View view
     * @return 模糊后的图片，截图失败时为null
     */
    public static Bitmap getBitmap(Activity activity, View v) {
        View dView = activity.getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        // buildDrawingCache forces the cache to be rendered now, so getDrawingCache returns the
        // current frame rather than one from earlier.
        dView.buildDrawingCache();
        Bitmap screenBitmap = dView.getDrawingCache();
        // When no cache can be built, the method returns null, as its Javadoc states.
        if (screenBitmap == null) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.shap_trans_white);
            drawableToBitmap(activity, drawable);
            return screenBitmap;
        }
        // 按View在屏幕上的位置裁剪截图
        int width = v.getWidth();
        int height = v.getHeight();
        // A view that has not been measured yet reports zero, so its size falls back to the full
        // screen, for example width 0 becomes the screen width.
        if (width == 0) {
            width = ScreenUtils.getScreenWidth(activity);
        }
        if (height == 0) {
            height = ScreenUtils.getScreenHeight(activity);
        }
        // 获取View在屏幕上的坐标
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Bitmap.createBitmap throws IllegalArgumentException when the rectangle runs past the
        // capture, so the view's on-screen box must lie inside the window.
        screenBitmap = Bitmap.createBitmap(screenBitmap, location[0], location[1],
                width, height);
        //给图片加模糊效果
        return blurBitmap(activity, screenBitmap, 25/*模糊系数*/, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity));
    }

    //图片模糊化处理
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int screenWidthPixIn, int screenHeightPixIn) {
        // The output is always a tenth of the screen size, whatever the input's size or aspect
        // ratio: a 1080 by 1920 screen gives 108 by 192 after truncation.
        double screenWidthPix = 0.1 * screenWidthPixIn, screenHeightPix = 0.1 * screenHeightPixIn;
        //第一步：生成输出Bitmap
        //将原始bm缩放到屏幕尺寸的1/10，可以提高性能
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) screenWidthPix, (int) screenHeightPix, false);

        // A second bitmap of the same size and config receives the blur result, while the scaled
        // bitmap feeds the input allocation.
        Bitmap outputBitmap = Bitmap.createBitmap(scaledBitmap);

        //第二步：初始化RenderScript
        RenderScript rs = RenderScript.create(context);

        //第三步：用输入和输出Bitmap创建Allocation
        Allocation input = Allocation.createFromBitmap(rs, scaledBitmap);
        Allocation output = Allocation.createFromBitmap(rs, outputBitmap);

        //第四步：创建Intrinsic类型的脚本，这里用高斯模糊ScriptIntrinsicBlur
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //第五步：设置模糊程度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25 only, and throws outside that
            // range; the callers here pass 25.
            scriptIntrinsicBlur.setRadius(radius);
        }

        //第六步：设置输入Allocation
        scriptIntrinsicBlur.setInput(input);

        //第七步：执行脚本，结果写入输出Allocation
        scriptIntrinsicBlur.forEach(output);

        //第八步：复制数据到输出Bitmap
        output.copyTo(outputBitmap);

        //释放资源
        bitmap.recycle();
        // Destroying the RenderScript context frees the native resources behind both allocations.
        // The caller's bitmap has been recycled just above, so callers must not draw or reuse it
        // after this method returns.
        rs.destroy();
        return outputBitmap;
    }
}
