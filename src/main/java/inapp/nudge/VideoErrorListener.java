package inapp.nudge;

import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import app.dispatch.TaskRunnable;

/**
 * When a nudge video cannot play, the failure is handed to the view handler and logged as IMP_VDO_LOAD_FLR (TaskRunnable kind 27).
 */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoNudgeBuilder builder;
    public final RelativeLayout primaryContainer;

    public VideoErrorListener(VideoNudgeBuilder builder, RelativeLayout primaryContainer) {
        this.builder = builder;
        this.primaryContainer = primaryContainer;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Posted to the main thread so the view handler is not entered from inside the player's callback.
        primaryContainer.post(new TaskRunnable(27, builder, primaryContainer));
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
