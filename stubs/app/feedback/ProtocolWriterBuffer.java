// Stand-in for the push client's Thrift output transport (TIOStreamTransport): the stream that TProtocol writes to, as MessageBase.toBytes sets it up.
package app.feedback;

import java.io.OutputStream;

public final class ProtocolWriterBuffer {
    public final int kind;
    public OutputStream out;

    public ProtocolWriterBuffer(int kind) {
        this.kind = kind;
    }
}
