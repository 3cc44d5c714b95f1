/*
 * Holds one arbitrary object, possibly null, as the value of a Wrapper.
 */
package app.model;

public final class WrappedValue implements Wrapper {
    public WrappedValue(Object value) {
        this.value = value;
    }

    public final Object value;
}
