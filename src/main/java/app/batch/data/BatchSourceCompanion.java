package app.batch.data;

/**
 * Exposes the shared serializer instance for BatchSource.
 */
public final class BatchSourceCompanion {
    public final C7.a_2 serializer() {
        return BatchSourceSerializer.INSTANCE;
    }
}
