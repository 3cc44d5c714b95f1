/*
 * Writes a LogMessage as message text, a list of log data items and a stack trace string, and
 * reads it back with every element required. The list goes through an ArrayListSerializer wrapping
 * LogDataItemSerializer, so each item is encoded as its own key and value structure.
 * LogEntrySerializer calls this serializer for the nested message of each entry.
 */
package logmodel;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

/**
 * Encodes and decodes LogMessage: the message, the list of log data items and the stack trace.
 */
public final class LogMessageSerializer implements GeneratedSerializer {
    public static final LogMessageSerializer INSTANCE;
    private static final SerialDescriptor descriptor;
    /**
     * Built once and shared by childSerializers, deserialize and serialize, so the list's items
     * are always handled by the same item serializer.
     */
    private static final KSerializer logDataSerializer = new ArrayListSerializer(LogDataItemSerializer.INSTANCE);

    static {
        LogMessageSerializer serializer = new LogMessageSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("core.logger.LogMessage", serializer, 3);
        pluginDescriptor.addElement("message", false);
        // logData is required here even though the LogMessage constructor turns a null list into
        // an empty one, so decoded input must still carry the list, possibly empty.
        pluginDescriptor.addElement("logData", false);
        pluginDescriptor.addElement("stackTrace", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, logDataSerializer, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        String message = null;
        List logData = null;
        String stackTrace = null;
        int seen = 0;
        while (true) {
            // Elements arrive in any order, and -1 ends the loop.
            int index = composite.decodeElementIndex(desc);
            if (index == -1) {
                break;
            }
            switch (index) {
                case 0:
                    message = composite.decodeStringElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    // The list read so far is passed as the previous value; on the first
                    // occurrence of logData it is null.
                    logData = (List) composite.decodeSerializableElement(desc, 1, logDataSerializer, logData);
                    seen |= 2;
                    break;
                case 2:
                    stackTrace = composite.decodeStringElement(desc, 2);
                    // The bits 1, 2 and 4 mark message, logData and stackTrace, so a complete
                    // message leaves seen at 7.
                    seen |= 4;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(desc);
        // For input with message and stackTrace but no logData, seen is 5, so the missing list is
        // reported instead of building a message.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, desc);
            throw null;
        }
        // The constructor rejects a null message or stackTrace, but the check above has already
        // ensured both were read.
        return new LogMessage(message, logData, stackTrace);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        LogMessage value = (LogMessage) obj;
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        composite.encodeStringElement(desc, 0, value.message);
        // The list is encoded even when empty, so every encoded message carries all three
        // elements.
        composite.encodeSerializableElement(desc, 1, logDataSerializer, value.logData);
        composite.encodeStringElement(desc, 2, value.stackTrace);
        composite.endStructure(desc);
    }
}
