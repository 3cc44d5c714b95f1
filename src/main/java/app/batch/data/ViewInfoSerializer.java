package app.batch.data;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

/**
 * Serializer of one entry of a batch's viewsInfo list: a tracked event as the JSON object it was stored as.
 */
public final class ViewInfoSerializer implements KSerializer {
    public static final ViewInfoSerializer INSTANCE = new ViewInfoSerializer();

    /**
     * Every call goes to JsonObject's serializer, so an entry's descriptor and encoded form are
     * exactly those of a JSON object.
     */
    private final KSerializer delegate = JsonObject.Companion.serializer();

    /**
     * Private so that INSTANCE is the only instance.
     */
    private ViewInfoSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return delegate.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        delegate.serialize(encoder, value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return delegate.deserialize(decoder);
    }
}
