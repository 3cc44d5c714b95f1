// Stand-in for the push client's Thrift TMemoryInputTransport: a byte window that ProtocolReader reads from, as MessageBase.parseFrom fills it.
package app.feedback;

public final class ByteArrayReadBuffer {
    public final int kind;
    public byte[] data;
    public int offset;
    public int length;

    public ByteArrayReadBuffer(int kind) {
        this.kind = kind;
    }

    /** Copies up to count bytes into buf; -1 when the window is used up. */
    public int read(byte[] buf, int off, int count) {
        int left = length - offset;
        // At the end this gives -1, where Thrift's TMemoryInputTransport gives 0; Protocol.readRaw
        // fails on either.
        if (left <= 0) {
            return -1;
        }
        int n = Math.min(left, count);
        System.arraycopy(data, offset, buf, off, n);
        offset += n;
        return n;
    }
}
