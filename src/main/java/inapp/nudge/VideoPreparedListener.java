/*
 * Finishes video setup once the MediaPlayer is ready. It hands the player to the builder, applies
 * the mute state and shows the controller, then sizes the video view for the builder's current
 * display mode. Last, it resumes playback according to the view's saved playback state. The order
 * matters: applyVolume needs the stored player, and sizing needs currentState set beforehand.
 */
package inapp.nudge;

import android.media.MediaPlayer;
import android.widget.FrameLayout;

import app.model.SdkInstance;
import app.model.Size;
import display.DisplayMode;
import kotlin.NoWhenBranchMatchedException;
import app.inapp.data.DebugFlags;
import app.models.ViewCreationMeta;
import app.models.WidgetBuilderMeta;
import app.logging.Logger2;
import kotlin.jvm.internal.Intrinsics;
import inapp.model.style.ContainerStyle;
import video.VideoPlayerLogMessage;
import video.VideoPlayerView;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoNudgeBuilder builder;
    public final FrameLayout frameLayout;
    public final ContainerStyle containerStyle;
    /**
     * This Size object is changed in place: its width is overwritten when the nudge is minimised,
     * so any other holder of it sees the new width.
     */
    public final Size minimisedDimension;
    /**
     * Only its width is used, as extra width added to the minimised width.
     */
    public final Size extraDimension;

    public VideoPreparedListener(VideoNudgeBuilder videoNudgeBuilder, FrameLayout frameLayout, ContainerStyle containerStyle, Size minimisedDimension, Size extraDimension) {
        this.builder = videoNudgeBuilder;
        this.frameLayout = frameLayout;
        this.containerStyle = containerStyle;
        this.minimisedDimension = minimisedDimension;
        this.extraDimension = extraDimension;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoNudgeBuilder videoNudgeBuilder = this.builder;
        WidgetBuilderMeta widgetBuilderMeta = videoNudgeBuilder.widgetBuilderMeta;
        Logger2.log(widgetBuilderMeta.sdkInstance.logger, 0, null, null, new DebugLogSupplier(2, videoNudgeBuilder, mediaPlayer), 7);
        mediaPlayer.setVideoScalingMode(2);
        // Stored before applyVolume, because that method throws while mediaPlayer is still unset.
        videoNudgeBuilder.mediaPlayer = mediaPlayer;
        videoNudgeBuilder.applyVolume();
        videoNudgeBuilder.showController(this.frameLayout, true);

        DisplayMode currentDisplaySize = videoNudgeBuilder.currentState;
        // currentState must be set before the player prepares; otherwise this throws
        // UninitializedPropertyAccessException.
        if (currentDisplaySize == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentDisplaySize");
            throw null;
        }
        int ordinal = currentDisplaySize.ordinal();
        ContainerStyle containerStyle = this.containerStyle;
        SdkInstance sdkInstance = widgetBuilderMeta.sdkInstance;
        ViewCreationMeta viewCreationMeta = widgetBuilderMeta.viewCreationMeta;
        VideoPlayerView videoView = videoNudgeBuilder.videoView;
        // Ordinal 0 uses fullscreen sizing and ordinal 1 minimised sizing; any other ordinal
        // throws NoWhenBranchMatchedException.
        if (ordinal != 0) {
            if (ordinal == 1) {
                // The minimised width comes from the device dimensions and container style, while
                // the stored height is kept. With a minimised width of 300 and an extraDimension
                // width of 40, the layout width becomes 340.
                int width = DebugFlags.getMinimisedDimension(viewCreationMeta.deviceDimensions, containerStyle).width;
                Size minimiseDimension = this.minimisedDimension;
                minimiseDimension.width = width;
                videoView.getLayoutParams().width = minimiseDimension.width + this.extraDimension.width;
                videoView.getLayoutParams().height = minimiseDimension.height;
                Logger2.log(sdkInstance.logger, 0, null, null, new VideoDimensionLogMessage(videoNudgeBuilder, minimiseDimension, 1), 7);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            Size fullscreenDimension = DebugFlags.getFullscreenDimension(viewCreationMeta, containerStyle);
            videoView.getLayoutParams().width = fullscreenDimension.width;
            // The height keeps the video's aspect ratio at the fullscreen width, using integer
            // division. A 1920 by 1080 video at width 1000 gives 1080 * 1000 / 1920 = 562, with
            // the fraction dropped. A video width of 0 throws ArithmeticException.
            videoView.getLayoutParams().height = (mediaPlayer.getVideoHeight() * fullscreenDimension.width) / mediaPlayer.getVideoWidth();
            Logger2.log(sdkInstance.logger, 0, null, null, new VideoDimensionLogMessage(videoNudgeBuilder, fullscreenDimension, 0), 7);
        }

        Logger2.log(videoView.sdkInstance.logger, 0, null, null, new VideoPlayerLogMessage(videoView, 7), 7);

        // Resumes according to the view's playback state. Ordinals 0 and 1 start playing, ordinal
        // 2 seeks back to the saved position and stays paused, and any other value throws
        // NoWhenBranchMatchedException.
        int playbackState = videoView.playbackState.ordinal();
        if (playbackState != 0) {
            if (playbackState != 1) {
                if (playbackState == 2) {
                    videoView.seekTo(videoView.seekPosition);
                    videoView.pause();
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                videoView.start();
            }
        } else {
            videoView.start();
        }
    }
}
