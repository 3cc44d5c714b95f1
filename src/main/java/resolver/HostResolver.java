package resolver;

/**
 * The host app as the SDK reads it once from its Context: package name and version; kept process-wide by core2.SdkInstances.
 */
public final class HostResolver {
    public final String packageName;
    public final String versionName;
    /**
     * A long, so a version code beyond the int range fits; toString prints it unchanged.
     */
    public final long versionCode;

    public HostResolver(String packageName, String versionName, long versionCode) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    @Override
    public final String toString() {
        return "HostResolver(packageName=" + packageName + ", versionName=" + versionName + ", versionCode=" + versionCode + ')';
    }
}
