/*
 * Builds a log line only when the logger calls invoke. It reads the view's tag and current fields
 * at that moment, not when the message object is created.
 */
package video;

import kotlin.jvm.functions.Function0;

/**
 * Lazy log texts of the in-app video player view; the kind picks the text.
 */
public final class VideoPlayerLogMessage implements Function0<String> {
    public final VideoPlayerView view;
    public final int kind;

    public VideoPlayerLogMessage(VideoPlayerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        // Any kind other than 0, 1 or 7 gives the default text.
        switch (kind) {
            case 0:
                return view.tag + " start() : will start playback";
            case 1:
                return view.tag + " pause() : will pause playback";
            case 7:
                // The state and seek position are read at invoke time.
                return view.tag + " onPrepared() : restoring playback state: " + view.playbackState + ", seek position: " + view.seekPosition;
            default:
                return view.tag + " playback state: " + view.playbackState;
        }
    }
}
