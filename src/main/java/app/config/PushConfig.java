/*
 * Groups the push settings: a token retry interval, the notification display config, the handler
 * named fcm and the push-kit config, plus an in-memory isDisabled switch. equals, hashCode and
 * toString ignore isDisabled. All four main fields are mutable. The companion and the serializer
 * both build instances with the four-argument constructor.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

public final class PushConfig {
    public static final PushConfigCompanion Companion = new PushConfigCompanion();
    /**
     * Serialized as a long; the companion's default is 20.
     */
    public long tokenRetryInterval;
    public NotificationConfig meta;
    public ConfigChangeHandler fcm;
    public PushKitConfig pushKit;
    /** Push handling turned off by the host (no token registration and no display). */
    public boolean isDisabled = false;

    public PushConfig(long tokenRetryInterval, NotificationConfig notificationConfig, ConfigChangeHandler configChangeHandler, PushKitConfig pushKitConfig) {
        this.tokenRetryInterval = tokenRetryInterval;
        this.meta = notificationConfig;
        this.fcm = configChangeHandler;
        this.pushKit = pushKitConfig;
    }

    /**
     * Leaves the three object fields null and the interval at 0. hashCode needs meta, fcm and
     * pushKit set first.
     */
    public PushConfig() {}

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushConfig)) {
            return false;
        }
        PushConfig pushConfig = (PushConfig) obj;
        if (this.tokenRetryInterval != pushConfig.tokenRetryInterval) {
            return false;
        }
        if (!Intrinsics.areEqual(this.meta, pushConfig.meta)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fcm, pushConfig.fcm)) {
            return false;
        }
        return Intrinsics.areEqual(this.pushKit, pushConfig.pushKit);
    }

    public final int hashCode() {
        long interval = this.tokenRetryInterval;
        // Folds the long as interval ^ (interval >>> 32), the same way Long.hashCode does; for
        // example, 20 gives 20. Then meta, fcm and pushKit are each folded in with a factor of 31.
        return this.pushKit.hashCode() + ((this.fcm.hashCode() + ((this.meta.hashCode() + (((int) (interval ^ (interval >>> 32))) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "PushConfig(tokenRetryInterval=" + this.tokenRetryInterval + ", meta=" + this.meta + ", fcm=" + this.fcm + ", pushKit=" + this.pushKit + ')';
    }
}
