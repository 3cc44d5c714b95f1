/*
 * Holds an encryption flag plus encoded debug and release keys stored as strings.
 * NetworkDataSecurityConfigSerializer.deserialize calls the four-argument constructor, which
 * requires all three mask bits; the three-argument constructor assigns the fields directly.
 * equals, hashCode and toString cover all three fields, with the flag first.
 */
package app.config;

public final class NetworkDataSecurityConfig {
 public static final NetworkDataSecurityConfigCompanion Companion;
 public final String encryptionEncodedDebugKey;
 public final String encryptionEncodedReleaseKey;
 public final boolean isEncryptionEnabled;

 static {
  Companion = new NetworkDataSecurityConfigCompanion();
 }

 /**
  * Parameter order differs from the serial element order (flag, debug key, release key): the keys
  * come first, the mask third and the flag last.
  */
 public NetworkDataSecurityConfig(String encryptionEncodedDebugKey, String encryptionEncodedReleaseKey, int seenMask, boolean isEncryptionEnabled) {
  // Bits 1, 2 and 4 mark the flag, the debug key and the release key, and all are required. For
  // example, mask 3 (no release key) gives 3 & 7 = 3, which is not 7, so the exception is thrown.
  if (7 != (seenMask & 7)) {
   kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenMask, 7, NetworkDataSecurityConfigSerializer.INSTANCE.getDescriptor());
   throw null;
  } else {
   this.isEncryptionEnabled = isEncryptionEnabled;
   this.encryptionEncodedDebugKey = encryptionEncodedDebugKey;
   this.encryptionEncodedReleaseKey = encryptionEncodedReleaseKey;
  }
 }

 public NetworkDataSecurityConfig(String encryptionEncodedDebugKey, String encryptionEncodedReleaseKey, boolean isEncryptionEnabled) {
  this.isEncryptionEnabled = isEncryptionEnabled;
  this.encryptionEncodedDebugKey = encryptionEncodedDebugKey;
  this.encryptionEncodedReleaseKey = encryptionEncodedReleaseKey;
 }

 @Override
 public final boolean equals(Object other) {
  if (this == other) {
   return true;
  } else if (!(other instanceof NetworkDataSecurityConfig)) {
   return false;
  } else {
   NetworkDataSecurityConfig config = (NetworkDataSecurityConfig) other;
   if (this.isEncryptionEnabled != config.isEncryptionEnabled) {
    return false;
   } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.encryptionEncodedDebugKey, config.encryptionEncodedDebugKey)) {
    return false;
   } else {
    return kotlin.jvm.internal.Intrinsics.areEqual(this.encryptionEncodedReleaseKey, config.encryptionEncodedReleaseKey);
   }
  }
 }

 @Override
 public final int hashCode() {
  // Starts from the flag's Boolean hash times 31, folds in the debug key through
  // HashCombiner.combine, then adds the release key's hash.
  int result = util.HashCombiner.combine((this.isEncryptionEnabled ? 1231 : 1237) * 31, 31, this.encryptionEncodedDebugKey);
  return this.encryptionEncodedReleaseKey.hashCode() + result;
 }

 @Override
 public final String toString() {
  return util.HashCombiner.appendValueAndClose(new StringBuilder("NetworkDataSecurityConfig(isEncryptionEnabled=").append(this.isEncryptionEnabled).append(", encryptionEncodedDebugKey=").append(this.encryptionEncodedDebugKey).append(", encryptionEncodedReleaseKey="), this.encryptionEncodedReleaseKey, ')');
 }
}
