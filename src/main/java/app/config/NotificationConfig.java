/*
 * Carries the notification display settings: three int values and four boolean switches, all
 * required in serialized form, plus shouldCheckChannelImportance, which lives only in memory. The
 * serializer's constructor demands all seven fields through mask 127 before it assigns anything;
 * the plain constructor just assigns. equals, hashCode and toString walk the seven serialized
 * fields in the serializer's element-index order. A new serialized field therefore has to be added
 * to all of them and to the serializer together.
 */
package app.config;

import kotlinx.serialization.internal.PluginExceptionsKt;
import util.HashCombiner;

public final class NotificationConfig {
    public static final NotificationConfigCompanion Companion = new NotificationConfigCompanion();
    /**
     * In PushConfigCompanion's default, this field, smallIcon and notificationColor are all -1.
     */
    public final int largeIcon;
    public final int notificationColor;
    public final boolean isBuildingBackStackEnabled;
    public final boolean isDirectPostingForHeadsUpEnabled;
    public final boolean isLargeIconDisplayEnabled;
    public final boolean isMultipleNotificationInDrawerEnabled;
    public final int smallIcon;
    /** Whether a high-importance channel gets its post deferred until the notification is fully built. */
    public boolean shouldCheckChannelImportance = false;

    // Used by the serializer; seen holds one bit per decoded field.
    public NotificationConfig(int seen, int smallIcon, int largeIcon, int notificationColor, boolean isMultipleNotificationInDrawerEnabled, boolean isBuildingBackStackEnabled, boolean isLargeIconDisplayEnabled, boolean isDirectPostingForHeadsUpEnabled) {
        // There are seven bits, 1 through 64, one per field in element-index order; 127 means all
        // are present. Example: if isDirectPostingForHeadsUpEnabled (bit 64) never arrived, seen
        // is 63. Since 63 & 127 = 63 ≠ 127, the constructor throws.
        if (127 != (seen & 127)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 127, NotificationConfigSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
        this.notificationColor = notificationColor;
        this.isMultipleNotificationInDrawerEnabled = isMultipleNotificationInDrawerEnabled;
        this.isBuildingBackStackEnabled = isBuildingBackStackEnabled;
        this.isLargeIconDisplayEnabled = isLargeIconDisplayEnabled;
        this.isDirectPostingForHeadsUpEnabled = isDirectPostingForHeadsUpEnabled;
    }

    public NotificationConfig(int smallIcon, int largeIcon, int notificationColor, boolean isMultipleNotificationInDrawerEnabled, boolean isBuildingBackStackEnabled, boolean isLargeIconDisplayEnabled, boolean isDirectPostingForHeadsUpEnabled) {
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
        this.notificationColor = notificationColor;
        this.isMultipleNotificationInDrawerEnabled = isMultipleNotificationInDrawerEnabled;
        this.isBuildingBackStackEnabled = isBuildingBackStackEnabled;
        this.isLargeIconDisplayEnabled = isLargeIconDisplayEnabled;
        this.isDirectPostingForHeadsUpEnabled = isDirectPostingForHeadsUpEnabled;
    }

    /**
     * Compares the fields in declaration order and returns at the first difference.
     * shouldCheckChannelImportance is not compared, so configs that differ only there are equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationConfig)) {
            return false;
        }
        NotificationConfig notificationConfig = (NotificationConfig) obj;
        if (this.smallIcon != notificationConfig.smallIcon) {
            return false;
        }
        if (this.largeIcon != notificationConfig.largeIcon) {
            return false;
        }
        if (this.notificationColor != notificationConfig.notificationColor) {
            return false;
        }
        if (this.isMultipleNotificationInDrawerEnabled != notificationConfig.isMultipleNotificationInDrawerEnabled) {
            return false;
        }
        if (this.isBuildingBackStackEnabled != notificationConfig.isBuildingBackStackEnabled) {
            return false;
        }
        if (this.isLargeIconDisplayEnabled != notificationConfig.isLargeIconDisplayEnabled) {
            return false;
        }
        return this.isDirectPostingForHeadsUpEnabled == notificationConfig.isDirectPostingForHeadsUpEnabled;
    }

    public final int hashCode() {
        // Folds smallIcon, largeIcon, notificationColor and the first three flags by multiplying
        // by 31 and adding, with each flag counting 1231 or 1237. The last flag is added without a
        // multiplier. Example: smallIcon 1 with every other int 0 starts the chain as 1*31 + 0 =
        // 31. Overflow simply wraps.
        return (this.isDirectPostingForHeadsUpEnabled ? 1231 : 1237) + (((((((((((this.smallIcon * 31) + this.largeIcon) * 31) + this.notificationColor) * 31) + (this.isMultipleNotificationInDrawerEnabled ? 1231 : 1237)) * 31) + (this.isBuildingBackStackEnabled ? 1231 : 1237)) * 31) + (this.isLargeIconDisplayEnabled ? 1231 : 1237)) * 31);
    }

    /**
     * Prints only the seven serialized fields, not the in-memory channel-importance flag.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("NotificationConfig(smallIcon=");
        sb.append(this.smallIcon);
        sb.append(", largeIcon=");
        sb.append(this.largeIcon);
        sb.append(", notificationColor=");
        sb.append(this.notificationColor);
        sb.append(", isMultipleNotificationInDrawerEnabled=");
        sb.append(this.isMultipleNotificationInDrawerEnabled);
        sb.append(", isBuildingBackStackEnabled=");
        sb.append(this.isBuildingBackStackEnabled);
        sb.append(", isLargeIconDisplayEnabled=");
        sb.append(this.isLargeIconDisplayEnabled);
        sb.append(", isDirectPostingForHeadsUpEnabled=");
        return HashCombiner.appendValueAndClose(sb, this.isDirectPostingForHeadsUpEnabled, ')');
    }
}
