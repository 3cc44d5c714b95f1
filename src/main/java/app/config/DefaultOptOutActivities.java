/*
 * Holds a static set of five activity class names, built once when the class loads; both
 * InAppConfig constructors add all of them to activityNames.
 */
package app.config;

import java.util.Set;

public abstract class DefaultOptOutActivities {
 public static final Set defaultOptOutActivities;

 static {
  defaultOptOutActivities = kotlin.collections.SetsKt.setOf(new String[]{"com.moengage.pushbase.activities.PushTracker", "com.moengage.pushbase.activities.SnoozeTracker", "com.moengage.pushbase.internal.activity.PermissionActivity", "com.moengage.inapp.internal.activity.MoEInAppActivity", "com.moengage.sdk.debugger.MoEDebuggerActivity"});
 }
}
