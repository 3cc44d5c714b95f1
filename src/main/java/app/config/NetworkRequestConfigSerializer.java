/*
 * Converts NetworkRequestConfig to and from kotlinx.serialization formats as three required
 * elements: a nested data-security config, a nested authorization config and a connection-caching
 * flag. The nested elements are handled by NetworkDataSecurityConfigSerializer.INSTANCE and
 * NetworkAuthorizationConfigSerializer.INSTANCE. Their own required-field checks therefore run
 * while the outer structure is being read. deserialize collects a bit mask and passes it to
 * NetworkRequestConfig's constructor, and serialize writes all three elements in index order.
 */
package app.config;

public final class NetworkRequestConfigSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
 public static final NetworkRequestConfigSerializer INSTANCE;
 private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

 static {
  NetworkRequestConfigSerializer serializer = new NetworkRequestConfigSerializer();
  INSTANCE = serializer;
  // Element indices 0, 1 and 2 follow the addElement order below; deserialize and serialize use
  // the same indices.
  kotlinx.serialization.internal.PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.moengage.core.config.NetworkRequestConfig", serializer, 3);
  pluginGeneratedSerialDescriptor.addElement("networkDataSecurityConfig", false);
  pluginGeneratedSerialDescriptor.addElement("networkAuthorizationConfig", false);
  pluginGeneratedSerialDescriptor.addElement("shouldCacheConnection", false);
  descriptor = pluginGeneratedSerialDescriptor;
 }

 @Override
 public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
  kotlinx.serialization.descriptors.SerialDescriptor descriptor = NetworkRequestConfigSerializer.descriptor;
  kotlinx.serialization.encoding.CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
  boolean reading = true;
  // one bit per element read from the input
  int seenMask = 0;
  // These stay placeholders until the matching element is decoded; the mask tells the constructor
  // which ones hold decoded values.
  Object dataSecurityConfig = null;
  boolean shouldCacheConnection = false;
  Object authorizationConfig = null;

  while (reading) {
   int index = compositeDecoder.decodeElementIndex(descriptor);
   if (index != -1) {
    if (index != 0) {
     if (index != 1) {
      if (index != 2) {
       throw new kotlinx.serialization.UnknownFieldException(index);
      }

      shouldCacheConnection = compositeDecoder.decodeBooleanElement(descriptor, 2);
      seenMask |= 4;
     } else {
      // The earlier value is passed along, so a repeated element reaches the nested serializer
      // with what was already decoded.
      authorizationConfig = compositeDecoder.decodeSerializableElement(descriptor, 1, NetworkAuthorizationConfigSerializer.INSTANCE, authorizationConfig);
      seenMask |= 2;
     }
    } else {
     dataSecurityConfig = compositeDecoder.decodeSerializableElement(descriptor, 0, NetworkDataSecurityConfigSerializer.INSTANCE, dataSecurityConfig);
     seenMask |= 1;
    }
   } else {
    reading = false;
   }
  }

  compositeDecoder.endStructure(descriptor);
  // The mask goes first to match the constructor's parameter order. For example, input holding
  // only shouldCacheConnection yields mask 4, with both nested configs still null.
  return new NetworkRequestConfig(seenMask, (NetworkDataSecurityConfig) dataSecurityConfig, (NetworkAuthorizationConfig) authorizationConfig, shouldCacheConnection);
 }

 @Override
 public final kotlinx.serialization.KSerializer[] childSerializers() {
  // The serializers must be listed in the same index order as the descriptor's elements.
  return new kotlinx.serialization.KSerializer[]{NetworkDataSecurityConfigSerializer.INSTANCE, NetworkAuthorizationConfigSerializer.INSTANCE, kotlinx.serialization.internal.BooleanSerializer.INSTANCE};
 }

 @Override
 public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
  return descriptor;
 }

 @Override
 public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
  NetworkRequestConfig config = (NetworkRequestConfig) value;
  kotlinx.serialization.descriptors.SerialDescriptor descriptor = NetworkRequestConfigSerializer.descriptor;
  kotlinx.serialization.encoding.CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
  // Each nested config is encoded as a structure inside this one, through its own serializer.
  compositeEncoder.encodeSerializableElement(descriptor, 0, NetworkDataSecurityConfigSerializer.INSTANCE, config.dataSecurityConfig);
  compositeEncoder.encodeSerializableElement(descriptor, 1, NetworkAuthorizationConfigSerializer.INSTANCE, config.authorizationConfig);
  compositeEncoder.encodeBooleanElement(descriptor, 2, config.shouldCacheConnection);
  compositeEncoder.endStructure(descriptor);
 }
}
