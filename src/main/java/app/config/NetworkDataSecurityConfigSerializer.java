package app.config;

/**
 * Serializer for NetworkDataSecurityConfig; all three elements are required.
 */
public final class NetworkDataSecurityConfigSerializer implements G7.A_2 {
 public static final NetworkDataSecurityConfigSerializer INSTANCE;
 private static final E7.e_2 descriptor;

 static {
  NetworkDataSecurityConfigSerializer serializer = new NetworkDataSecurityConfigSerializer();
  INSTANCE = serializer;
  G7.T_2 pluginGeneratedSerialDescriptor = new G7.T_2("com.moengage.core.config.NetworkDataSecurityConfig", serializer, 3);
  pluginGeneratedSerialDescriptor.m("isEncryptionEnabled", false);
  pluginGeneratedSerialDescriptor.m("encryptionEncodedDebugKey", false);
  pluginGeneratedSerialDescriptor.m("encryptionEncodedReleaseKey", false);
  descriptor = pluginGeneratedSerialDescriptor;
 }

 @Override
 public final Object a(F7.c_2 decoder) {
  E7.e_2 descriptor = NetworkDataSecurityConfigSerializer.descriptor;
  F7.a_2 compositeDecoder = decoder.c(descriptor);
  boolean reading = true;
  // one bit per element read from the input
  int seenMask = 0;
  String debugKey = null;
  boolean isEncryptionEnabled = false;
  String releaseKey = null;

  while (reading) {
   int index = compositeDecoder.i(descriptor);
   if (index != -1) {
    if (index != 0) {
     if (index != 1) {
      if (index != 2) {
       throw new C7.f_2(index);
      }

      // Both keys are decoded as plain strings; their contents are not inspected here.
      releaseKey = compositeDecoder.o(descriptor, 2);
      seenMask |= 4;
     } else {
      debugKey = compositeDecoder.o(descriptor, 1);
      seenMask |= 2;
     }
    } else {
     isEncryptionEnabled = compositeDecoder.z(descriptor, 0);
     seenMask |= 1;
    }
   } else {
    reading = false;
   }
  }

  compositeDecoder.a(descriptor);
  // Argument order differs from element order: the keys come first, then the mask, then the flag.
  return new NetworkDataSecurityConfig(debugKey, releaseKey, seenMask, isEncryptionEnabled);
 }

 @Override
 public final C7.a_2[] b() {
  // Order matches the element indices: boolean, then two strings.
  return new C7.a_2[]{G7.g_2.a, G7.d0_2.a, G7.d0_2.a};
 }

 @Override
 public final E7.e_2 c() {
  return descriptor;
 }

 @Override
 public final void d(F7.d_2 encoder, Object value) {
  NetworkDataSecurityConfig config = (NetworkDataSecurityConfig) value;
  E7.e_2 descriptor = NetworkDataSecurityConfigSerializer.descriptor;
  F7.b_2 compositeEncoder = encoder.c(descriptor);
  compositeEncoder.C(descriptor, 0, config.isEncryptionEnabled);
  compositeEncoder.A(descriptor, 1, config.encryptionEncodedDebugKey);
  compositeEncoder.A(descriptor, 2, config.encryptionEncodedReleaseKey);
  compositeEncoder.a(descriptor);
 }
}
