// Stand-in for a library's mutable holder of one value (the future a callable completes).
package core;

public final class Holder {
    public Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
