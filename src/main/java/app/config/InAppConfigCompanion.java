/*
 * Gives static access to the single InAppConfigSerializer instance.
 */
package app.config;

public final class InAppConfigCompanion {
 public final kotlinx.serialization.KSerializer serializer() {
  return InAppConfigSerializer.INSTANCE;
 }
}
