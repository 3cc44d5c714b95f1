/*
 * Holds in-app settings: a list of opted-out activity names, a flag, and a derived activityNames
 * set that merges the list with the five default names. Both constructors fill that set.
 * InAppConfigSerializer.deserialize calls the four-argument constructor with a bit mask of the
 * elements it read. The serializer also shares childSerializers, so both use the same list and set
 * serializers. Equality, hashing and toString ignore activityNames.
 */
package app.config;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class InAppConfig {
 public static final kotlinx.serialization.KSerializer[] childSerializers;
 public static final InAppConfigCompanion Companion;
 public final Set activityNames;
 public final boolean isShowInAppInNewActivityEnabled;
 public final List optOutActivities;

 static {
  kotlinx.serialization.internal.ArrayListSerializer optOutActivitiesSerializer = new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
  kotlinx.serialization.internal.LinkedHashSetSerializer activityNamesSerializer = new kotlinx.serialization.internal.LinkedHashSetSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
  Companion = new InAppConfigCompanion();
  // Slot 1 is null because the boolean element is read and written directly; the serializer's own
  // childSerializers puts BooleanSerializer in that slot.
  childSerializers = new kotlinx.serialization.KSerializer[]{optOutActivitiesSerializer, null, activityNamesSerializer};
 }

 public InAppConfig(int seenMask, List optOutActivities, boolean isShowInAppInNewActivityEnabled, Set activityNames) {
  // Bits 1 and 2 mark optOutActivities and the flag, and both are required. For example, mask 5
  // gives 5 & 3 = 1, so the missing-field exception is raised for the absent flag.
  if (3 != (seenMask & 3)) {
   kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenMask, 3, InAppConfigSerializer.INSTANCE.getDescriptor());
   throw null;
  } else {
   this.optOutActivities = optOutActivities;
   this.isShowInAppInNewActivityEnabled = isShowInAppInNewActivityEnabled;
   Set names;
   // Bit 4 is set only when activityNames came from the input; otherwise a new empty LinkedHashSet
   // is used. A decoded set is then extended in place rather than copied.
   if ((seenMask & 4) == 0) {
    names = new LinkedHashSet();
   } else {
    names = activityNames;
   }

   this.activityNames = names;
   // The LinkedHashSet keeps insertion order, so the user's names come first and the defaults
   // after, with duplicates collapsed. For example, the list [A, A] yields A followed by the five
   // defaults.
   names.addAll(kotlin.collections.CollectionsKt.toSet(optOutActivities));
   names.addAll(DefaultOptOutActivities.defaultOptOutActivities);
  }
 }

 public InAppConfig(List optOutActivities, boolean isShowInAppInNewActivityEnabled) {
  this.optOutActivities = optOutActivities;
  this.isShowInAppInNewActivityEnabled = isShowInAppInNewActivityEnabled;
  Set names = new LinkedHashSet();
  this.activityNames = names;
  names.addAll(kotlin.collections.CollectionsKt.toSet(optOutActivities));
  names.addAll(DefaultOptOutActivities.defaultOptOutActivities);
 }

 @Override
 public final boolean equals(Object other) {
  if (this == other) {
   return true;
  } else if (!(other instanceof InAppConfig)) {
   return false;
  } else {
   InAppConfig config = (InAppConfig) other;
   if (!kotlin.jvm.internal.Intrinsics.areEqual(this.optOutActivities, config.optOutActivities)) {
    return false;
   } else {
    return this.isShowInAppInNewActivityEnabled == config.isShowInAppInNewActivityEnabled;
   }
  }
 }

 @Override
 public final int hashCode() {
  // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
  int result = this.optOutActivities.hashCode();
  int flagHash;
  if (this.isShowInAppInNewActivityEnabled) {
   flagHash = 1231;
  } else {
   flagHash = 1237;
  }

  return result * 31 + flagHash;
 }

 @Override
 public final String toString() {
  return util.HashCombiner.appendValueAndClose(new StringBuilder("InAppConfig(optOutActivities=").append(this.optOutActivities).append(", isShowInAppInNewActivityEnabled="), this.isShowInAppInNewActivityEnabled, ')');
 }
}
