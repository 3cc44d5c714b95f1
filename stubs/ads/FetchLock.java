// Stand-in for Branch's request-queue wait locks.
package ads;

public enum FetchLock {
    GAID_FETCH_WAIT_LOCK
}
