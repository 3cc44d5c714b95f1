package datastore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of a suspended store operation between resumes: the label, the resumed result
 * and the store.
 */
public final class DataStoreContinuation extends ContinuationImpl {
    public int flags;
    public Object result;
    public DataStoreImpl store;
    public final DataStoreImpl owner;
    public int label;

    public DataStoreContinuation(DataStoreImpl owner, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    // Stores the resumed result, marks the continuation as resumed and re-enters the owner's operation.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is the resume marker; OR leaves any other flag bits intact.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.resumeOperation(this);
    }
}
