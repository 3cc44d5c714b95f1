/*
 * Declares the operations of an attribute and data-point store: saving and reading an attribute
 * map, writing and reading device attributes and data points, and retry, pending, batch-number and
 * sync state.
 */
package app.logs;

import app.entities.DataPoint;
import app.entities.DeviceAttributeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface AttributeStore {
    void saveAttributes(Map<String, Object> attributeMap);
    int writeDataPoints(ArrayList<DeviceAttributeEntity> arrayList);
    Map<String, Object> getAttributes();
    int countEventsSince(long certTimeInSeconds);
    void setRetryCount(int retryCount);
    List<DataPoint> getDataPoints();
    boolean isUploadEnabled();
    int getPendingCount();
    int getLastBatchNumber();
    List<DeviceAttributeEntity> getDeviceAttributes();
    boolean isSyncPending();
}
