// Stand-in for QSVideoPlayer (org.song.videoplayer, no registry artifact): only what this app calls.
package org.song.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * A video view with a cover image, a title, tap to pause or resume, and a button that moves the
 * player full screen over its activity (and back). enterFullMode picks the full-screen
 * orientation: 0 landscape, 1 portrait, 2 by sensor, 3 from the video's own shape.
 */
public class DemoQSVideoView extends FrameLayout {

    private static final int STATUS_PREPARING = 1;
    private static final int STATUS_PREPARED = 2;
    private static final int STATUS_PLAYING = 3;
    private static final int STATUS_PAUSED = 4;
    private static final int STATUS_COMPLETED = 5;
    private static final int STATUS_ERROR = 6;
    private static final int MODE_WINDOW = 100;
    private static final int MODE_FULLSCREEN = 101;

    public int enterFullMode = 0;

    private final VideoView videoView;
    private final ImageView coverView;
    private final TextView titleView;
    private PlayListener playListener;
    private String url;
    private boolean fullscreen;
    private ViewGroup homeParent;
    private int homeIndex;
    private ViewGroup.LayoutParams homeParams;
    private int homeOrientation;
    private int videoWidth;
    private int videoHeight;

    public DemoQSVideoView(Context context) {
        this(context, null);
    }

    public DemoQSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        TextView fullscreenButton = new TextView(context);
        fullscreenButton.setText("\u26F6");
        fullscreenButton.setTextColor(Color.WHITE);
        fullscreenButton.setPadding(padding, padding, padding, padding);
        fullscreenButton.setOnClickListener(v -> {
            if (fullscreen) {
                quitWindowFullscreen();
            } else {
                enterWindowFullscreen();
            }
        });
        addView(fullscreenButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        videoView.setOnPreparedListener(player -> {
            videoWidth = player.getVideoWidth();
            videoHeight = player.getVideoHeight();
            status(STATUS_PREPARED);
            coverView.setVisibility(GONE);
            videoView.start();
            status(STATUS_PLAYING);
        });
        videoView.setOnCompletionListener(player -> {
            coverView.setVisibility(VISIBLE);
            status(STATUS_COMPLETED);
        });
        videoView.setOnErrorListener((player, what, extra) -> {
            status(STATUS_ERROR);
            if (playListener != null) {
                playListener.onEvent(STATUS_ERROR, what, extra);
            }
            return true;
        });
        setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
                status(STATUS_PAUSED);
            } else if (url != null && coverView.getVisibility() == GONE) {
                videoView.start();
                status(STATUS_PLAYING);
            }
        });
    }

    /** The video (url or path); a String first extra is the title. */
    public void setUp(String url, Object... objects) {
        this.url = url;
        titleView.setText(objects.length > 0 && objects[0] instanceof String ? (String) objects[0] : "");
    }

    public ImageView getCoverImageView() {
        return coverView;
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public void play() {
        if (url == null) {
            return;
        }
        status(STATUS_PREPARING);
        videoView.setVideoPath(url);
    }

    /** Back leaves full screen first; true when it did. */
    public boolean onBackPressed() {
        if (fullscreen) {
            quitWindowFullscreen();
            return true;
        }
        return false;
    }

    private void enterWindowFullscreen() {
        Activity activity = activity();
        if (fullscreen || activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        homeParent = (ViewGroup) getParent();
        homeIndex = homeParent.indexOfChild(this);
        homeParams = getLayoutParams();
        homeOrientation = activity.getRequestedOrientation();
        int position = videoView.getCurrentPosition();
        boolean playing = videoView.isPlaying();
        homeParent.removeView(this);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(fullscreenOrientation());
        fullscreen = true;
        resume(position, playing);
        if (playListener != null) {
            playListener.onMode(MODE_FULLSCREEN);
        }
    }

    public void quitWindowFullscreen() {
        Activity activity = activity();
        if (!fullscreen || activity == null) {
            return;
        }
        int position = videoView.getCurrentPosition();
        boolean playing = videoView.isPlaying();
        ((ViewGroup) getParent()).removeView(this);
        homeParent.addView(this, Math.min(homeIndex, homeParent.getChildCount()), homeParams);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(homeOrientation);
        fullscreen = false;
        resume(position, playing);
        if (playListener != null) {
            playListener.onMode(MODE_WINDOW);
        }
    }

    /** Moving the view drops its surface, so playback restarts where it was. */
    private void resume(int position, boolean playing) {
        if (playing) {
            videoView.seekTo(position);
            videoView.start();
        }
    }

    private int fullscreenOrientation() {
        switch (enterFullMode) {
            case 1:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            case 2:
                return ActivityInfo.SCREEN_ORIENTATION_SENSOR;
            case 3:
                return videoWidth > 0 && videoHeight >= videoWidth
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            default:
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void status(int status) {
        if (playListener != null) {
            playListener.onStatus(status);
        }
    }
}
