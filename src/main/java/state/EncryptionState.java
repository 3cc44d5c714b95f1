// Whether the SDK's local storage is currently encrypted.
package state;

public enum EncryptionState {
    NON_ENCRYPTED,
    ENCRYPTED
}
