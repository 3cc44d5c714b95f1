package app.config;

public final class NetworkDataSecurityConfigCompanion {
 public final C7.a_2 serializer() {
  // Returns the shared serializer instance for NetworkDataSecurityConfig.
  return NetworkDataSecurityConfigSerializer.INSTANCE;
 }
}
