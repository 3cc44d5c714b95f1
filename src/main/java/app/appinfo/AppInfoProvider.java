package app.appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Reads the host app's version from the package manager.
 */
public final class AppInfoProvider {
    private AppInfoProvider() {
    }

    /** The app's version name and code; empty name and 0 when the package cannot be read. */
    public static AppMeta getAppMeta(Context context) {
        try {
            // Flags 0 reads only the basic package info, which is all the version needs.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName may be null, so it becomes "". getLongVersionCode exists from API 28; on
            // older devices the call throws and the empty meta is returned.
            return new AppMeta(info.versionName == null ? "" : info.versionName, info.getLongVersionCode());
        } catch (Throwable t) {
            return new AppMeta("", 0L);
        }
    }

    /** The host app's version. */
    public static final class AppMeta {
        public final String versionName;
        public final long versionCode;

        public AppMeta(String versionName, long versionCode) {
            this.versionName = versionName;
            this.versionCode = versionCode;
        }
    }
}
