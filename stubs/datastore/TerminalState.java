// Stand-in for AndroidX DataStore's Final state (the store is closed), as datastore.DataStoreTask checks for it.
package datastore;

public final class TerminalState {
    public final Throwable finalException;

    public TerminalState(Throwable finalException) {
        this.finalException = finalException;
    }
}
