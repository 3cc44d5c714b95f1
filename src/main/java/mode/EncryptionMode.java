// How the SDK's local storage is to be kept: as is, or encrypted.
package mode;

public enum EncryptionMode {
    DEFAULT,
    ENCRYPTED
}
