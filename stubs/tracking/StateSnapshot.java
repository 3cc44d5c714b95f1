// Stand-in for a library's state snapshot (its data holder with a value), as datastore.DataStoreTask reads it.
package tracking;

public final class StateSnapshot {
    public final Data data;

    public StateSnapshot(Object value) {
        this.data = new Data(value);
    }

    public static final class Data {
        public final Object value;

        public Data(Object value) {
            this.value = value;
        }
    }
}
