package encrypted;

import app.heartbeat.Logger2;

import com.moengage.core.internal.storage.encrypted.EncryptedStorageHandler;

import core.log.storage.StorageLogMessage;

/**
 * The encrypted-storage module's handler for core: none is part of this build, so storageHandler stays null and the absence is logged once, when the class is first used.
 */
public final class EncryptedStorageModule {
    /**
     * Callers must handle null here, since nothing in this class ever assigns a handler.
     */
    public static final EncryptedStorageHandler storageHandler = null;

    static {
        Logger2.logWithDefaults(3, null, null, new StorageLogMessage(29), 6);
    }

    private EncryptedStorageModule() {
    }
}
