/*
 * Wraps a single Environment value that is a required serialized element. childSerializers holds
 * an enum serializer over Environment.values() and is shared with the serializer class. The
 * two-argument constructor rejects a mask without bit 1, and equality compares the enum constants
 * by identity.
 */
package app.config;

import environment.Environment;

public final class MoEngageEnvironmentConfig {
 public static final MoEngageEnvironmentConfigCompanion Companion;
 public static final kotlinx.serialization.KSerializer[] childSerializers;
 public final Environment environment;

 static {
  Companion = new MoEngageEnvironmentConfigCompanion();
  // Encoded values map to Environment constants through this serializer, so changing the constants
  // changes what stored data decodes to.
  childSerializers = new kotlinx.serialization.KSerializer[]{kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("com.moengage.core.model.environment.MoEngageEnvironment", Environment.values())};
 }

 public MoEngageEnvironmentConfig(int seenMask, Environment environment) {
  if (1 != (seenMask & 1)) {
   kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenMask, 1, MoEngageEnvironmentConfigSerializer.INSTANCE.getDescriptor());
   throw null;
  } else {
   this.environment = environment;
  }
 }

 public MoEngageEnvironmentConfig(Environment environment) {
  this.environment = environment;
 }

 @Override
 public final boolean equals(Object other) {
  if (this == other) {
   return true;
  } else if (!(other instanceof MoEngageEnvironmentConfig)) {
   return false;
  } else {
   return this.environment == ((MoEngageEnvironmentConfig) other).environment;
  }
 }

 @Override
 public final int hashCode() {
  // Enum hashCode is identity-based, which fits the == comparison in equals.
  return this.environment.hashCode();
 }

 @Override
 public final String toString() {
  return "MoEngageEnvironmentConfig(environment=" + this.environment + ')';
 }
}
