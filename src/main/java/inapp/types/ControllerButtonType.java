package inapp.types;

/**
 * The controller buttons over nudge media: resize, playback and sound.
 */
public enum ControllerButtonType {
    /**
     * The buttons come in opposite pairs: maximize and minimize, play and pause, mute and unmute.
     */
    MAXIMIZE,
    MINIMIZE,
    PLAY,
    PAUSE,
    MUTE,
    UNMUTE
}
