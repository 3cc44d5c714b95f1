/*
 * Builds video nudges. It casts the widget's data to video data and creates a VideoPlayerView and
 * a P_2 instance from the context and SDK instance. The MediaPlayer is not known at construction:
 * VideoPreparedListener stores it once the player is prepared, and only after that may applyVolume
 * run.
 */
package inapp.nudge;

import android.media.MediaPlayer;

import com.xiaomi.push.service.P_2;

import app.model.SdkInstance;
import app.models.InAppWidget;
import app.models.WidgetBuilderMeta;
import app.logging.Logger2;
import inapp.core.FlagLogMessage;
import kotlin.jvm.internal.Intrinsics;
import video.VideoPlayerView;
import widgetdata.VideoWidgetData;

public final class VideoNudgeBuilder extends ResizeableNudgeBuilder {
    public final InAppWidget inAppWidget;
    public final String videoTag = "InApp_9.4.0_VideoNudgeBuilder";
    public final P_2 pushService;
    public final VideoPlayerView videoView;
    public final VideoWidgetData videoData;
    /**
     * Assigned in VideoPreparedListener.onPrepared; null until then.
     */
    public MediaPlayer mediaPlayer;

    public VideoNudgeBuilder(WidgetBuilderMeta widgetBuilderMeta, InAppWidget inAppWidget) {
        super(widgetBuilderMeta);
        // A null widget fails here, before any view is created.
        Intrinsics.checkNotNullParameter(inAppWidget, "inAppWidget");
        this.inAppWidget = inAppWidget;
        this.videoView = new VideoPlayerView(widgetBuilderMeta.context, widgetBuilderMeta.sdkInstance);
        this.pushService = new P_2(widgetBuilderMeta.context, widgetBuilderMeta.sdkInstance);
        // Widget data of another type throws ClassCastException here.
        this.videoData = (VideoWidgetData) inAppWidget.data;
    }

    public final VideoWidgetData getWidgetMeta() {
        return videoData;
    }

    public final P_2 getMediaHelper() {
        return pushService;
    }

    /**
     * Mirrors the view's mute flag onto the player: muted sets both channels to 0.0, and unmuted
     * sets both to 1.0, full volume. The flag is logged before and after.
     */
    public final void applyVolume() {
        boolean it = this.videoView.isMuted;
        WidgetBuilderMeta widgetBuilderMeta = this.widgetBuilderMeta;
        SdkInstance sdkInstance = widgetBuilderMeta.sdkInstance;
        Logger2.log(sdkInstance.logger, 0, null, null, new FlagLogMessage(this, it, 12), 7);
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // Calling this before the player is stored throws UninitializedPropertyAccessException
        // rather than failing later on a null player.
        if (mediaPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
            throw null;
        }
        if (it) {
            mediaPlayer.setVolume(0.0f, 0.0f);
        } else {
            mediaPlayer.setVolume(1.0f, 1.0f);
        }
        Logger2.log(sdkInstance.logger, 0, null, null, new FlagLogMessage(this, it, 12), 7);
    }
}
