package inapp.nudge;

import android.view.View;

/**
 * Click on a nudge video's play (kind 0) or pause (kind 1) button.
 */
public final class PlaybackClickListener implements View.OnClickListener {
    public final VideoNudgeBuilder builder;
    public final int kind;

    public PlaybackClickListener(VideoNudgeBuilder builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 pauses, not only kind 1.
        if (kind == 0) {
            builder.videoView.start();
        } else {
            builder.videoView.pause();
        }
    }
}
