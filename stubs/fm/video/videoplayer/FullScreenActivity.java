// Stand-in for the project's video module (fm.video.videoplayer, not a registry package): only what this app calls.
package fm.video.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

/**
 * A full-screen player for one video (url or file path) with the platform media controls; the
 * cover image shows until the video is ready.
 */
public class FullScreenActivity extends Activity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_THUMB = "thumb";
    private static final String EXTRA_TITLE = "title";

    public static void toActivity(Context context, String url, String thumb, String title) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_THUMB, thumb);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView video = new VideoView(this);
        root.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageView cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        String thumb = getIntent().getStringExtra(EXTRA_THUMB);
        if (!TextUtils.isEmpty(thumb)) {
            Glide.with(this).load(thumb).into(cover);
        }
        TextView title = new TextView(this);
        title.setTextColor(Color.WHITE);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        root.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(root);

        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            video.setMediaController(new MediaController(this));
            video.setVideoPath(url);
            video.setOnPreparedListener(player -> {
                cover.setVisibility(ImageView.GONE);
                video.start();
            });
        }
    }
}
