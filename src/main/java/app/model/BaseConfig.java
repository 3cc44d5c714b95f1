package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * An instance's identity as given at initialisation: the app id it was initialised with (also its
 * instance id and log sub-tag) and whether it runs against the test environment.
 */
public final class BaseConfig {
    public final String appId;
    public final String instanceId;
    public final boolean isTestEnvironment;
    public final String subTag;

    public BaseConfig(String appId, boolean isTestEnvironment) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        this.appId = appId;
        // Instance id and sub-tag always equal the app id, so caches keyed by instance id are per
        // app id.
        this.instanceId = appId;
        this.isTestEnvironment = isTestEnvironment;
        this.subTag = appId;
    }

    @Override
    public final String toString() {
        return "BaseConfig(appId=" + this.appId + ", isTestEnvironment=" + this.isTestEnvironment + ')';
    }
}
