package previewui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.VideoView;

/** Starts the preview's playback once the video is ready, unless the screen is already closing. */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoView videoView;
    public final Activity activity;

    public VideoPreparedListener(VideoView videoView, Activity activity) {
        this.videoView = videoView;
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (!activity.isFinishing()) {
            videoView.start();
        }
    }
}
