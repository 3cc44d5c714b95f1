package app.config;

import environment.Environment;

/**
 * Serializer for MoEngageEnvironmentConfig, whose single environment element is required.
 */
public final class MoEngageEnvironmentConfigSerializer implements G7.A_2 {
 public static final MoEngageEnvironmentConfigSerializer INSTANCE;
 private static final E7.e_2 descriptor;

 static {
  MoEngageEnvironmentConfigSerializer serializer = new MoEngageEnvironmentConfigSerializer();
  INSTANCE = serializer;
  G7.T_2 pluginGeneratedSerialDescriptor = new G7.T_2("com.moengage.core.config.MoEngageEnvironmentConfig", serializer, 1);
  pluginGeneratedSerialDescriptor.m("environment", false);
  descriptor = pluginGeneratedSerialDescriptor;
 }

 @Override
 public final Object a(F7.c_2 decoder) {
  E7.e_2 descriptor = MoEngageEnvironmentConfigSerializer.descriptor;
  F7.a_2 compositeDecoder = decoder.c(descriptor);
  C7.a_2[] childSerializers = MoEngageEnvironmentConfig.childSerializers;
  boolean reading = true;
  int seenMask = 0;
  Object environment = null;

  while (reading) {
   int index = compositeDecoder.i(descriptor);
   if (index != -1) {
    if (index != 0) {
     throw new C7.f_2(index);
    }

    // Assigning 1 rather than OR-ing is enough because there is only one element.
    environment = compositeDecoder.A(descriptor, 0, childSerializers[0], environment);
    seenMask = 1;
   } else {
    reading = false;
   }
  }

  compositeDecoder.a(descriptor);
  // The constructor throws if the element never appeared, so a null environment is not kept from a
  // missing element.
  return new MoEngageEnvironmentConfig(seenMask, (Environment) environment);
 }

 @Override
 public final C7.a_2[] b() {
  return new C7.a_2[]{MoEngageEnvironmentConfig.childSerializers[0]};
 }

 @Override
 public final E7.e_2 c() {
  return descriptor;
 }

 @Override
 public final void d(F7.d_2 encoder, Object value) {
  MoEngageEnvironmentConfig config = (MoEngageEnvironmentConfig) value;
  E7.e_2 descriptor = MoEngageEnvironmentConfigSerializer.descriptor;
  F7.b_2 compositeEncoder = encoder.c(descriptor);
  compositeEncoder.p(descriptor, 0, MoEngageEnvironmentConfig.childSerializers[0], config.environment);
  compositeEncoder.a(descriptor);
 }
}
