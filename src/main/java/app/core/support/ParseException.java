/*
 * Checked exception that carries only the message string given at construction.
 */
package app.core.support;

public final class ParseException extends Exception {
    public ParseException(String str) {
        super(str);
    }
}
