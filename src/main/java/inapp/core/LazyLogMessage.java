/*
 * Supplies one of two log strings, with the mode set by the constructor used, not passed in. The
 * four-argument file constructor sets mode 0, which reports a download result with the file path
 * and URL. The encryption constructor sets mode 1, which reports the stored encryption state, the
 * current version and whether storage should be encrypted. The shared Object fields hold the types
 * for their mode, and invoke casts them back.
 */
package inapp.core;

import app.logs.EncryptionHandler;

import com.xiaomi.push.service.P_2;

import app.security.EncryptionVersion;
import state.EncryptionState;

import kotlin.jvm.functions.Function0;

public final class LazyLogMessage implements Function0 {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public final int mode;

    /**
     * Here first is the relative file path and second the URL that was fetched.
     */
    public LazyLogMessage(P_2 fileManager, boolean isDownloadSuccess, String file, String fileUrl) {
        this.mode = 0;
        this.owner = fileManager;
        this.flag = isDownloadSuccess;
        this.first = file;
        this.second = fileUrl;
    }

    /**
     * Here first holds the stored EncryptionState and second holds the EncryptionVersion.
     */
    public LazyLogMessage(EncryptionHandler encryptionHandler, EncryptionState storedState, EncryptionVersion currentVersion, boolean shouldEncrypt) {
        this.mode = 1;
        this.owner = encryptionHandler;
        this.first = storedState;
        this.second = currentVersion;
        this.flag = shouldEncrypt;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ((P_2) this.owner).getClass();
                // The flag comes right after "isDownloadSuccess: ," so a line reads
                // "isDownloadSuccess: ,true  file: ...".
                return "InApp_9.4.0_InAppFileManager downloadAndSaveFiles() : isDownloadSuccess: ," + this.flag + "  file: " + ((String) this.first) + ", fileUrl: " + ((String) this.second);
            default:
                ((EncryptionHandler) this.owner).getClass();
                return "Core_EncryptionHandler setUpStorage(): Storage encryption: saved storageEncryptionState : " + ((EncryptionState) this.first) + ", sharedPrefEncryptionVersion = " + ((EncryptionVersion) this.second) + ", shouldEncryptStorage: " + this.flag;
        }
    }
}
