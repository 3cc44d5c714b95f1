package app.internal;

/**
 * Processes push payloads and their click redirection.
 */
public final class PayloadProcessor {
}
