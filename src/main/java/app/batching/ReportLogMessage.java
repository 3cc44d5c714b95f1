package app.batching;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the report sync, chosen by kind; the request id is part of the text.
 */
public final class ReportLogMessage implements Function0 {
    public final int kind;
    public final Object owner;
    public final String requestId;

    public ReportLogMessage(int kind, Object owner, String requestId) {
        this.kind = kind;
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public Object invoke() {
        // Kind 2 gives the sync-start text and any other kind gives the plain batch-id text. The
        // owner is never read.
        switch (kind) {
            case 2:
                return "Core_CoreRepository syncReports() : Syncing batch, batch-id: " + requestId;
            default:
                return "Core_CoreRepository syncReports() : batch-id: " + requestId;
        }
    }
}
