/*
 * A single shared MessageProvider instance that always returns the same error text.
 */
package app.core.support;

public final class ExpectedIntError implements MessageProvider {
    public static final ExpectedIntError INSTANCE = new ExpectedIntError();

    @Override
    public final String message() {
        return "expected an Int value";
    }
}
