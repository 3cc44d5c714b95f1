// Stand-in for the push client's Thrift TField: a field header of wire type and field id.
package app.feedback;

public class FieldDescriptor {
    public final byte type;
    public final short id;

    public FieldDescriptor(byte type, short id) {
        this.type = type;
        this.id = id;
    }
}
