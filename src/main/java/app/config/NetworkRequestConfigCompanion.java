package app.config;

import C7.a_2;

public final class NetworkRequestConfigCompanion {
    /**
     * Builds the default: empty strings with false for data security, authorization off,
     * connection caching on.
     */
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

    public final a_2 serializer() {
        return NetworkRequestConfigSerializer.INSTANCE;
    }
}
