/*
 * Single-method source of an Object; createPushTask passes it on unchanged.
 */
package push;

public interface ValueProvider {
    Object provide();
}
