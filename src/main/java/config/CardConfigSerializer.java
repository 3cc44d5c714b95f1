package config;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Encodes and decodes CardConfig's four required elements.
 */
public final class CardConfigSerializer implements GeneratedSerializer {
    public static final CardConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is set before the descriptor is built, because the descriptor takes the
        // serializer in its constructor.
        CardConfigSerializer serializer = new CardConfigSerializer();
        INSTANCE = serializer;
        // The serial name and element names below are the keys stored data is read by. Renaming
        // one makes earlier data fail to decode.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("core.config.CardConfig", serializer, 4);
        // Elements get indices 0 to 3 in the order added; decoding and encoding use these numbers.
        // false marks each element as required.
        pluginDescriptor.addElement("cardPlaceHolderImage", false);
        pluginDescriptor.addElement("inboxEmptyImage", false);
        pluginDescriptor.addElement("cardsDateFormat", false);
        pluginDescriptor.addElement("isSwipeRefreshEnabled", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Must follow the element order: int, int, string, boolean.
        return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        boolean reading = true;
        // These starting values are never used as real data, because the constructor throws unless
        // all four bits are set.
        int cardPlaceHolderImage = 0;
        int inboxEmptyImage = 0;
        String cardsDateFormat = null;
        boolean isSwipeRefreshEnabled = false;
        int seen = 0;
        while (reading) {
            // -1 means the decoder has no more elements. Any index outside 0 to 3 throws
            // UnknownFieldException.
            int index = composite.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    cardPlaceHolderImage = composite.decodeIntElement(desc, 0);
                    // Each element sets bit 1 << index, for example index 2 sets 4.
                    seen |= 1;
                    break;
                case 1:
                    inboxEmptyImage = composite.decodeIntElement(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    cardsDateFormat = composite.decodeStringElement(desc, 2);
                    seen |= 4;
                    break;
                case 3:
                    isSwipeRefreshEnabled = composite.decodeBooleanElement(desc, 3);
                    seen |= 8;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(desc);
        // The missing-field check runs in the constructor, after the structure is closed.
        return new CardConfig(seen, cardPlaceHolderImage, inboxEmptyImage, cardsDateFormat, isSwipeRefreshEnabled);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        CardConfig value = (CardConfig) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        // All four elements are always written, in index order.
        composite.encodeIntElement(desc, 0, value.cardPlaceHolderImage);
        composite.encodeIntElement(desc, 1, value.inboxEmptyImage);
        composite.encodeStringElement(desc, 2, value.cardsDateFormat);
        composite.encodeBooleanElement(desc, 3, value.isSwipeRefreshEnabled);
        composite.endStructure(desc);
    }
}
