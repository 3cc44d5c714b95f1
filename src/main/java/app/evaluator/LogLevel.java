package app.evaluator;

/**
 * Levels of the condition evaluator's log calls; SdkLogger maps ordinals 0..4 to logger levels 1..5.
 */
public enum LogLevel {
    /**
     * The order of these constants matters, since SdkLogger maps each ordinal to a logger level.
     */
    ERROR,
    WARN,
    INFO,
    DEBUG,
    VERBOSE
}
