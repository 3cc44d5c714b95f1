/*
 * Supplies log text for a repository as a Function0, so the string is produced when invoke is
 * called rather than at construction. The constructor stores an id, and invoke maps that id to one
 * fixed message.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class CoreLogMessage implements Function0 {
    public final int messageId;
    public final LocalDataRepository repository;

    /**
     * The arguments come in the order repository then id, the reverse of the field order. The id
     * is the only input that chooses the branch in invoke.
     */
    public CoreLogMessage(LocalDataRepository localDataRepository, int i) {
        this.messageId = i;
        this.repository = localDataRepository;
    }

    @Override
    public final Object invoke() {
        switch (this.messageId) {
            case 0:
                // getClass() is called only for its implicit null check. A null repository throws
                // NullPointerException here, and every other branch does the same.
                this.repository.getClass();
                return "Core_CoreRepository saveCrashTrace(): ";
            case 1:
                this.repository.getClass();
                return "Core_CoreRepository syncConfig() : SDK disabled or isStorageAndAPICallEnabled check failed.";
            case 2:
                this.repository.getClass();
                return "Core_CoreRepository syncConfig() : Syncing config";
            case 3:
                this.repository.getClass();
                return "Core_CoreRepository syncDeviceInfo() : Syncing device info";
            case 4:
                this.repository.getClass();
                return "Core_CoreRepository deleteSyncedCrashes(): ";
            case 5:
                this.repository.getClass();
                return "Core_CoreRepository saveSyncedCrashData(): ";
            case 6:
                this.repository.getClass();
                return "Core_CoreRepository syncReports(): ";
            case 7:
                this.repository.getClass();
                return "Core_CoreRepository getSyncPendingDeviceAttributeDataPoints(): ";
            case 8:
                this.repository.getClass();
                return "Core_CoreRepository syncLogs() : Syncing logs.";
            case 9:
                this.repository.getClass();
                return "Core_CoreRepository syncLogs() : ";
            // Any id outside 0 to 9, negatives included, lands here, so an unknown id still
            // returns text and never throws.
            default:
                this.repository.getClass();
                return "Core_CoreRepository updateSyncedDeviceDataPoints(): ";
        }
    }
}
