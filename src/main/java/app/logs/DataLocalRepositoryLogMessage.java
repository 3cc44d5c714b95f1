/*
 * Returns a fixed prefix for local device-attribute and feature-usage storage operations, chosen
 * by a type code; codes 0 to 10 have their own cases and any other code gives the
 * getFeatureUsageInfo text. The DAO is stored but invoke never reads it, so equal codes always
 * yield equal strings.
 */
package app.logs;

import app.inapp.data.InAppDao;

import kotlin.jvm.functions.Function0;

public final class DataLocalRepositoryLogMessage implements Function0 {
    public final int type;
    public final InAppDao dao;

    public DataLocalRepositoryLogMessage(InAppDao inAppDao, int type) {
        this.type = type;
        this.dao = inAppDao;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Codes 6, 7 and 8 all belong to getSyncPendingDeviceAttributes, with 7 carrying the
        // empty-cursor text; 0 and 3 return one text, as do 4 and 5, so changing one of a pair's
        // strings leaves the other as it was.
        switch (this.type) {
            case 0:
                return "Core_DataLocalRepositoryImpl hasCustomSyncPendingDeviceAttributes(): ";
            case 1:
                return "Core_DataLocalRepositoryImpl deleteExpiredCachedDeviceAttributes(): ";
            case 2:
                return "Core_DataLocalRepositoryImpl updateSyncedDeviceAttributes(): ";
            case 3:
                return "Core_DataLocalRepositoryImpl hasCustomSyncPendingDeviceAttributes(): ";
            case 4:
                return "Core_DataLocalRepositoryImpl saveFeatureUsageInfo(): ";
            case 5:
                return "Core_DataLocalRepositoryImpl saveFeatureUsageInfo(): ";
            case 6:
                return "Core_DataLocalRepositoryImpl getSyncPendingDeviceAttributes(): ";
            case 7:
                return "Core_DataLocalRepositoryImpl getSyncPendingDeviceAttributes() : Empty Cursor";
            case 8:
                return "Core_DataLocalRepositoryImpl getSyncPendingDeviceAttributes(): ";
            case 9:
                return "Core_DataLocalRepositoryImpl getUsageMetaDataSyncVersion(): ";
            case 10:
                return "Core_DataLocalRepositoryImpl deleteAllDeviceAttributes(): ";
            default:
                return "Core_DataLocalRepositoryImpl getFeatureUsageInfo(): ";
        }
    }
}
