package video;

import android.view.View;
import android.widget.ImageView;

import inapp.nudge.VideoNudgeBuilder;

/**
 * Shows the pause button while the nudge video plays and the play button while it is paused.
 */
public final class PlaybackButtonsListener implements VideoPlayerView.VideoPlaybackListener {
    public final VideoNudgeBuilder builder;
    public final ImageView playButton;
    public final ImageView pauseButton;

    // The int is the kind number of the merged class this listener was part of (20); unused.
    public PlaybackButtonsListener(VideoNudgeBuilder builder, ImageView playButton, ImageView pauseButton, int kind) {
        this.builder = builder;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
    }

    /**
     * VideoPlayerView calls this after its state has changed.
     */
    @Override
    public void onStart() {
        // onStart and onPause set opposite visibilities, so after either call exactly one of the
        // two buttons shows.
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        pauseButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
    }
}
