/*
 * Shows a bottom-anchored sheet offering video, gallery and cancel. Tapping video or gallery hands
 * that view's trimmed label to the listener, if one is set, and dismisses the sheet, while cancel
 * only dismisses. onCreateView styles the window before it inflates and binds the layout.
 * Separately, initPictureSelector opens PictureSelector from the activity saved in onAttach.
 * onActivityResult then walks the returned media, logging images and storing in videoPath the path
 * of a video whose file exists.
 */
package com.zaldenia.uzan.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.Constant;
import com.mabeijianxi.smallvideorecord2.Log;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.util.FileUtils;

@SuppressLint("NewApi")
public class DialogMediaSelect extends DialogFragment {

    @BindView(R.id.videoView)
    TextView videoView;
    @BindView(R.id.galleryView)
    TextView galleryView;

    // 选择是视频还是相册
    private OnSelectListener listener;
    /**
     * Saved in onAttach for PictureSelector. It stays null until the fragment is attached, so
     * initPictureSelector needs an attached fragment.
     */
    private Activity mActivity;
    private List<String> picArrays = new ArrayList<>();
    /**
     * Set only by handleLocalMedia, to the path of a video whose file exists. A later video in the
     * same result overwrites an earlier one.
     */
    private String videoPath;


    @Override
    public void onAttach(Activity activity) {
        // Stored so initPictureSelector can create the selector from the host activity.
        mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is added, which is why it comes first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置dialog的宽高为屏幕的宽高
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full width, content height, bottom gravity and the bottom animation style together place
        // the dialog as a sheet along the lower edge.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置显示位置
        lp.gravity = Gravity.BOTTOM;
        //设置动画
        lp.windowAnimations = R.style.MyDialogStyleBottom;
        // The edited attributes take effect only when they are written back here.
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.dialog_media_select, container, false);
        // Binds against the inflated view rather than the window, because the layout is not yet
        // attached to the dialog.
        ButterKnife.bind(this, view);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows around
        // the choices.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onResume() { // 在fragment中很重要的一个生命周期函数，也就是页面恢复后可见时会执行的函数。
        super.onResume();
    }

    @Override
    public void onStart() {  // 在fragment中也是很重要的一个生命周期函数，当fragment开始被呈现给用户时被执行
        super.onStart();
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelectListenter(String string);
    }

    @OnClick({R.id.videoView, R.id.galleryView, R.id.cancleText})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.videoView:
                // The listener receives the view's displayed label, trimmed, rather than an id.
                // With no listener set, the dialog still dismisses.
                if (listener != null) listener.onSelectListenter(videoView.getText().toString().trim());
                dismiss();
                break;
            case R.id.galleryView:
                if (listener != null) listener.onSelectListenter(galleryView.getText().toString().trim());
                dismiss();
                break;
            case R.id.cancleText:
                dismiss();
                break;
        }
    }

    /**
     * 调起相册相机选择图片
     */

    public void initPictureSelector(int mimeType) {
        // Opens the gallery for the given mimeType in multi-select mode with 1 to 9 items, four
        // per row, a camera entry and the listed compression limits. The result comes back under
        // request code PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(mActivity)
                .openGallery(mimeType)
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .setOutputCameraPath(Constant.IMAGE_CACHE)// 自定义拍照保存路径
                .compress(true)// 是否压缩
                .compressMode(1)// 压缩方式
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .compressGrade(4)// 压缩档位
                .compressMaxKB(1024)//压缩最大值kb
                .minimumCompressSize(500)// 小于多少kb的图片不压缩
                .videoSecond(300)//显示多少秒以内的视频
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes pass through untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // obtainMultipleResult reads the selected media list from the result intent, and each
            // item is then handled in order.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            Log.i("TAG", "TEST===> selectList.size = " + selectList.size());
            for (int i = 0; i < selectList.size(); i++) {
                handleLocalMedia(selectList.get(i));
            }
        }
    }

    /**
     * 图片选择后的数据处理
     */
    private void handleLocalMedia(LocalMedia media) {
        // isPictureType maps the item's type string to an int. 1 is handled as an image and 2 as a
        // video, and any other value is ignored.
        int pictureType = PictureMimeType.isPictureType(media.getPictureType());
        switch (pictureType) {
            case 1: // 图片
                // Images are only logged, and nothing is stored for them.
                Log.e("TEST===> media path = " + media.getPath() + ",  compressPath = " + media.getCompressPath() + ", height = " + media.getHeight() + ", width = " + media.getWidth());
                break;
            case 2: // 视频
                // An item with an empty path is skipped, and the caller's loop moves on to the
                // next item.
                if (TextUtils.isEmpty(media.getPath())) {
                    return;
                }
                // A path whose file no longer exists is skipped too, so videoPath keeps its
                // previous value.
                if (!FileUtils.fileIsExists(media.getPath())) {
                    Log.e("文件可能不存在了~");
                    return;

                } else {
                    Log.e("TEST===> video path = " + media.getPath() + ",  compressPath = " + media.getCompressPath() + ", height = " + media.getHeight() + ", width = " + media.getWidth());
                    videoPath = media.getPath();
                }
                break;
            default:
                break;
        }
    }

    public void showDialog(FragmentManager manager) {
        // Shows the dialog under the tag ImageSelect, which a caller can use to find the fragment
        // in the manager.
        super.show(manager, "ImageSelect");
    }
}
