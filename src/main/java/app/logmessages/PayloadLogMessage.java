package app.logmessages;

import app.batch.data.BatchPayload;
import app.logging.LogUtils;

import kotlin.jvm.functions.Function0;

import java.util.Collections;

/**
 * Log texts and log data of the payload handling, chosen by kind: 1 gives the batch payload as log
 * data, 2 the prefix of the config response parsing.
 */
public final class PayloadLogMessage implements Function0 {
    public final Object owner;
    public final int kind;

    public PayloadLogMessage(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                // Kind 1 needs owner to be a BatchPayload. The one-item list matches the logger,
                // which drops log data that is not a List.
                return Collections.singletonList(LogUtils.serialize(BatchPayload.serializer(), (BatchPayload) owner));
            case 2:
                return "Core_ResponseParser configApiResponse() : ";
            default:
                // Every kind other than 1 and 2 gets this bare prefix.
                return "Core_ResponseParser ";
        }
    }
}
