// Stand-in for the referrer library's install referrer result: which store answered, the raw referrer and its install and click times.
package app.referrer;

public class ReferrerDetails {
    public final String appStore;
    public final long latestInstallTimestamp;
    public final String latestRawReferrer;
    public final long latestClickTimestamp;

    public ReferrerDetails(String appStore, long latestInstallTimestamp, String latestRawReferrer, long latestClickTimestamp) {
        this.appStore = appStore;
        this.latestInstallTimestamp = latestInstallTimestamp;
        this.latestRawReferrer = latestRawReferrer;
        this.latestClickTimestamp = latestClickTimestamp;
    }

    @Override
    public String toString() {
        return "ReferrerDetails(appStore=" + appStore + ", latestInstallTimestamp=" + latestInstallTimestamp
                + ", latestRawReferrer=" + latestRawReferrer + ", latestClickTimestamp=" + latestClickTimestamp + ')';
    }
}
