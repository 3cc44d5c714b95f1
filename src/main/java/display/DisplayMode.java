package display;

/**
 * How a resizeable nudge is shown: fullscreen or minimised.
 */
public enum DisplayMode {
    /**
     * Declaration order fixes the ordinals: FULLSCREEN is 0 and MINIMISED is 1.
     */
    FULLSCREEN,
    MINIMISED
}
