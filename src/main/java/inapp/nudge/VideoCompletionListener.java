package inapp.nudge;

import android.media.MediaPlayer;
import android.widget.FrameLayout;

/**
 * When a nudge video ends, its controls are shown (and stay) so the user can play it again.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoNudgeBuilder builder;
    public final FrameLayout controllerLayout;

    public VideoCompletionListener(VideoNudgeBuilder builder, FrameLayout controllerLayout) {
        this.builder = builder;
        this.controllerLayout = controllerLayout;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        builder.videoView.pause();
        // false keeps the controls on screen so the user can start the video again.
        builder.showController(controllerLayout, false);
    }
}
