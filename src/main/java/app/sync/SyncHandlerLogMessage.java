/*
 * Supplies sync-scheduling log text lazily, appending the stored sync type to one of three
 * templates chosen by kind: 0 background scheduling, 1 app-close scheduling, and any other value
 * the scheduling-if-required message.
 */
package app.sync;

public final class SyncHandlerLogMessage implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final SyncHandler handler;

    /**
     * A null sync type is appended as the text "null" by string concatenation.
     */
    public final String syncType;

    public SyncHandlerLogMessage(SyncHandler syncHandler, String syncType, int kind) {
        this.kind = kind;
        this.handler = syncHandler;
        this.syncType = syncType;
    }

    @Override
    public final Object invoke() {
        String message;
        switch (this.kind) {
            case 0:
                message = "Core_SyncHandler scheduleBackgroundSync() : Scheduling background sync, type: " + this.syncType;
                break;
            case 1:
                message = "Core_SyncHandler scheduleAppCloseSync() : Sync Type - " + this.syncType;
                break;
            default:
                message = "Core_SyncHandler scheduleBackgroundSyncIfRequired() : SyncType: " + this.syncType;
                break;
        }
        return message;
    }
}
