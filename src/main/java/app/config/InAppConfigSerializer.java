/*
 * Converts InAppConfig to and from any kotlinx.serialization format through a three-element
 * descriptor: optOutActivities and the flag are required, and activityNames is optional.
 * deserialize reads the elements in whatever order the decoder yields them. It records each one in
 * a bit mask and passes everything to InAppConfig's mask-checking constructor. serialize always
 * writes elements 0 and 1 and writes element 2 only under a condition. The list and set
 * serializers come from InAppConfig.childSerializers.
 */
package app.config;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class InAppConfigSerializer implements kotlinx.serialization.internal.GeneratedSerializer {
 public static final InAppConfigSerializer INSTANCE;
 private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

 static {
  InAppConfigSerializer serializer = new InAppConfigSerializer();
  INSTANCE = serializer;
  // The serial name, the element names and their order define the encoded layout; indices 0 to 2
  // used below must match these addElement calls.
  kotlinx.serialization.internal.PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.moengage.core.config.InAppConfig", serializer, 3);
  pluginGeneratedSerialDescriptor.addElement("optOutActivities", false);
  pluginGeneratedSerialDescriptor.addElement("isShowInAppInNewActivityEnabled", false);
  // The true argument marks activityNames as optional, so input may leave it out.
  pluginGeneratedSerialDescriptor.addElement("activityNames", true);
  descriptor = pluginGeneratedSerialDescriptor;
 }

 @Override
 public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
  kotlinx.serialization.descriptors.SerialDescriptor descriptor = InAppConfigSerializer.descriptor;
  kotlinx.serialization.encoding.CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
  kotlinx.serialization.KSerializer[] childSerializers = InAppConfig.childSerializers;
  boolean reading = true;
  // one bit per element read from the input
  int seenMask = 0;
  Object activityNames = null;
  boolean isShowInAppInNewActivityEnabled = false;
  Object optOutActivities = null;

  while (reading) {
   // decodeElementIndex returns -1 once no elements remain; any other index outside 0 to 2 raises
   // UnknownFieldException.
   int index = compositeDecoder.decodeElementIndex(descriptor);
   if (index != -1) {
    if (index != 0) {
     if (index != 1) {
      if (index != 2) {
       throw new kotlinx.serialization.UnknownFieldException(index);
      }

      // The previous value is passed so that, if the element appears again, the decoder receives
      // the earlier result.
      activityNames = compositeDecoder.decodeSerializableElement(descriptor, 2, childSerializers[2], activityNames);
      seenMask |= 4;
     } else {
      isShowInAppInNewActivityEnabled = compositeDecoder.decodeBooleanElement(descriptor, 1);
      seenMask |= 2;
     }
    } else {
     optOutActivities = compositeDecoder.decodeSerializableElement(descriptor, 0, childSerializers[0], optOutActivities);
     seenMask |= 1;
    }
   } else {
    reading = false;
   }
  }

  compositeDecoder.endStructure(descriptor);
  // Missing required elements are detected in the constructor, not here; the constructor also
  // extends a decoded activityNames set with the opted-out and default names.
  return new InAppConfig(seenMask, (List) optOutActivities, isShowInAppInNewActivityEnabled, (Set) activityNames);
 }

 @Override
 public final kotlinx.serialization.KSerializer[] childSerializers() {
  kotlinx.serialization.KSerializer[] childSerializers = InAppConfig.childSerializers;
  // Slot 1 of the shared array is null, so BooleanSerializer is supplied here instead.
  return new kotlinx.serialization.KSerializer[]{childSerializers[0], kotlinx.serialization.internal.BooleanSerializer.INSTANCE, childSerializers[2]};
 }

 @Override
 public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
  return descriptor;
 }

 @Override
 public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
  InAppConfig config = (InAppConfig) value;
  kotlinx.serialization.descriptors.SerialDescriptor descriptor = InAppConfigSerializer.descriptor;
  kotlinx.serialization.encoding.CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
  kotlinx.serialization.KSerializer[] childSerializers = InAppConfig.childSerializers;
  // Elements are written in descriptor order: 0, 1, then 2 if its condition holds.
  compositeEncoder.encodeSerializableElement(descriptor, 0, childSerializers[0], config.optOutActivities);
  compositeEncoder.encodeBooleanElement(descriptor, 1, config.isShowInAppInNewActivityEnabled);
  // Asks the encoder whether optional element 2 must be written even when it equals its default.
  boolean encodeDefaults = compositeEncoder.shouldEncodeElementDefault(descriptor, 2);
  Set activityNames = config.activityNames;
  // the activity names are written only when defaults are encoded or they differ from the empty default
  if (encodeDefaults || !kotlin.jvm.internal.Intrinsics.areEqual(activityNames, new LinkedHashSet<>())) {
   // A freshly constructed config holds at least the five default names, so its set differs from
   // the empty default and reaches this call.
   compositeEncoder.encodeSerializableElement(descriptor, 2, childSerializers[2], activityNames);
  }

  compositeEncoder.endStructure(descriptor);
 }
}
