// How a resizeable nudge is shown: fullscreen or minimised.
package display;

public enum DisplayMode {
    FULLSCREEN,
    MINIMISED
}
