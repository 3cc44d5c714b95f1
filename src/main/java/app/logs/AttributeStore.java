package app.logs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Attribute maps and data point lists are untyped, so callers must cast what they read back.
 */
public interface AttributeStore {
    void saveAttributes(Map attributeMap);
    int writeDataPoints(ArrayList arrayList);
    Map getAttributes();
    int countEventsSince(long certTimeInSeconds);
    void setRetryCount(int retryCount);
    List getDataPoints();
    boolean isUploadEnabled();
    int getPendingCount();
    int getLastBatchNumber();
}
