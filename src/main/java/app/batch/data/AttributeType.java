package app.batch.data;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.EnumsKt;

// Who an attribute describes: the user, the device, or the project (SDK-internal values).
public enum AttributeType {
    /**
     * The serializer gets values() in this order and encodes each constant by its name, so
     * renaming a constant changes its encoded form.
     */
    USER,
    DEVICE,
    PROJECT,
    // The format of a device attribute's value: a date-time sent as an ISO string.
    DATE_TIME;

    public static final AttributeTypeCompanion Companion = new AttributeTypeCompanion();
    /**
     * The enum serializer, built on first use and shared.
     */
    public static final Lazy cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("core.model.AttributeType", AttributeType.values()));
}
