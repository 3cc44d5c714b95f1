// Stand-in for Crashlytics' app settings as its startup task reads them: the app id.
package settings;

public class AppSettings {
    public final String appId;

    public AppSettings(String appId) {
        this.appId = appId;
    }
}
