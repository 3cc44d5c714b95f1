package app.config;

public final class LogConfigCompanion {
 /**
  * Returns the shared serializer instance for LogConfig.
  */
 public final C7.a_2 serializer() {
  return LogConfigSerializer.INSTANCE;
 }
}
