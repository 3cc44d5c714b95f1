/*
 * Converts NetworkAuthorizationConfig to and from kotlinx.serialization formats with one required
 * boolean element, isJwtEnabled. deserialize checks the mask itself, after endStructure, and
 * throws when the element was absent. Otherwise it builds the object with the no-argument
 * constructor and assigns the field. serialize always writes the flag.
 */
package app.config;

public final class NetworkAuthorizationConfigSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
 public static final NetworkAuthorizationConfigSerializer INSTANCE;
 private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

 static {
  NetworkAuthorizationConfigSerializer serializer = new NetworkAuthorizationConfigSerializer();
  INSTANCE = serializer;
  kotlinx.serialization.internal.PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.moengage.core.config.NetworkAuthorizationConfig", serializer, 1);
  pluginGeneratedSerialDescriptor.addElement("isJwtEnabled", false);
  descriptor = pluginGeneratedSerialDescriptor;
 }

 @Override
 public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
  kotlinx.serialization.descriptors.SerialDescriptor descriptor = NetworkAuthorizationConfigSerializer.descriptor;
  kotlinx.serialization.encoding.CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
  boolean reading = true;
  // This false is only a placeholder: input without the element is rejected below rather than
  // decoded as false.
  boolean isJwtEnabled = false;
  int seenMask = 0;

  while (reading) {
   int index = compositeDecoder.decodeElementIndex(descriptor);
   if (index != -1) {
    if (index != 0) {
     throw new kotlinx.serialization.UnknownFieldException(index);
    }

    isJwtEnabled = compositeDecoder.decodeBooleanElement(descriptor, 0);
    // With one element there is one bit, so assignment is enough.
    seenMask = 1;
   } else {
    reading = false;
   }
  }

  compositeDecoder.endStructure(descriptor);
  // The check runs after endStructure, so the whole structure is consumed before the missing
  // element is reported. For example, an empty structure leaves mask 0 and throws.
  if (1 != seenMask) {
   kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenMask, 1, NetworkAuthorizationConfigSerializer.descriptor);
   throw null;
  } else {
   NetworkAuthorizationConfig config = new NetworkAuthorizationConfig();
   config.isJwtEnabled = isJwtEnabled;
   return config;
  }
 }

 @Override
 public final kotlinx.serialization.KSerializer[] childSerializers() {
  return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.internal.BooleanSerializer.INSTANCE};
 }

 @Override
 public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
  return descriptor;
 }

 @Override
 public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
  NetworkAuthorizationConfig config = (NetworkAuthorizationConfig) value;
  kotlinx.serialization.descriptors.SerialDescriptor descriptor = NetworkAuthorizationConfigSerializer.descriptor;
  kotlinx.serialization.encoding.CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
  // Written unconditionally because the element is required and has no default to skip.
  compositeEncoder.encodeBooleanElement(descriptor, 0, config.isJwtEnabled);
  compositeEncoder.endStructure(descriptor);
 }
}
