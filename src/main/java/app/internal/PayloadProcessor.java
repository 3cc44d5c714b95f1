// Processes push payloads and their click redirection.
package app.internal;

public final class PayloadProcessor {
}
