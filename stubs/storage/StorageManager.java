// Stand-in for Firebase datatransport's SynchronizationGuard, as sdk.executor.CoreComponents holds it (no members are called).
package storage;

public interface StorageManager {
}
