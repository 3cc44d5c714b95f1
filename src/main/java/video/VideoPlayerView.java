package video;

import android.content.Context;
import android.widget.VideoView;

import app.logging.Logger2;
import app.model.SdkInstance;

/**
 * The video view of an in-app video widget: a VideoView that remembers whether it plays, is paused (and where) or is muted.
 */
public final class VideoPlayerView extends VideoView {

    /** The state playback is restored to when the video is prepared again; ordinals 0..2. */
    public enum PlaybackState {
        NONE,
        PLAYING,
        PAUSED
    }

    /** Told when playback starts or pauses, so the play and pause buttons can follow. */
    public interface VideoPlaybackListener {
        void onStart();

        void onPause();
    }

    /**
     * Joined into every text built by VideoPlayerLogMessage.
     */
    public final String tag = "InApp_9.4.0_VideoPlayerView";
    public final SdkInstance sdkInstance;
    public boolean isMuted = true;
    public PlaybackState playbackState = PlaybackState.NONE;
    public int seekPosition;
    private VideoPlaybackListener playbackListener;

    public VideoPlayerView(Context context, SdkInstance sdkInstance) {
        super(context);
        this.sdkInstance = sdkInstance;
    }

    public final void setVideoPlaybackListener(VideoPlaybackListener listener) {
        this.playbackListener = listener;
    }

    @Override
    public void start() {
        Logger2.log(sdkInstance.logger, 0, null, null, new VideoPlayerLogMessage(this, 0), 7);
        // The state is set only after super.start() returns, so a throw leaves the old state in
        // place.
        super.start();
        playbackState = PlaybackState.PLAYING;
        // The listener is optional until setVideoPlaybackListener is called.
        if (playbackListener != null) {
            playbackListener.onStart();
        }
    }

    @Override
    public void pause() {
        Logger2.log(sdkInstance.logger, 0, null, null, new VideoPlayerLogMessage(this, 1), 7);
        super.pause();
        playbackState = PlaybackState.PAUSED;
        // Read after super.pause(), so this is the position where playback stopped.
        seekPosition = getCurrentPosition();
        if (playbackListener != null) {
            playbackListener.onPause();
        }
    }
}
