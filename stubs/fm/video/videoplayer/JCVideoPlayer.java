// Stand-in for the project's video module (fm.video.videoplayer, not a registry package): only what this app calls.
package fm.video.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

/**
 * An inline player: shows the cover and title given to setUp until starPlay plays the video in
 * place; the cover comes back when the video ends.
 */
public class JCVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private final ImageView coverView;
    private final TextView titleView;
    private String url;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        videoView.setOnCompletionListener(player -> coverView.setVisibility(VISIBLE));
    }

    /** The video (url or path), its cover image and its title. */
    public void setUp(String url, String thumb, String title) {
        this.url = url;
        titleView.setText(title);
        if (!TextUtils.isEmpty(thumb)) {
            Glide.with(getContext()).load(thumb).into(coverView);
        }
    }

    public void starPlay() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        coverView.setVisibility(GONE);
        videoView.setVideoPath(url);
        videoView.start();
    }
}
