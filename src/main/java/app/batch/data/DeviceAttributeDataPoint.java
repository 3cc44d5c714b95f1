/*
 * One named device attribute with a value of any type, an optional AttributeType, an
 * AttributeDataType and a tracked timestamp. DeviceAttributeDataPointSerializer fills the
 * seenFields constructor from four wire elements, and that constructor always sets
 * attributeDataType to STRING because no element carries it. The public constructor takes all five
 * values. equals and hashCode cover all five fields.
 */
package app.batch.data;

import kotlinx.serialization.internal.PluginExceptionsKt;
import app.serialization.ObjectSerializer;
import app.model.AttributeDataType;

public final class DeviceAttributeDataPoint {
    public static final DeviceAttributeDataPointCompanion Companion;
    public static final kotlinx.serialization.KSerializer[] childSerializers;
    public final String attributeName;
    public final Object attributeValue;
    public final AttributeType attributeType;
    public final AttributeDataType attributeDataType;
    public final long trackedTime;

    static {
        Companion = new DeviceAttributeDataPointCompanion();
        // Slot 1 handles the untyped value with ObjectSerializer and slot 2 uses AttributeType's
        // serializer; slots 0 and 3 are null because the serializer reads name and timestamp as a
        // primitive string and long.
        childSerializers = new kotlinx.serialization.KSerializer[]{null, new ObjectSerializer(), AttributeType.Companion.serializer(), null};
    }

    // seenFields has one bit per decoded field; name, value and timestamp are required
    public DeviceAttributeDataPoint(final int seenFields, final String attributeName, final Object attributeValue, final AttributeType attributeType, final long trackedTime) {
        // 0xB covers bits 0, 1 and 3. For example, seenFields 7, with gmt_ts missing, gives 7 & 11
        // = 3, not 11, so the exception is raised, while a missing type alone passes.
        if (11 != (seenFields & 0xB)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 11, DeviceAttributeDataPointSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.attributeName = attributeName;
        this.attributeValue = attributeValue;
        // Type is optional: with bit 2 clear it becomes null whatever was passed.
        if ((seenFields & 0x4) == 0) {
            this.attributeType = null;
        }
        else {
            this.attributeType = attributeType;
        }
        // Every decoded point gets STRING here, so a point built through the public constructor
        // with another data type never equals its decoded copy.
        this.attributeDataType = AttributeDataType.STRING;
        this.trackedTime = trackedTime;
    }

    /**
     * attributeValue and attributeType may be null; only the name and the data type are checked.
     */
    public DeviceAttributeDataPoint(final String attributeName, final Object attributeValue, final AttributeType attributeType, final AttributeDataType attributeDataType, final long trackedTime) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(attributeName, "attributeName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(attributeDataType, "attributeDataType");
        this.attributeName = attributeName;
        this.attributeValue = attributeValue;
        this.attributeType = attributeType;
        this.attributeDataType = attributeDataType;
        this.trackedTime = trackedTime;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceAttributeDataPoint)) {
            return false;
        }
        final DeviceAttributeDataPoint deviceAttributeDataPoint = (DeviceAttributeDataPoint)o;
        boolean equal = false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.attributeName, deviceAttributeDataPoint.attributeName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.attributeValue, deviceAttributeDataPoint.attributeValue)) {
            return false;
        }
        // Both type fields are compared by reference with !=, so only the same instance matches.
        if (this.attributeType != deviceAttributeDataPoint.attributeType) {
            return false;
        }
        if (this.attributeDataType != deviceAttributeDataPoint.attributeDataType) {
            return equal;
        }
        if (this.trackedTime == deviceAttributeDataPoint.trackedTime) {
            equal = true;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int result = this.attributeName.hashCode() * 31;
        // A null attributeValue hashes to 0, consistent with equals accepting it.
        result = (((this.attributeValue == null) ? 0 : this.attributeValue.hashCode()) + result) * 31;
        result = (result + ((this.attributeType == null) ? 0 : this.attributeType.hashCode())) * 31;
        result = (this.attributeDataType.hashCode() + result) * 31;
        final long trackedTime = this.trackedTime;
        // Folds the long into an int by xoring its high half into its low half; trackedTime 2^32 +
        // 5 gives 1 ^ 5 = 4.
        return result + (int) (trackedTime ^ trackedTime >>> 32);
    }

    @Override
    public final String toString() {
        final StringBuilder m = new StringBuilder("DeviceAttributeDataPoint(attributeName=");
        m.append(this.attributeName);
        m.append(", attributeValue=");
        m.append(this.attributeValue);
        m.append(", attributeType=");
        m.append(this.attributeType);
        m.append(", attributeDataType=");
        m.append(this.attributeDataType);
        m.append(", trackedTime=");
        m.append(this.trackedTime);
        m.append(')');
        return m.toString();
    }
}
