package app.config;

/**
 * Serializer for LogConfig; both elements are optional and fall back to defaults when absent.
 */
public final class LogConfigSerializer implements G7.A_2 {
 public static final LogConfigSerializer INSTANCE;
 private static final E7.e_2 descriptor;

 static {
  LogConfigSerializer serializer = new LogConfigSerializer();
  INSTANCE = serializer;
  G7.T_2 pluginGeneratedSerialDescriptor = new G7.T_2("com.moengage.core.config.LogConfig", serializer, 2);
  pluginGeneratedSerialDescriptor.m("level", true);
  pluginGeneratedSerialDescriptor.m("isEnabledForReleaseBuild", true);
  descriptor = pluginGeneratedSerialDescriptor;
 }

 @Override
 public final Object a(F7.c_2 decoder) {
  E7.e_2 descriptor = LogConfigSerializer.descriptor;
  F7.a_2 compositeDecoder = decoder.c(descriptor);
  boolean reading = true;
  // one bit per element read from the input
  int seenMask = 0;
  int level = 0;
  boolean isEnabledForReleaseBuild = false;

  while (reading) {
   int index = compositeDecoder.i(descriptor);
   if (index != -1) {
    if (index != 0) {
     if (index != 1) {
      throw new C7.f_2(index);
     }

     isEnabledForReleaseBuild = compositeDecoder.z(descriptor, 1);
     seenMask |= 2;
    } else {
     // Level is read as an int at index 0, the flag as a boolean at index 1.
     level = compositeDecoder.x(descriptor, 0);
     seenMask |= 1;
    }
   } else {
    reading = false;
   }
  }

  compositeDecoder.a(descriptor);
  return new LogConfig(seenMask, isEnabledForReleaseBuild, level);
 }

 @Override
 public final C7.a_2[] b() {
  return new C7.a_2[]{G7.F_2.a, G7.g_2.a};
 }

 @Override
 public final E7.e_2 c() {
  return descriptor;
 }

 @Override
 public final void d(F7.d_2 encoder, Object value) {
  LogConfig config = (LogConfig) value;
  E7.e_2 descriptor = LogConfigSerializer.descriptor;
  F7.b_2 compositeEncoder = encoder.c(descriptor);
  boolean encodeDefaults = compositeEncoder.g(descriptor);
  int level = config.level;
  // Level 3 is the default, so it is written only when it differs or defaults are encoded.
  if (encodeDefaults || level != 3) {
   compositeEncoder.o(0, level, descriptor);
  }

  boolean encodeFlagDefault = compositeEncoder.g(descriptor);
  boolean isEnabledForReleaseBuild = config.isEnabledForReleaseBuild;
  // false is the flag's default, so it is written only when true or defaults are encoded.
  if (encodeFlagDefault || isEnabledForReleaseBuild) {
   compositeEncoder.C(descriptor, 1, isEnabledForReleaseBuild);
  }

  compositeEncoder.a(descriptor);
 }
}
