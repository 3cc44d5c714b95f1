/*
 * Holds a log level and a release-build flag. LogConfigSerializer.deserialize uses the
 * three-argument constructor with a mask of the elements it read, while the two-argument
 * constructor sets both fields directly. Equality and hashCode use both fields.
 */
package app.config;

public final class LogConfig {
 public static final LogConfigCompanion Companion;
 public final int level;
 public final boolean isEnabledForReleaseBuild;

 static {
  Companion = new LogConfigCompanion();
 }

 public LogConfig(int seenMask, boolean isEnabledForReleaseBuild, int level) {
  // elements missing from the input fall back to level 3 and disabled release logging
  this.level = (seenMask & 1) == 0 ? 3 : level;
  // For example, mask 1 keeps the decoded level but forces the flag to false; mask 0 gives level 3
  // and false.
  if ((seenMask & 2) == 0) {
   this.isEnabledForReleaseBuild = false;
   return;
  }

  this.isEnabledForReleaseBuild = isEnabledForReleaseBuild;
 }

 public LogConfig(int level, boolean isEnabledForReleaseBuild) {
  this.level = level;
  this.isEnabledForReleaseBuild = isEnabledForReleaseBuild;
 }

 @Override
 public final boolean equals(Object other) {
  if (this == other) {
   return true;
  } else if (!(other instanceof LogConfig)) {
   return false;
  } else {
   LogConfig config = (LogConfig) other;
   if (this.level != config.level) {
    return false;
   } else {
    return this.isEnabledForReleaseBuild == config.isEnabledForReleaseBuild;
   }
  }
 }

 @Override
 public final int hashCode() {
  int result = this.level;
  int flagHash;
  if (this.isEnabledForReleaseBuild) {
   flagHash = 1231;
  } else {
   flagHash = 1237;
  }

  return result * 31 + flagHash;
 }

 @Override
 public final String toString() {
  return util.HashCombiner.appendValueAndClose(new StringBuilder("LogConfig(level=").append(this.level).append(", isEnabledForReleaseBuild="), this.isEnabledForReleaseBuild, ')');
 }
}
