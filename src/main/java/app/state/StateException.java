/*
 * Unchecked exception that only passes its message on to IllegalStateException.
 */
package app.state;

public final class StateException extends IllegalStateException {

    public StateException(String str) {
        super(str);
    }
}
