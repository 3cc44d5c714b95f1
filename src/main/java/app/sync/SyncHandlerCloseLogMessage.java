/*
 * Supplies app-close sync log text lazily, built only when invoke runs. Kind 0 gives the close
 * message, kind 1 the instant-sync message, and any other value the schedule-data-sending message;
 * none of the texts includes a dynamic value.
 */
package app.sync;

public final class SyncHandlerCloseLogMessage implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final SyncHandler handler;

    public SyncHandlerCloseLogMessage(SyncHandler syncHandler, int kind) {
        this.kind = kind;
        this.handler = syncHandler;
    }

    @Override
    public final Object invoke() {
        String message;
        switch (this.kind) {
            case 0:
                message = "Core_SyncHandler onAppClose() : ";
                break;
            case 1:
                message = "Core_SyncHandler instantAppCloseDataSync() : syncing data instantly, scheduling app close sync not required";
                break;
            default:
                message = "Core_SyncHandler scheduleDataSending() : ";
                break;
        }
        return message;
    }
}
