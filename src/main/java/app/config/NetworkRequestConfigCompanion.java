/*
 * Supplies the default network request config and the shared serializer for it. The default has
 * empty-string security values with false, an authorization config built with false, and
 * connection caching set to true.
 */
package app.config;

import kotlinx.serialization.KSerializer;

public final class NetworkRequestConfigCompanion {
    public static NetworkRequestConfig createDefault() {
        NetworkDataSecurityConfig networkDataSecurityConfig;
        NetworkAuthorizationConfig networkAuthorizationConfig;
        NetworkDataSecurityConfig.Companion.getClass();
        networkDataSecurityConfig = new NetworkDataSecurityConfig("", "", false);
        NetworkAuthorizationConfig.Companion.getClass();
        networkAuthorizationConfig = new NetworkAuthorizationConfig(false);
        return new NetworkRequestConfig(
                networkDataSecurityConfig,
                networkAuthorizationConfig,
                true);
    }

    /**
     * Returns the one static instance, so every caller gets the same serializer.
     */
    public final KSerializer serializer() {
        return NetworkRequestConfigSerializer.INSTANCE;
    }
}
