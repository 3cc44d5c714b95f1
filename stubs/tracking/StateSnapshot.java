// Stand-in for Firebase Sessions' SessionData (data is its SessionDetails, value the session id), as datastore.DataStoreTask kind 1 (SharedSessionRepositoryImpl's session-data collector) reads it.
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
