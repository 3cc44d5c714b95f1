package app.config;

/**
 * Serializer for NetworkRequestConfig, nesting the data-security and authorization serializers;
 * all three elements are required.
 */
public final class NetworkRequestConfigSerializer implements G7.A_2 {
 public static final NetworkRequestConfigSerializer INSTANCE;
 private static final E7.e_2 descriptor;

 static {
  NetworkRequestConfigSerializer serializer = new NetworkRequestConfigSerializer();
  INSTANCE = serializer;
  G7.T_2 pluginGeneratedSerialDescriptor = new G7.T_2("com.moengage.core.config.NetworkRequestConfig", serializer, 3);
  pluginGeneratedSerialDescriptor.m("networkDataSecurityConfig", false);
  pluginGeneratedSerialDescriptor.m("networkAuthorizationConfig", false);
  pluginGeneratedSerialDescriptor.m("shouldCacheConnection", false);
  descriptor = pluginGeneratedSerialDescriptor;
 }

 @Override
 public final Object a(F7.c_2 decoder) {
  E7.e_2 descriptor = NetworkRequestConfigSerializer.descriptor;
  F7.a_2 compositeDecoder = decoder.c(descriptor);
  boolean reading = true;
  // one bit per element read from the input
  int seenMask = 0;
  Object dataSecurityConfig = null;
  boolean shouldCacheConnection = false;
  Object authorizationConfig = null;

  while (reading) {
   int index = compositeDecoder.i(descriptor);
   if (index != -1) {
    if (index != 0) {
     if (index != 1) {
      if (index != 2) {
       throw new C7.f_2(index);
      }

      shouldCacheConnection = compositeDecoder.z(descriptor, 2);
      seenMask |= 4;
     } else {
      // Nested configs are decoded by their own serializers, which check their own required
      // elements.
      authorizationConfig = compositeDecoder.A(descriptor, 1, NetworkAuthorizationConfigSerializer.INSTANCE, authorizationConfig);
      seenMask |= 2;
     }
    } else {
     dataSecurityConfig = compositeDecoder.A(descriptor, 0, NetworkDataSecurityConfigSerializer.INSTANCE, dataSecurityConfig);
     seenMask |= 1;
    }
   } else {
    reading = false;
   }
  }

  compositeDecoder.a(descriptor);
  // The constructor receives the mask to check that all three elements were present.
  return new NetworkRequestConfig(seenMask, (NetworkDataSecurityConfig) dataSecurityConfig, (NetworkAuthorizationConfig) authorizationConfig, shouldCacheConnection);
 }

 @Override
 public final C7.a_2[] b() {
  // Order must match the element indices 0, 1 and 2 declared in the descriptor.
  return new C7.a_2[]{NetworkDataSecurityConfigSerializer.INSTANCE, NetworkAuthorizationConfigSerializer.INSTANCE, G7.g_2.a};
 }

 @Override
 public final E7.e_2 c() {
  return descriptor;
 }

 @Override
 public final void d(F7.d_2 encoder, Object value) {
  NetworkRequestConfig config = (NetworkRequestConfig) value;
  E7.e_2 descriptor = NetworkRequestConfigSerializer.descriptor;
  F7.b_2 compositeEncoder = encoder.c(descriptor);
  // Every element is written unconditionally because none has a default.
  compositeEncoder.p(descriptor, 0, NetworkDataSecurityConfigSerializer.INSTANCE, config.dataSecurityConfig);
  compositeEncoder.p(descriptor, 1, NetworkAuthorizationConfigSerializer.INSTANCE, config.authorizationConfig);
  compositeEncoder.C(descriptor, 2, config.shouldCacheConnection);
  compositeEncoder.a(descriptor);
 }
}
