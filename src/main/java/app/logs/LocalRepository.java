package app.logs;

import java.util.ArrayList;
import java.util.List;

import model.BatchData;
import model.CrashData;

/**
 * Every mutating call reports success as a boolean, so callers must check the result rather than
 * expect an exception.
 */
public interface LocalRepository {
    boolean isEmpty();
    boolean saveCrashData(CrashData crashData);
    boolean hasAttribute(String encryptedAttributeName);
    boolean saveBatch(BatchData batchData);
    boolean deleteBatch(long batchId);
    boolean removeAttribute(String encryptedAttributeName);
    List getPendingBatches();
    boolean isSyncPending();
    int deleteDataPoints(ArrayList arrayList);

}
