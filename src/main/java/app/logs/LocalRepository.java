/*
 * Declares the operations of a local repository over crash entities, key-value batch data, batch
 * entities, attribute names and data points, each returning a boolean, an int or a list.
 */
package app.logs;

import java.util.ArrayList;
import java.util.List;

import app.entities.BatchEntity;
import app.entities.CrashEntity;
import app.entities.KeyValueEntity;

public interface LocalRepository {
    boolean isEmpty();
    boolean saveCrashData(CrashEntity crashData);
    boolean hasAttribute(String encryptedAttributeName);
    boolean saveBatch(KeyValueEntity batchData);
    boolean deleteBatch(long batchId);
    boolean removeAttribute(String encryptedAttributeName);
    List<BatchEntity> getPendingBatches();
    boolean isSyncPending();
    /**
     * Takes a raw ArrayList, so the element type is not checked at compile time.
     */
    int deleteDataPoints(ArrayList arrayList);
    boolean isUploadEnabled();
    int saveCrashEntities(ArrayList<CrashEntity> crashEntities);

}
