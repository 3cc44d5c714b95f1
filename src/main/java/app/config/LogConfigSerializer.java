/*
 * Converts LogConfig to and from kotlinx.serialization formats with two optional elements, level
 * and isEnabledForReleaseBuild. deserialize tracks which elements appeared in a bit mask, and the
 * LogConfig constructor fills the rest with defaults (level 3, flag false). serialize leaves out
 * each element that equals that default unless the encoder asks for defaults, so writing and
 * reading back restores the same values.
 */
package app.config;

public final class LogConfigSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
 public static final LogConfigSerializer INSTANCE;
 private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

 static {
  LogConfigSerializer serializer = new LogConfigSerializer();
  INSTANCE = serializer;
  kotlinx.serialization.internal.PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.moengage.core.config.LogConfig", serializer, 2);
  // Both elements are optional, so an empty structure decodes to level 3 with the flag false.
  pluginGeneratedSerialDescriptor.addElement("level", true);
  pluginGeneratedSerialDescriptor.addElement("isEnabledForReleaseBuild", true);
  descriptor = pluginGeneratedSerialDescriptor;
 }

 @Override
 public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
  kotlinx.serialization.descriptors.SerialDescriptor descriptor = LogConfigSerializer.descriptor;
  kotlinx.serialization.encoding.CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
  boolean reading = true;
  // one bit per element read from the input
  int seenMask = 0;
  // These values are placeholders; the constructor ignores each one whose mask bit is unset.
  int level = 0;
  boolean isEnabledForReleaseBuild = false;

  while (reading) {
   int index = compositeDecoder.decodeElementIndex(descriptor);
   if (index != -1) {
    if (index != 0) {
     if (index != 1) {
      throw new kotlinx.serialization.UnknownFieldException(index);
     }

     isEnabledForReleaseBuild = compositeDecoder.decodeBooleanElement(descriptor, 1);
     seenMask |= 2;
    } else {
     level = compositeDecoder.decodeIntElement(descriptor, 0);
     seenMask |= 1;
    }
   } else {
    reading = false;
   }
  }

  compositeDecoder.endStructure(descriptor);
  return new LogConfig(seenMask, isEnabledForReleaseBuild, level);
 }

 @Override
 public final kotlinx.serialization.KSerializer[] childSerializers() {
  return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.internal.IntSerializer.INSTANCE, kotlinx.serialization.internal.BooleanSerializer.INSTANCE};
 }

 @Override
 public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
  return descriptor;
 }

 @Override
 public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
  LogConfig config = (LogConfig) value;
  kotlinx.serialization.descriptors.SerialDescriptor descriptor = LogConfigSerializer.descriptor;
  kotlinx.serialization.encoding.CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
  boolean encodeDefaults = compositeEncoder.shouldEncodeElementDefault(descriptor, 0);
  int level = config.level;
  // Level 3 is the same default the LogConfig constructor applies, so skipping it round-trips. For
  // example, level 5 is written, while level 3 is left out unless defaults are encoded.
  if (encodeDefaults || level != 3) {
   compositeEncoder.encodeIntElement(descriptor, 0, level);
  }

  boolean encodeFlagDefault = compositeEncoder.shouldEncodeElementDefault(descriptor, 1);
  boolean isEnabledForReleaseBuild = config.isEnabledForReleaseBuild;
  // false is the default, so only a true flag is written unless defaults are encoded.
  if (encodeFlagDefault || isEnabledForReleaseBuild) {
   compositeEncoder.encodeBooleanElement(descriptor, 1, isEnabledForReleaseBuild);
  }

  compositeEncoder.endStructure(descriptor);
 }
}
