/*
 * Gives the shared serializer instance for LogRequestPayload.
 */
package app.network.logger;

import kotlinx.serialization.KSerializer;

public final class LogRequestPayloadCompanion {
    public final KSerializer serializer() {
        return LogRequestPayloadSerializer.INSTANCE;
    }
}
