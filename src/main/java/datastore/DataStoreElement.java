package datastore;

import functions.BlockFunction;
import nullchecks.NullChecks;
import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.ContinuationContext;

/**
 * Context element that records which store an updateData call runs on; parent points to the
 * element of the enclosing call, so nested calls form a chain.
 */
public final class DataStoreElement implements ContextElement {
    public final DataStoreImpl dataStore;
    public final DataStoreElement parent;

    /**
     * The parent may be null for the outermost call; the store must not be null.
     */
    public DataStoreElement(DataStoreElement dataStoreElement, DataStoreImpl dataStore2) {
        NullChecks.checkParameter(dataStore2, "instance");
        this.parent = dataStoreElement;
        this.dataStore = dataStore2;
    }

    // Walks up the chain of enclosing elements and rejects a nested update on the same store.
    public final void checkNotNested(DataStoreImpl dataStore) {
        // This is an identity comparison, so only this exact instance counts as a nested call.
        if (this.dataStore == dataStore) {
            throw new IllegalStateException("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
        }
        DataStoreElement dataStoreElement = this.parent;
        // The walk stops at the outermost element, whose parent is null.
        if (dataStoreElement != null) {
            dataStoreElement.checkNotNested(dataStore);
        }
    }

    @Override
    public final Object fold(Object operation, BlockFunction block) {
        return block.invoke(operation, this);
    }
    @Override
    public final ContextKey getKey() {
        // Every element returns the same key, so a lookup by that key finds an element of this
        // type.
        return DataStoreElementKey.INSTANCE;
    }
    @Override
    public final ContinuationContext plus(ContinuationContext context) {
        return com.bumptech.glide.c_2.K(this, context);
    }
    @Override
    public final ContinuationContext minusKey(ContextKey key) {
        return com.bumptech.glide.c_2.I(this, key);
    }
    @Override
    public final ContextElement get(ContextKey key) {
        return com.bumptech.glide.c_2.u(this, key);
    }
}
