/*
 * Writes a LogEntry as a structure of level name, time and nested LogMessage, and reads it back in
 * any element order. The nested message is handed to LogMessageSerializer, which uses
 * LogDataItemSerializer for each data item, so encoding one entry covers the whole tree. Decoding
 * fails when any of the three fields is absent or an unknown index is met.
 */
package logmodel;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Encodes and decodes LogEntry: level name, time and the message part.
 */
public final class LogEntrySerializer implements GeneratedSerializer {
    public static final LogEntrySerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        LogEntrySerializer serializer = new LogEntrySerializer();
        INSTANCE = serializer;
        // The 3 is the element count, and the order of the addElement calls below sets the indices
        // 0, 1 and 2 used in both directions.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("core.logger.LogEntry", serializer, 3);
        pluginDescriptor.addElement("logType", false);
        pluginDescriptor.addElement("time", false);
        pluginDescriptor.addElement("logMessage", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Child serializers line up with the element indices: two strings, then the message
        // serializer.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, LogMessageSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        String logType = null;
        String time = null;
        LogMessage logMessage = null;
        int seen = 0;
        while (true) {
            // An index of -1 marks the end of the structure's elements.
            int index = composite.decodeElementIndex(desc);
            if (index == -1) {
                break;
            }
            switch (index) {
                case 0:
                    logType = composite.decodeStringElement(desc, 0);
                    // seen gains 1, 2 or 4 for logType, time and logMessage, so all three present
                    // gives 7.
                    seen |= 1;
                    break;
                case 1:
                    time = composite.decodeStringElement(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    // The current logMessage is passed as the previous value; it is null unless
                    // the same element appeared earlier in the input.
                    logMessage = (LogMessage) composite.decodeSerializableElement(desc, 2, LogMessageSerializer.INSTANCE, logMessage);
                    seen |= 4;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(desc);
        // For input with only logType and logMessage, seen is 5 and 5 & 7 is not 7, so the missing
        // time is reported instead of building an entry.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, desc);
            // The throw null makes sure the branch ends by throwing even if the call above
            // returned.
            throw null;
        }
        return new LogEntry(logType, time, logMessage);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        LogEntry value = (LogEntry) obj;
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        composite.encodeStringElement(desc, 0, value.logType);
        composite.encodeStringElement(desc, 1, value.time);
        // The message is written through its own serializer as a nested structure, not as a
        // string.
        composite.encodeSerializableElement(desc, 2, LogMessageSerializer.INSTANCE, value.logMessage);
        composite.endStructure(desc);
    }
}
