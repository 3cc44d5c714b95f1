/*
 * Gives static access to the single environment config serializer instance.
 */
package app.config;

public final class MoEngageEnvironmentConfigCompanion {
 public final kotlinx.serialization.KSerializer serializer() {
  return MoEngageEnvironmentConfigSerializer.INSTANCE;
 }
}
