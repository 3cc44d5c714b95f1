package mode;

/**
 * How the SDK's local storage is to be kept: as is, or encrypted.
 */
public enum EncryptionMode {
    /**
     * Storage kept as is, with no encryption applied.
     */
    DEFAULT,
    ENCRYPTED
}
