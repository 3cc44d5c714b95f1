// Stand-in for the R8-renamed AndroidX LiveData (androidx.lifecycle.C_2): the held value e, which is k until a value is set.
package androidx.lifecycle;

public class C_2 {
    public static final Object k = new Object();

    public volatile Object e;

    public C_2() {
        this.e = k;
    }

    public C_2(Object value) {
        this.e = value;
    }

    /** The held value, or null while none is set. */
    public Object getValue() {
        Object value = this.e;
        return value == k ? null : value;
    }
}
