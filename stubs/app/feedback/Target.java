// Stand-in for the push client's Target struct (the addressed device / user of an action): keeps its string fields by id and skips the rest, as the action structs read, write, compare and print it.
package app.feedback;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class Target implements Packable, Serializable {
    public final TreeMap<Short, String> fields = new TreeMap<Short, String>();

    @Override
    public void read(Protocol protocol) throws StructException {
        for (;;) {
            FieldDescriptor field = protocol.readFieldBegin();
            if (field.type == 0) {
                return;
            }
            // Only string fields (type 11) are kept, and fields of any other type are skipped on
            // read, so they are lost when the struct is written back, unlike a generated Thrift
            // struct.
            if (field.type == 11) {
                fields.put(field.id, protocol.readString());
            } else {
                MessageBase.skipField(protocol, field.type);
            }
        }
    }

    @Override
    public void write(Protocol protocol) throws StructException {
        for (Map.Entry<Short, String> entry : fields.entrySet()) {
            protocol.writeFieldBegin(new FieldDescriptor((byte) 11, entry.getKey()));
            protocol.writeString(entry.getValue());
        }
        protocol.writeByte((byte) 0);
    }

    @Override
    public int compareTo(Object other) {
        return MessageBase.compareMaps(fields, ((Target) other).fields);
    }

    public boolean deepEquals(Target other) {
        return other != null && fields.equals(other.fields);
    }

    public boolean equalsTarget(Target other) {
        return deepEquals(other);
    }

    public boolean isEqualTo(Target other) {
        return deepEquals(other);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Target && deepEquals((Target) other);
    }

    @Override
    public int hashCode() {
        return fields.hashCode();
    }

    @Override
    public String toString() {
        return "Target(" + fields + ")";
    }
}
