/*
 * Crops the image whose URI arrives as the intent data and hands the crop back to the caller as a
 * JPEG file URI. onCreate reads the "type" and "proportion" extras, and initView binds the views
 * and routes all three buttons to onClick. onResume uses type to choose which ClipViewLayout to
 * show and load. OK runs generateUriAndReturn, which clips from the same layout, writes the bitmap
 * into the cache directory and finishes with RESULT_OK. Cancel and back finish without setting a
 * result.
 */
package com.zaldenia.uzan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.UZApplication;
import com.zaldenia.uzan.view.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ClipImageActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ClipImageActivity";

    private ClipViewLayout clipViewLayout1;
    private ClipViewLayout clipViewLayout2;
    private ImageView back;
    private TextView btnCancel, btnOk;

    /**
     * Selects the crop view: 1 uses clipViewLayout1, and 2 and 3 use clipViewLayout2. With any
     * other value, onResume loads no image, but generateUriAndReturn still clips from
     * clipViewLayout2.
     */
    private int type;
    /**
     * Height-to-width ratio of the crop view, applied only when type is 3.
     */
    private float proportion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);

        // Defaults to 1 when the extra is absent, and proportion defaults to 0.5625, read as a
        // double and narrowed to float.
        type = getIntent().getIntExtra("type", 1);
        proportion = (float) getIntent().getDoubleExtra("proportion", 0.5625);

        initView();
    }

    public void initView() {
        clipViewLayout1 = (ClipViewLayout) findViewById(R.id.clipViewLayout1);
        clipViewLayout2 = (ClipViewLayout) findViewById(R.id.clipViewLayout2);
        back = (ImageView) findViewById(R.id.iv_back);
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnOk = (TextView) findViewById(R.id.bt_ok);

        back.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so the image is loaded into the chosen view again each time
        // the activity returns to the foreground.
        switch (type) {
            case 1:
                clipViewLayout1.setVisibility(View.VISIBLE);
                clipViewLayout2.setVisibility(View.GONE);
                clipViewLayout1.setImageSrc(getIntent().getData());
                break;
            case 2:
                clipViewLayout2.setVisibility(View.VISIBLE);
                clipViewLayout1.setVisibility(View.GONE);
                clipViewLayout2.setImageSrc(getIntent().getData());
                break;
            case 3:
                clipViewLayout1.setVisibility(View.GONE);
                // The cast requires clipViewLayout2's parent to be a RelativeLayout; any other
                // parent throws ClassCastException here.
                RelativeLayout.LayoutParams cllp = (RelativeLayout.LayoutParams) clipViewLayout2.getLayoutParams();
                cllp.width = UZApplication.WIDTH;
                // The height is truncated to an int: with a width of 1080 and a proportion of
                // 0.5625, 607.5 becomes 607.
                cllp.height = (int) (cllp.width * proportion);
                clipViewLayout2.setLayoutParams(cllp);
                clipViewLayout2.setImageSrc(getIntent().getData());
                clipViewLayout2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.bt_ok:
                generateUriAndReturn();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 生成Uri并且通过setResult返回给打开的activity
     */
    private void generateUriAndReturn() {
        Bitmap zoomedCropBitmap;

        // Types 2 and 3 both clip from clipViewLayout2, which matches the view onResume showed for
        // them.
        if (type == 1) {
            zoomedCropBitmap = clipViewLayout1.clip();
        } else {
            zoomedCropBitmap = clipViewLayout2.clip();
        }
        // If there is no crop, the method logs and returns, so the activity stays open with no
        // result set.
        if (zoomedCropBitmap == null) {
            Log.e("android", "zoomedCropBitmap == null");
            return;
        }
        // A millisecond timestamp in the name gives each confirm its own file in the app cache
        // directory rather than overwriting an earlier one.
        Uri mSaveUri = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(mSaveUri);
                if (outputStream != null) {
                    zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException ex) {
                // If opening the stream fails, the method returns before setResult, so the caller
                // gets no URI and the activity remains open.
                Log.e("android", "Cannot open file: " + mSaveUri, ex);
                return;
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // RESULT_OK is returned only when opening the stream above did not throw.
            Intent intent = new Intent();
            intent.setData(mSaveUri);
            // The caller reads the cropped file's URI from the returned intent's data.
            this.setResult(RESULT_OK, intent);
            this.finish();
        }
    }

}
