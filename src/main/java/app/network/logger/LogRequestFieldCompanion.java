/*
 * Gives the shared serializer instance for LogRequestField.
 */
package app.network.logger;

import kotlinx.serialization.KSerializer;

public final class LogRequestFieldCompanion {
    public final KSerializer serializer() {
        return LogRequestFieldSerializer.INSTANCE;
    }
}
