/*
 * Shows a grid of picked images with a trailing add button and reports add, tap and delete actions
 * through OnMultiImageSelect. addPicture inflates a cell per image, gives it a generated long key,
 * and stores the cell in imageArrMap and the image (Uri or path) in imageFileMap under that key;
 * the same key is set on the cell's image and delete icon so clicks can find both entries. After
 * every add, delete or clear, onRemoveAddView moves the add button to the end, or drops it once
 * the child count reaches mImageMaxLength. The private static helpers decode, downscale and rotate
 * bitmaps by EXIF orientation.
 */
package com.zaldenia.uzan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldenia.uzan.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.common.util.UIUtil;

/**
 * 多图选择，图片显示
 */

public class PhotoView extends GridLayout implements View.OnClickListener{

    private Context mContext;
    private int mImageSize = 0;
    private int mMargin;
    private int mImageMaxLength = 9;
    private View mAddView;
    /**
     * Cell view per key; its size is the image count checked against mImageMaxLength.
     */
    private ArrayMap<Long,View> imageArrMap = new ArrayMap<>();     //存放添加的图片
    /**
     * Image per key, either a Uri or an object whose toString() is a file path; kept in step with
     * imageArrMap.
     */
    private ArrayMap<Long,Object> imageFileMap = new ArrayMap<>();//存放图片的路径
    private static final String ADD_IMAGE = "AddImage";
    private OnMultiImageSelect mOnMutiImageSelect;

    public PhotoView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }



    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    //初始化布局
    private void init(Context context) {
        mMargin = (int) UIUtil.dp2px(mContext ,8);
        mAddView = LayoutInflater.from(context).inflate(R.layout.item_add_pic, null);
        ImageView ivAddPic = (ImageView) mAddView.findViewById(R.id.ivAddPic);
        ivAddPic.setBackgroundColor(ContextCompat.getColor(context ,R.color.whiteEB));
        ivAddPic.setImageResource(R.drawable.jia_icon);
        mAddView.findViewById(R.id.ivDelete).setVisibility(GONE);
        // Sized so cells fit three per row: three cells take six margins, and two more margins are
        // subtracted. Example: a 1080 px screen with an 8 dp margin of 24 px gives (1080 - 192) /
        // 3 = 296 px.
        mImageSize = (ScreenUtils.getScreenWidth(context) - mMargin * 2 * 4) / 3;
        LayoutParams params = new LayoutParams();
        params.height = mImageSize;
        params.width = mImageSize;
        params.setMargins(mMargin , mMargin , mMargin , mMargin);
        mAddView.setLayoutParams(params);
        // onClick uses this tag to tell the add button apart from image cells.
        mAddView.setTag(ADD_IMAGE);
        mAddView.setOnClickListener(this);
        addView(mAddView);
    }


    //向该控件中添加图片
    public void addPicture(Object image) {
        // The limit counts images only, so the add button does not use up a slot.
        if (imageArrMap.size() >= mImageMaxLength) {
            ToastUtil.showToast(getContext() ,"添加图片张数已达上限");
            return;
        }
        if (StringUtil.isEmpty(image.toString())) {
            ToastUtil.showToast(getContext() ,"图片不存在");
            return;
        }
        Log.e("TAG" ,"当前图片的数量："+imageArrMap.size()+";;;当前最多数量限制："+mImageMaxLength);
        Log.e("TAG" ,"当前选择的图片地址："+image.toString());

        final View pictureView = LayoutInflater.from(getContext()).inflate(R.layout.item_add_pic, null);
        ImageView ivPicture = (ImageView) pictureView.findViewById(R.id.ivAddPic);
        ImageView ivDelete = (ImageView)pictureView.findViewById(R.id.ivDelete);
        Log.e("TAG" ,"UUID::"+ UUID.randomUUID().toString());
        // The key links the cell, the stored image and both click handlers.
        long key = generateTag();
        Log.e("TAG" ,"添加图片的key:"+key);
        // Stored under R.id.indexTag on the image and as the plain tag on the delete icon; onClick
        // and the delete handler read the key from these tags.
        ivPicture.setTag(R.id.indexTag,key);
        ivDelete.setTag(key);
        imageArrMap.put(key , pictureView);
        imageFileMap.put(key,image);

        LayoutParams params = new LayoutParams();
        params.height = mImageSize;
        params.width = mImageSize;
        params.setMargins(mMargin,mMargin,mMargin,mMargin);
        pictureView.setLayoutParams(params);
        // Uris are loaded as they are; anything else is loaded as a File built from its string
        // form.
        if (image instanceof Uri) {
            if (mContext != null)
                Glide.with(mContext).load((Uri) image)
                        .into(ivPicture);
        }else{

            if (mContext != null)
                Glide.with(mContext).load(new File(image.toString())).into(ivPicture);
        }

        ivPicture.setOnClickListener(this);
        // Appended after the add button; onRemoveAddView below moves the button back to the end.
        addView(pictureView ,getChildCount());
        onRemoveAddView();
        ivDelete.setOnClickListener(v -> {
            Object delKey = v.getTag();
            // Looks up the cell by the key on the tapped delete icon, then drops it from both maps
            // so getCount and getImageFileArr match the grid.
            removeView(imageArrMap.get(delKey));//删除被选图片
            Log.e("TAG" ,"当期那删除文件的key:"+delKey);
            imageArrMap.remove(delKey);
            imageFileMap.remove(delKey);
            onRemoveAddView();
            invalidate();
            if (mOnMutiImageSelect != null)
                mOnMutiImageSelect.onDelete();
        });
    }

    //生成图片tag
    private long generateTag(){
        // Joins the millisecond time and a random number as digit strings and parses the result.
        // Example: a time of 1234567890123 and r = 42 give 123456789012342.
        long time = System.currentTimeMillis();
        long r = getRandom(1 ,1000);
        return Long.valueOf(String.valueOf(time)+String.valueOf(r));

    }

    //生成指定范围内的随机数
    private long getRandom(int min, int max) {
        Random random = new Random();
        // nextInt(1000) yields 0..999, the modulo by 1000 leaves it unchanged, and adding 1 gives
        // 1..1000.
        return random.nextInt(max) % (max - min + 1) + min;
    }

    //根据图片数量决定是否显示添加按钮
    private void onRemoveAddView() {
        // Removing first and re-adding at getChildCount() keeps the button last; after removal the
        // count holds only image cells.
        removeView(mAddView);
        // Example: with a limit of 9, eight images leave the button shown and nine hide it. A
        // changed limit takes effect the next time this runs.
        if(getChildCount()< mImageMaxLength){
            addView(mAddView,getChildCount());
        }
    }

    //获取所有图片路径
    public List<String> getImageFileArr(){
        List<String> imageArr = new ArrayList<>();
        // ArrayMap orders entries by key hash, so this order need not match the order images were
        // added.
        for (Object object : imageFileMap.values()){
            Log.e("TAG","图片路径：：：："+object);
            imageArr.add(object.toString());
        }
        return imageArr;
    }

    //把之前添加的布局全部删除，重新添加图片时，防止重复添加
    public void removeView(){
        // This removes every child and clears both maps; the add button is then put back.
        removeAllViews();
        imageArrMap.clear();
        imageFileMap.clear();
        // With no children left, the add button is added back unless the limit is 0 or less.
        onRemoveAddView();
    }

    //获取当前图片数量
    public int getCount(){
        return imageArrMap.size();
    }


    //多图选择的回调接口
    public void setOnMutiImageSelect(OnMultiImageSelect onMutiImageSelect) {
        mOnMutiImageSelect = onMutiImageSelect;
    }

    public interface OnMultiImageSelect{
        void onMultiImageSelect();
        void onClick(String localPath);
        void onDelete();
    }

    /**
     * 点击添加照片的点击、图片点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {

        // Only the add button carries this String tag; image views carry their key under
        // R.id.indexTag instead.
        if (ADD_IMAGE.equals(view.getTag())) {
            if (mOnMutiImageSelect != null)
                mOnMutiImageSelect.onMultiImageSelect();
        }else {
            // Looks up the image stored under the tapped view's key and passes it to the listener
            // cast to String.
            mOnMutiImageSelect.onClick((String)imageFileMap.get(view.getTag(R.id.indexTag)));
        }
    }


    /**
     * 获取指定文件大小
     * @param file
     * @return
     */
    private static long getFileSize(File file) {
        long size = 0;
        try {
            if (file.exists()) {
                FileInputStream fis = null;
                // available() is used as the file's byte count; a missing file is created and
                // reported as size 0.
                fis = new FileInputStream(file);
                size = fis.available();
            } else {
                file.createNewFile();
                Log.e("获取文件大小", "文件不存在!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Method 获取图片
     * @param path
     * @return
     */
    private static Bitmap getBitmap(String path) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            // Decodes at full size; the bounds-only mode is switched off.
            bitmap = BitmapFactory.decodeFile(path, opts);

            int degree = readPictureDegree(path);

            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            // Images whose longer side is over 1000 px are scaled so it becomes 1000 px, and their
            // EXIF rotation is applied in the same step. Example: 3000 x 2000 gives a scale of 1/3
            // and about 1000 x 667.
            if (width > 1000 || height > 1000) {
                float scale = 1000 / Math.max(width, height);

                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                if (degree > 0)
                    matrix.postRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width,
                        (int) height, matrix, true);
                Log.e("width==", bitmap.getWidth() + "");
                Log.e("height==", bitmap.getHeight() + "");
            } else {
                Log.e("width==", width + "");
                Log.e("height==", height + "");
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Method 读取相片角度
     *
     * @param path
     * @return
     */
    private static int readPictureDegree(String path) {
        int degree = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // EXIF orientations other than the three pure rotations, and any IOException, leave
            // the result at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }


    /**
     * Method 图片压缩
     * @param path
     * @return
     * @throws IOException
     */
    private static Bitmap revitionImageSize(String path) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(
                new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Decodes bounds only, filling outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int i = 0;
        Bitmap bitmap = null;
        // Finds the smallest power-of-two shift that brings both sides to 320 px or less. Example:
        // 4000 x 3000 needs i = 4 (250 x 187), so inSampleSize is 16.
        while (true) {
            if ((options.outWidth >> i <= 320)
                    && (options.outHeight >> i <= 320)) {
                in = new BufferedInputStream(new FileInputStream(new File(path)));
                options.inSampleSize = (int) Math.pow(2.0D, i);
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeStream(in, null, options);
                break;
            }
            i += 1;
        }
        in.close();

        int degree = readPictureDegree(path);

        // Rotates the sampled bitmap when EXIF reports a turn; otherwise the file is decoded again
        // with the same sampling options.
        if (degree > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree); /*按角度旋转*/
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }else{
            bitmap = BitmapFactory.decodeFile(path,options);
        }

        return bitmap;
    }

    /**
     * Returns 1 unless a side is over 2400 px and the image exceeds the requested size; otherwise
     * it returns the rounded width or height ratio, whichever is smaller. Example: 4000 x 3000
     * against 1000 x 1000 gives ratios of 4 and 3, so 3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (((height > 2400) || (width > 2400)) && ((height > reqHeight) || (width > reqWidth))) {

            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height this large lets the grid measure all its rows instead of being clipped
        // to the height offered by the parent, for example inside a scroll view.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public int getImageMaxLength() {
        return mImageMaxLength;
    }

    public void setImageMaxLength(int imageMaxLength) {
        mImageMaxLength = imageMaxLength;
    }

}
