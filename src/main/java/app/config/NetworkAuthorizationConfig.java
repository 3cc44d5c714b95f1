/*
 * Holds a single mutable JWT flag. The no-argument constructor leaves it false;
 * NetworkAuthorizationConfigSerializer uses that constructor and sets the field after confirming
 * the element was present. equals and hashCode use the flag alone.
 */
package app.config;

public final class NetworkAuthorizationConfig {
 public static final NetworkAuthorizationConfigCompanion Companion;
 /**
  * The field is not final, so the result of equals and hashCode changes when it is reassigned.
  */
 public boolean isJwtEnabled;

 static {
  Companion = new NetworkAuthorizationConfigCompanion();
 }

 public NetworkAuthorizationConfig() {
 }

 public NetworkAuthorizationConfig(boolean isJwtEnabled) {
  this.isJwtEnabled = isJwtEnabled;
 }

 @Override
 public final boolean equals(Object other) {
  if (this == other) {
   return true;
  } else if (!(other instanceof NetworkAuthorizationConfig)) {
   return false;
  } else {
   NetworkAuthorizationConfig config = (NetworkAuthorizationConfig) other;
   return this.isJwtEnabled == config.isJwtEnabled;
  }
 }

 @Override
 public final int hashCode() {
  if (this.isJwtEnabled) {
   return 1231;
  }

  return 1237;
 }

 @Override
 public final String toString() {
  return util.HashCombiner.appendValueAndClose(new StringBuilder("NetworkAuthorizationConfig(isJwtEnabled="), this.isJwtEnabled, ')');
 }
}
