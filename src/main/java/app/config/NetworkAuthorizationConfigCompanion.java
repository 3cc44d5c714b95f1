package app.config;

public final class NetworkAuthorizationConfigCompanion {
 /**
  * Returns the shared serializer instance for NetworkAuthorizationConfig.
  */
 public final C7.a_2 serializer() {
  return NetworkAuthorizationConfigSerializer.INSTANCE;
 }
}
