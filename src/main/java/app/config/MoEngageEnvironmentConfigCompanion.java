package app.config;

public final class MoEngageEnvironmentConfigCompanion {
 /**
  * Returns the shared serializer instance for MoEngageEnvironmentConfig.
  */
 public final C7.a_2 serializer() {
  return MoEngageEnvironmentConfigSerializer.INSTANCE;
 }
}
