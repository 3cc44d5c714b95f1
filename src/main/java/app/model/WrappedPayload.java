/*
 * Holds one arbitrary object, possibly null, as the payload of a Wrapper.
 */
package app.model;

public final class WrappedPayload implements Wrapper {

    public WrappedPayload(Object payload) {
        this.payload = payload;
    }

    public final Object payload;
}
