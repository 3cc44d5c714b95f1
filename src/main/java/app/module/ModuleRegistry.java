package app.module;

import app.heartbeat.Logger2;
import messages.LogMessageSupplier;

/**
 * Holds the in-app module when it is part of the app: instance is null when the module's classes
 * cannot be loaded, and completeSetup then skips the in-app setup.
 */
public final class ModuleRegistry {
    /**
     * Set once, when the class is initialized. It is null when loading failed, so callers must
     * check it before use.
     */
    public static final ModuleRegistry instance = load();

    public final Class<?> inAppModule;

    private ModuleRegistry(Class<?> inAppModule) {
        this.inAppModule = inAppModule;
    }

    private static ModuleRegistry load() {
        try {
            // Class.forName also initializes the loaded class.
            return new ModuleRegistry(Class.forName("inapp.InAppInstanceProvider"));
        } catch (Throwable th) {
            Logger2.logWithDefaults(3, null, null, new LogMessageSupplier(10), 6);
            return null;
        }
    }
}
