package config;

import kotlinx.serialization.KSerializer;

// Gives callers the CardConfig serializer.
public final class CardConfigCompanion {
    /**
     * Always returns the one shared instance, never a new one.
     */
    public final KSerializer serializer() {
        return CardConfigSerializer.INSTANCE;
    }
}
