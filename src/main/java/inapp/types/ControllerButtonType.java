// The controller buttons over nudge media: resize, playback and sound.
package inapp.types;

public enum ControllerButtonType {
    MAXIMIZE,
    MINIMIZE,
    PLAY,
    PAUSE,
    MUTE,
    UNMUTE
}
