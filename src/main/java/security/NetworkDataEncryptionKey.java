package security;

/**
 * The key a request's payload is encrypted with: the Base64 AES key, its version (sent as a
 * header), and whether encryption is on for the request.
 */
public final class NetworkDataEncryptionKey {
    public final String key;
    public final String version;
    public final boolean enabled;

    /**
     * Stored as given; RequestBuilder.build() rejects an empty key or version only when enabled is
     * true.
     */
    public NetworkDataEncryptionKey(String key, String version, boolean enabled) {
        this.key = key;
        this.version = version;
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        // the key itself stays out of logs
        return "NetworkDataEncryptionKey(version=" + version + ", enabled=" + enabled + ')';
    }
}
