// Stand-in for Firebase Sessions' SharedSessionRepositoryImpl.NotificationType (only GENERAL is used), as datastore.DataStoreTask kind 1 passes it to notifySubscribers.
package tracking;

public enum UpdateScope {
    GENERAL
}
