/*
 * Converts NetworkDataSecurityConfig to and from kotlinx.serialization formats as three required
 * elements, in this index order: the encryption flag, the debug key and the release key.
 * deserialize accepts them in any order, sets one mask bit per element, and relies on the config's
 * constructor to reject incomplete input. serialize writes all three every time.
 * NetworkRequestConfigSerializer uses this INSTANCE for its nested element 0.
 */
package app.config;

public final class NetworkDataSecurityConfigSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
 public static final NetworkDataSecurityConfigSerializer INSTANCE;
 private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

 static {
  NetworkDataSecurityConfigSerializer serializer = new NetworkDataSecurityConfigSerializer();
  INSTANCE = serializer;
  // The element count of 3 must match the addElement calls below and the index checks in
  // deserialize.
  kotlinx.serialization.internal.PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.moengage.core.config.NetworkDataSecurityConfig", serializer, 3);
  pluginGeneratedSerialDescriptor.addElement("isEncryptionEnabled", false);
  pluginGeneratedSerialDescriptor.addElement("encryptionEncodedDebugKey", false);
  pluginGeneratedSerialDescriptor.addElement("encryptionEncodedReleaseKey", false);
  descriptor = pluginGeneratedSerialDescriptor;
 }

 @Override
 public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
  kotlinx.serialization.descriptors.SerialDescriptor descriptor = NetworkDataSecurityConfigSerializer.descriptor;
  kotlinx.serialization.encoding.CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
  boolean reading = true;
  // one bit per element read from the input
  int seenMask = 0;
  // These nulls and false are placeholders; a missing element leaves its bit unset, so the
  // constructor throws rather than keeping them.
  String debugKey = null;
  boolean isEncryptionEnabled = false;
  String releaseKey = null;

  while (reading) {
   int index = compositeDecoder.decodeElementIndex(descriptor);
   if (index != -1) {
    if (index != 0) {
     if (index != 1) {
      if (index != 2) {
       throw new kotlinx.serialization.UnknownFieldException(index);
      }

      // Strings are decoded as primitives, so no element serializer or previous value is involved.
      releaseKey = compositeDecoder.decodeStringElement(descriptor, 2);
      seenMask |= 4;
     } else {
      debugKey = compositeDecoder.decodeStringElement(descriptor, 1);
      seenMask |= 2;
     }
    } else {
     isEncryptionEnabled = compositeDecoder.decodeBooleanElement(descriptor, 0);
     seenMask |= 1;
    }
   } else {
    reading = false;
   }
  }

  compositeDecoder.endStructure(descriptor);
  // The arguments follow the constructor's order: keys, then mask, then flag.
  return new NetworkDataSecurityConfig(debugKey, releaseKey, seenMask, isEncryptionEnabled);
 }

 @Override
 public final kotlinx.serialization.KSerializer[] childSerializers() {
  return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.internal.BooleanSerializer.INSTANCE, kotlinx.serialization.internal.StringSerializer.INSTANCE, kotlinx.serialization.internal.StringSerializer.INSTANCE};
 }

 @Override
 public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
  return descriptor;
 }

 @Override
 public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
  NetworkDataSecurityConfig config = (NetworkDataSecurityConfig) value;
  kotlinx.serialization.descriptors.SerialDescriptor descriptor = NetworkDataSecurityConfigSerializer.descriptor;
  kotlinx.serialization.encoding.CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
  // All three elements are required, so none is skipped as a default.
  compositeEncoder.encodeBooleanElement(descriptor, 0, config.isEncryptionEnabled);
  compositeEncoder.encodeStringElement(descriptor, 1, config.encryptionEncodedDebugKey);
  compositeEncoder.encodeStringElement(descriptor, 2, config.encryptionEncodedReleaseKey);
  compositeEncoder.endStructure(descriptor);
 }
}
