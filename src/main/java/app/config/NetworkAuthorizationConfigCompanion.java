/*
 * Gives static access to the single NetworkAuthorizationConfigSerializer instance.
 */
package app.config;

public final class NetworkAuthorizationConfigCompanion {
 public final kotlinx.serialization.KSerializer serializer() {
  return NetworkAuthorizationConfigSerializer.INSTANCE;
 }
}
