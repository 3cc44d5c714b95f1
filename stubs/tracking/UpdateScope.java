// Stand-in for a library's update-scope enum (only GENERAL is used), as datastore.DataStoreTask passes it.
package tracking;

public enum UpdateScope {
    GENERAL
}
