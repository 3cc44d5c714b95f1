package inapp.nudge;

import android.view.View;
import android.widget.ImageView;

/**
 * Click on a nudge video's sound button: kind 0 (the muted icon) turns the sound on, kind 1 turns it off.
 */
public final class MuteToggleListener implements View.OnClickListener {
    public final VideoNudgeBuilder builder;
    public final ImageView muteButton;
    public final ImageView unmuteButton;
    public final int kind;

    public MuteToggleListener(VideoNudgeBuilder builder, ImageView muteButton, ImageView unmuteButton, int kind) {
        this.builder = builder;
        this.muteButton = muteButton;
        this.unmuteButton = unmuteButton;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 is the muted icon, so clicking it sets mute false; any other kind sets it true.
        boolean mute = kind != 0;
        // Set before applyVolume and the icon swap, so both follow the new state.
        builder.videoView.isMuted = mute;
        builder.applyVolume();
        // The muted icon shows while the video is muted, the unmuted icon while it plays sound.
        builder.toggleIconVisibility(mute, muteButton, unmuteButton);
    }
}
