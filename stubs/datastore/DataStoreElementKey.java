// Stand-in for AndroidX DataStore's UpdatingDataContextElement.Key, as datastore.DataStoreElement returns it.
package datastore;

import kotlin.coroutines.CoroutineContext;

public final class DataStoreElementKey implements CoroutineContext.Key<DataStoreElement> {
    public static final DataStoreElementKey INSTANCE = new DataStoreElementKey();

    private DataStoreElementKey() {
    }
}
