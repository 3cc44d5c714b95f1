/*
 * Hands out the one shared BatchSourceSerializer for BatchSource values.
 */
package app.batch.data;

public final class BatchSourceCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return BatchSourceSerializer.INSTANCE;
    }
}
