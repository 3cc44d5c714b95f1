/*
 * Supplies fixed log strings for an encryption handler's storage setup and state steps, chosen by
 * kind and built only when invoke() runs. Kinds 0 to 5 cover setUpStorage() steps, kind 6 covers
 * storeCurrentState(), and any other kind gives the onStorageEncryptionEnabled() message. No
 * string depends on handler state; the handler is only dereferenced, so a null one throws.
 */
package core.log.storage;

import kotlin.jvm.functions.Function0;
import app.logs.EncryptionHandler;

public final class EncryptionSetupLogMessage implements Function0 {
    public final int kind;
    public final EncryptionHandler encryptionHandler;

    public EncryptionSetupLogMessage(EncryptionHandler encryptionHandler, int kind) {
        this.kind = kind;
        this.encryptionHandler = encryptionHandler;
    }

    @Override
    public final Object invoke() {
        // Each message is reached only through its number, so renumbering a case changes what
        // every caller passing that number logs. Kind 7, like any unlisted or negative value,
        // lands on default.
        switch (kind) {
            case 0:
                {
                    encryptionHandler.getClass();
                    return "Core_EncryptionHandler setUpStorage(): ";
                }
            case 1:
                {
                    encryptionHandler.getClass();
                    return "Core_EncryptionHandler setUpStorage(): disabling storage encryption ";
                }
            case 2:
                {
                    encryptionHandler.getClass();
                    return "Core_EncryptionHandler setUpStorage(): enabling storage encryption ";
                }
            case 3:
                {
                    encryptionHandler.getClass();
                    return "Core_EncryptionHandler setUpStorage(): migrating shared pref ";
                }
            case 4:
                {
                    encryptionHandler.getClass();
                    return "Core_EncryptionHandler setUpStorage(): storage setup completed ";
                }
            case 5:
                {
                    encryptionHandler.getClass();
                    return "Core_EncryptionHandler setUpStorage() ";
                }
            case 6:
                {
                    encryptionHandler.getClass();
                    return "Core_EncryptionHandler storeCurrentState(): ";
                }
            default:
                {
                    encryptionHandler.getClass();
                    return "Core_EncryptionHandler onStorageEncryptionEnabled() : Storage Encryption is enabled, will encrypt stored data";
                }
        }
    }
}
