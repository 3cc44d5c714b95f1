package state;

/**
 * Whether the SDK's local storage is currently encrypted.
 */
public enum EncryptionState {
    /**
     * Stored ordinal() values shift if these constants are reordered.
     */
    NON_ENCRYPTED,
    ENCRYPTED
}
