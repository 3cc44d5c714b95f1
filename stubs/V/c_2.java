// Stand-in for androidx.datastore's Data state: the value read and whether it was read under the lock.
package V;

public class c_2 {
    public final Object value;
    public final boolean readUnderLock;

    public c_2(Object value, boolean readUnderLock) {
        this.value = value;
        this.readUnderLock = readUnderLock;
    }
}
