/*
 * Converts NotificationConfig to and from any kotlinx.serialization format through a fixed
 * seven-element descriptor. The static block creates the one instance and its descriptor together.
 * The element names are added in the same 0–6 order that deserialize and serialize use. Decoding
 * takes elements in whatever order the decoder reports them, records each in a bit mask, and
 * leaves the missing-field check to NotificationConfig's mask constructor. Encoding writes all
 * seven elements in index order. The in-memory channel-importance flag is neither written nor
 * read, so after a round trip it is false.
 */
package app.config;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationConfigSerializer implements GeneratedSerializer {
    public static final NotificationConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        NotificationConfigSerializer notificationConfigSerializer = new NotificationConfigSerializer();
        INSTANCE = notificationConfigSerializer;
        // The 7 must equal the number of addElement calls below, because indices 0 through 6 are
        // used throughout this class.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.config.NotificationConfig", notificationConfigSerializer, 7);
        // The false argument marks each element as not optional, so none may be left out of the
        // input.
        pluginDescriptor.addElement("smallIcon", false);
        pluginDescriptor.addElement("largeIcon", false);
        pluginDescriptor.addElement("notificationColor", false);
        pluginDescriptor.addElement("isMultipleNotificationInDrawerEnabled", false);
        pluginDescriptor.addElement("isBuildingBackStackEnabled", false);
        pluginDescriptor.addElement("isLargeIconDisplayEnabled", false);
        pluginDescriptor.addElement("isDirectPostingForHeadsUpEnabled", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // The order follows the element indices: three ints, then four booleans.
        return new kotlinx.serialization.KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        boolean reading = true;
        boolean isMultipleNotificationInDrawerEnabled = false;
        boolean isBuildingBackStackEnabled = false;
        boolean isLargeIconDisplayEnabled = false;
        boolean isDirectPostingForHeadsUpEnabled = false;
        int seen = 0;
        int smallIcon = 0;
        int largeIcon = 0;
        int notificationColor = 0;
        // decodeElementIndex gives the next element's index in stream order, or -1 once the
        // structure ends. Any index outside 0–6 throws UnknownFieldException.
        while (reading) {
            int index = composite.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // Each case ORs in its own bit, 1 << index. A repeated element leaves the mask
                    // unchanged and just overwrites the value.
                    seen |= 1;
                    smallIcon = composite.decodeIntElement(desc, 0);
                    break;
                case 1:
                    seen |= 2;
                    largeIcon = composite.decodeIntElement(desc, 1);
                    break;
                case 2:
                    seen |= 4;
                    notificationColor = composite.decodeIntElement(desc, 2);
                    break;
                case 3:
                    seen |= 8;
                    isMultipleNotificationInDrawerEnabled = composite.decodeBooleanElement(desc, 3);
                    break;
                case 4:
                    seen |= 16;
                    isBuildingBackStackEnabled = composite.decodeBooleanElement(desc, 4);
                    break;
                case 5:
                    seen |= 32;
                    isLargeIconDisplayEnabled = composite.decodeBooleanElement(desc, 5);
                    break;
                case 6:
                    seen |= 64;
                    isDirectPostingForHeadsUpEnabled = composite.decodeBooleanElement(desc, 6);
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // Closes the structure opened by beginStructure, after every element has been consumed.
        composite.endStructure(desc);
        // Fields that never arrived still hold 0 or false here. The constructor rejects them
        // through the mask instead of keeping those defaults.
        return new NotificationConfig(seen, smallIcon, largeIcon, notificationColor, isMultipleNotificationInDrawerEnabled, isBuildingBackStackEnabled, isLargeIconDisplayEnabled, isDirectPostingForHeadsUpEnabled);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        NotificationConfig notificationConfig = (NotificationConfig) obj;
        // Fails on a null value before anything is written to the encoder.
        Intrinsics.checkNotNullParameter(notificationConfig, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        composite.encodeIntElement(desc, 0, notificationConfig.smallIcon);
        composite.encodeIntElement(desc, 1, notificationConfig.largeIcon);
        composite.encodeIntElement(desc, 2, notificationConfig.notificationColor);
        composite.encodeBooleanElement(desc, 3, notificationConfig.isMultipleNotificationInDrawerEnabled);
        composite.encodeBooleanElement(desc, 4, notificationConfig.isBuildingBackStackEnabled);
        composite.encodeBooleanElement(desc, 5, notificationConfig.isLargeIconDisplayEnabled);
        composite.encodeBooleanElement(desc, 6, notificationConfig.isDirectPostingForHeadsUpEnabled);
        composite.endStructure(desc);
    }
}
