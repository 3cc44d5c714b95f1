// Stand-in for the push client's Thrift TBinaryProtocol on an input transport, as MessageBase.parseFrom builds it.
package app.feedback;

public class ProtocolReader extends TProtocol {
    public ProtocolReader(ByteArrayReadBuffer reader) {
        super(reader);
    }
}
