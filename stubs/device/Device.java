// Stand-in for Firebase Crashlytics' SettingsProvider as the uncaught-exception path passes it on (no member is read).
package device;

public class Device {
}
