/*
 * Gives static access to the single NetworkDataSecurityConfigSerializer instance.
 */
package app.config;

public final class NetworkDataSecurityConfigCompanion {
 public final kotlinx.serialization.KSerializer serializer() {
  return NetworkDataSecurityConfigSerializer.INSTANCE;
 }
}
