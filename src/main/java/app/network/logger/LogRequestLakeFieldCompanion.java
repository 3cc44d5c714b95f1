/*
 * Gives the shared serializer instance for LogRequestLakeField.
 */
package app.network.logger;

import kotlinx.serialization.KSerializer;

public final class LogRequestLakeFieldCompanion {
    public final KSerializer serializer() {
        return LogRequestLakeFieldSerializer.INSTANCE;
    }
}
