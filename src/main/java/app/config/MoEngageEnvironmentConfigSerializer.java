/*
 * Converts the environment config to and from kotlinx.serialization formats with one required
 * element, environment. deserialize loops over element indices until -1 and decodes the enum
 * through the config's shared childSerializers. It leaves the required-field check to the config's
 * mask constructor. serialize always writes the single element.
 */
package app.config;

import environment.Environment;

public final class MoEngageEnvironmentConfigSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
 public static final MoEngageEnvironmentConfigSerializer INSTANCE;
 private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

 static {
  MoEngageEnvironmentConfigSerializer serializer = new MoEngageEnvironmentConfigSerializer();
  INSTANCE = serializer;
  kotlinx.serialization.internal.PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.moengage.core.config.MoEngageEnvironmentConfig", serializer, 1);
  // false marks environment as required, which matches the constructor's check of mask bit 1.
  pluginGeneratedSerialDescriptor.addElement("environment", false);
  descriptor = pluginGeneratedSerialDescriptor;
 }

 @Override
 public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
  kotlinx.serialization.descriptors.SerialDescriptor descriptor = MoEngageEnvironmentConfigSerializer.descriptor;
  kotlinx.serialization.encoding.CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
  kotlinx.serialization.KSerializer[] childSerializers = MoEngageEnvironmentConfig.childSerializers;
  boolean reading = true;
  int seenMask = 0;
  Object environment = null;

  while (reading) {
   int index = compositeDecoder.decodeElementIndex(descriptor);
   if (index != -1) {
    if (index != 0) {
     throw new kotlinx.serialization.UnknownFieldException(index);
    }

    environment = compositeDecoder.decodeSerializableElement(descriptor, 0, childSerializers[0], environment);
    // There is only one element, so plain assignment sets the mask instead of OR.
    seenMask = 1;
   } else {
    reading = false;
   }
  }

  compositeDecoder.endStructure(descriptor);
  // A missing environment leaves seenMask at 0, so the constructor throws the missing-field
  // exception instead of building a config around null.
  return new MoEngageEnvironmentConfig(seenMask, (Environment) environment);
 }

 @Override
 public final kotlinx.serialization.KSerializer[] childSerializers() {
  // Returns the same enum serializer that deserialize and serialize use, so the declared children
  // match the actual encoding.
  return new kotlinx.serialization.KSerializer[]{MoEngageEnvironmentConfig.childSerializers[0]};
 }

 @Override
 public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
  return descriptor;
 }

 @Override
 public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
  MoEngageEnvironmentConfig config = (MoEngageEnvironmentConfig) value;
  kotlinx.serialization.descriptors.SerialDescriptor descriptor = MoEngageEnvironmentConfigSerializer.descriptor;
  kotlinx.serialization.encoding.CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
  compositeEncoder.encodeSerializableElement(descriptor, 0, MoEngageEnvironmentConfig.childSerializers[0], config.environment);
  compositeEncoder.endStructure(descriptor);
 }
}
