package app.config;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Serializer for InAppConfig with three elements: optOutActivities and the show-in-new-activity
 * flag are required, activityNames is optional.
 */
public final class InAppConfigSerializer implements G7.A_2 {
 public static final InAppConfigSerializer INSTANCE;
 private static final E7.e_2 descriptor;

 static {
  InAppConfigSerializer serializer = new InAppConfigSerializer();
  INSTANCE = serializer;
  // The element count of 3 and the order of the m calls fix the indices 0, 1 and 2 that the
  // decoder switch and the encoder use.
  G7.T_2 pluginGeneratedSerialDescriptor = new G7.T_2("com.moengage.core.config.InAppConfig", serializer, 3);
  pluginGeneratedSerialDescriptor.m("optOutActivities", false);
  pluginGeneratedSerialDescriptor.m("isShowInAppInNewActivityEnabled", false);
  pluginGeneratedSerialDescriptor.m("activityNames", true);
  descriptor = pluginGeneratedSerialDescriptor;
 }

 @Override
 public final Object a(F7.c_2 decoder) {
  E7.e_2 descriptor = InAppConfigSerializer.descriptor;
  F7.a_2 compositeDecoder = decoder.c(descriptor);
  C7.a_2[] childSerializers = InAppConfig.childSerializers;
  boolean reading = true;
  // one bit per element read from the input
  int seenMask = 0;
  Object activityNames = null;
  boolean isShowInAppInNewActivityEnabled = false;
  Object optOutActivities = null;

  while (reading) {
   // An index of -1 ends the loop; any index other than 0, 1 or 2 throws.
   int index = compositeDecoder.i(descriptor);
   if (index != -1) {
    if (index != 0) {
     if (index != 1) {
      if (index != 2) {
       throw new C7.f_2(index);
      }

      // The previously decoded value is passed back in, so a repeated element is merged or
      // replaced by the child serializer rather than lost.
      activityNames = compositeDecoder.A(descriptor, 2, childSerializers[2], activityNames);
      seenMask |= 4;
     } else {
      isShowInAppInNewActivityEnabled = compositeDecoder.z(descriptor, 1);
      seenMask |= 2;
     }
    } else {
     optOutActivities = compositeDecoder.A(descriptor, 0, childSerializers[0], optOutActivities);
     seenMask |= 1;
    }
   } else {
    reading = false;
   }
  }

  compositeDecoder.a(descriptor);
  // The constructor checks that bits 1 and 2 are set and substitutes an empty set when bit 4 is
  // missing.
  return new InAppConfig(seenMask, (List) optOutActivities, isShowInAppInNewActivityEnabled, (Set) activityNames);
 }

 @Override
 public final C7.a_2[] b() {
  C7.a_2[] childSerializers = InAppConfig.childSerializers;
  // Index 1 has no entry in childSerializers, so the boolean serializer is supplied here.
  return new C7.a_2[]{childSerializers[0], G7.g_2.a, childSerializers[2]};
 }

 @Override
 public final E7.e_2 c() {
  return descriptor;
 }

 @Override
 public final void d(F7.d_2 encoder, Object value) {
  InAppConfig config = (InAppConfig) value;
  E7.e_2 descriptor = InAppConfigSerializer.descriptor;
  F7.b_2 compositeEncoder = encoder.c(descriptor);
  C7.a_2[] childSerializers = InAppConfig.childSerializers;
  compositeEncoder.p(descriptor, 0, childSerializers[0], config.optOutActivities);
  compositeEncoder.C(descriptor, 1, config.isShowInAppInNewActivityEnabled);
  // Comparison is against a fresh empty set, so an empty activityNames is skipped unless defaults
  // are encoded.
  boolean encodeDefaults = compositeEncoder.g(descriptor);
  Set activityNames = config.activityNames;
  // the activity names are written only when defaults are encoded or they differ from the empty default
  if (encodeDefaults || !b7.j_2.a(activityNames, new LinkedHashSet<>())) {
   compositeEncoder.p(descriptor, 2, childSerializers[2], activityNames);
  }

  compositeEncoder.a(descriptor);
 }
}
