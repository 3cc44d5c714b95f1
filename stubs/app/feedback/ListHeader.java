// Stand-in for the push client's Thrift TList / TSet: a list or set header of element type and count.
package app.feedback;

public final class ListHeader {
    public final byte elementType;
    public final int size;

    public ListHeader(byte elementType, int size) {
        this.elementType = elementType;
        this.size = size;
    }
}
