package app.security;

/**
 * The version of the encryption the stored shared preferences were written with, as the storage set-up logs it.
 */
public final class EncryptionVersion {
    /**
     * Fixed at construction; toString puts it into the storage set-up log.
     */
    public final int version;

    public EncryptionVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "EncryptionVersion(version=" + version + ")";
    }
}
