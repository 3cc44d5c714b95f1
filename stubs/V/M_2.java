// Stand-in for androidx.datastore's DataStoreImpl, with the private members the copied InitDataStore (InAppDao kind 3) reads.
package V;

public class M_2 {
    /** The data the store serves, as the last read left it. */
    public Object value;
    /** The in-memory state holder; I() publishes a new state. */
    public final State h = new State();
    private final Coordinator coordinator = new Coordinator();

    /** The inter-process coordinator; b() runs a read block under its lock. */
    public Coordinator h() {
        return coordinator;
    }

    /** Reads the current data into a new state; the flag asks for a read under the lock. */
    public static Object g(M_2 store, boolean underLock) {
        return new c_2(store.value, underLock);
    }

    public static final class State {
        public Object current;

        public void I(Object state) {
            current = state;
        }
    }

    public static final class Coordinator {
        public synchronized Object b(Object block) {
            // Only l_2 blocks run here; the library's lock runs any block.
            return block instanceof l_2 ? ((l_2) block).run() : null;
        }
    }
}
