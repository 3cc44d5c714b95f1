package app.config;

public final class InAppConfigCompanion {
 /**
  * Returns the shared serializer instance for InAppConfig.
  */
 public final C7.a_2 serializer() {
  return InAppConfigSerializer.INSTANCE;
 }
}
