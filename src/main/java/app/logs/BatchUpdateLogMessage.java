/*
 * Builds a log line naming a batch id for either an update or a write, prefixed by the store's
 * tag. The store and batch are held in final fields and combined only when invoke runs.
 */
package app.logs;

import app.repository.LocalStorage;

import app.entities.BatchEntity;

import kotlin.jvm.functions.Function0;

public final class BatchUpdateLogMessage implements Function0 {
    public final int type;
    public final BatchEntity batch;
    public final LocalStorage store;

    public BatchUpdateLogMessage(LocalStorage preferenceStore, BatchEntity batchEntity, int type) {
        this.type = type;
        this.store = preferenceStore;
        this.batch = batchEntity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int type = this.type;
        BatchEntity batchEntity = this.batch;
        LocalStorage preferenceStore = this.store;
        // Code 0 gives the updateBatch wording and every other code, for example 1 or 5, gives the
        // writeBatch wording; both branches dereference the batch and the store, so a null for
        // either throws NullPointerException.
        switch (type) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append(preferenceStore.tag);
                sb.append(" updateBatch() : Updating batch, batch-id: ");
                sb.append(batchEntity.id);
                return sb.toString();
            default:
                StringBuilder sb2 = new StringBuilder();
                sb2.append(preferenceStore.tag);
                sb2.append(" writeBatch() : Batch-id: ");
                sb2.append(batchEntity.id);
                return sb2.toString();
        }
    }
}
