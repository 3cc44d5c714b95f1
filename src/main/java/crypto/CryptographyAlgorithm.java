package crypto;

/**
 * Algorithms the SDK encrypts payloads with: AES-256-GCM for request and response bodies, RSA for
 * the authorization-token request.
 */
public enum CryptographyAlgorithm {
    /**
     * ordinal() follows declaration order; inserting a constant shifts RSA's ordinal.
     */
    AES_256_GCM,
    RSA
}
