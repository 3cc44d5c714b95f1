package app.model;

import kotlinx.serialization.KSerializer;

// ModuleInfo's companion: gives callers the ModuleInfo serializer.
public final class Device {
    /**
     * Returns the shared serializer object rather than a new one per call.
     */
    public final KSerializer serializer() {
        return ModuleInfoSerializer.INSTANCE;
    }
}
