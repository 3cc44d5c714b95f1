/*
 * Marks in a coroutine context which data store an update is running on. Each element points to
 * the element of the enclosing update, so nested updates form a chain back to the outermost one.
 * The fixed key DataStoreElementKey.INSTANCE makes a lookup by that key return the innermost
 * element. checkNotNested walks the chain from that element.
 */
package datastore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;

public final class DataStoreElement implements Element {
    public final DataStoreImpl dataStore;
    /**
     * Null for the outermost update, which ends the walk in checkNotNested.
     */
    public final DataStoreElement parent;

    public DataStoreElement(DataStoreElement dataStoreElement, DataStoreImpl dataStore2) {
        Intrinsics.checkNotNullParameter(dataStore2, "instance");
        this.parent = dataStoreElement;
        this.dataStore = dataStore2;
    }

    // Walks up the chain of enclosing elements and rejects a nested update on the same store.
    public final void checkNotNested(DataStoreImpl dataStore) {
        // Compares by reference, so a different store of the same type passes.
        if (this.dataStore == dataStore) {
            throw new IllegalStateException("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
        }
        DataStoreElement dataStoreElement = this.parent;
        if (dataStoreElement != null) {
            // Recurses once per enclosing update, so the depth of the walk equals the nesting
            // depth.
            dataStoreElement.checkNotNested(dataStore);
        }
    }

    @Override
    public final Object fold(Object operation, Function2 block) {
        // As a single element, fold applies the block once, to the initial value and this element.
        return block.invoke(operation, this);
    }
    @Override
    public final Key getKey() {
        return DataStoreElementKey.INSTANCE;
    }
    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return Element.DefaultImpls.plus(this, context);
    }
    @Override
    public final CoroutineContext minusKey(Key key) {
        return Element.DefaultImpls.minusKey(this, key);
    }
    @Override
    public final Element get(Key key) {
        return Element.DefaultImpls.get(this, key);
    }
}
