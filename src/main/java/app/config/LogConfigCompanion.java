/*
 * Gives static access to the single LogConfigSerializer instance.
 */
package app.config;

public final class LogConfigCompanion {
 public final kotlinx.serialization.KSerializer serializer() {
  return LogConfigSerializer.INSTANCE;
 }
}
