/*
 * Contract for objects that produce a message text on demand.
 */
package app.core.support;

public interface MessageProvider {
    String message();
}
