package app.config;

/**
 * Serializer for NetworkAuthorizationConfig with one required boolean, isJwtEnabled.
 */
public final class NetworkAuthorizationConfigSerializer implements G7.A_2 {
 public static final NetworkAuthorizationConfigSerializer INSTANCE;
 private static final E7.e_2 descriptor;

 static {
  NetworkAuthorizationConfigSerializer serializer = new NetworkAuthorizationConfigSerializer();
  INSTANCE = serializer;
  G7.T_2 pluginGeneratedSerialDescriptor = new G7.T_2("com.moengage.core.config.NetworkAuthorizationConfig", serializer, 1);
  pluginGeneratedSerialDescriptor.m("isJwtEnabled", false);
  descriptor = pluginGeneratedSerialDescriptor;
 }

 @Override
 public final Object a(F7.c_2 decoder) {
  E7.e_2 descriptor = NetworkAuthorizationConfigSerializer.descriptor;
  F7.a_2 compositeDecoder = decoder.c(descriptor);
  boolean reading = true;
  boolean isJwtEnabled = false;
  int seenMask = 0;

  while (reading) {
   int index = compositeDecoder.i(descriptor);
   if (index != -1) {
    if (index != 0) {
     throw new C7.f_2(index);
    }

    isJwtEnabled = compositeDecoder.z(descriptor, 0);
    seenMask = 1;
   } else {
    reading = false;
   }
  }

  compositeDecoder.a(descriptor);
  // The presence check is done here instead of in a mask constructor, before the no-argument
  // constructor and field assignment.
  if (1 != seenMask) {
   G7.Q_2.g(seenMask, 1, NetworkAuthorizationConfigSerializer.descriptor);
   throw null;
  } else {
   NetworkAuthorizationConfig config = new NetworkAuthorizationConfig();
   config.isJwtEnabled = isJwtEnabled;
   return config;
  }
 }

 @Override
 public final C7.a_2[] b() {
  return new C7.a_2[]{G7.g_2.a};
 }

 @Override
 public final E7.e_2 c() {
  return descriptor;
 }

 @Override
 public final void d(F7.d_2 encoder, Object value) {
  NetworkAuthorizationConfig config = (NetworkAuthorizationConfig) value;
  E7.e_2 descriptor = NetworkAuthorizationConfigSerializer.descriptor;
  F7.b_2 compositeEncoder = encoder.c(descriptor);
  compositeEncoder.C(descriptor, 0, config.isJwtEnabled);
  compositeEncoder.a(descriptor);
 }
}
