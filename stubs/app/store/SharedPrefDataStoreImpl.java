// Stand-in for AndroidX DataStore's file storage connection: closed once the store is done with its file.
package app.store;

import java.io.Closeable;

public class SharedPrefDataStoreImpl implements Closeable {
    public volatile boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
