/*
 * Hands out the single shared UserRegistrationConfigSerializer instance, so callers can encode or
 * decode UserRegistrationConfig.
 */
package config;

import kotlinx.serialization.KSerializer;

// Gives callers the UserRegistrationConfig serializer.
public final class UserRegistrationConfigCompanion {
    public final KSerializer serializer() {
        return UserRegistrationConfigSerializer.INSTANCE;
    }
}
