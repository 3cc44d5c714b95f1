// Stand-in for the push client's Thrift TMap: a map header of key type, value type and entry count.
package app.feedback;

public final class MapHeader {
    public final byte keyType;
    public final byte valueType;
    public final int size;

    public MapHeader(byte keyType, byte valueType, int size) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.size = size;
    }
}
