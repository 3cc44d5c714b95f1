// Stand-in for the push client's Thrift TBase: a struct that reads and writes itself through a Protocol, as MessageBase.toBytes / parseFrom call it.
package app.feedback;

public interface ThriftMessage extends Comparable {
    void read(Protocol protocol) throws ProtocolException;

    void write(Protocol protocol) throws ProtocolException;
}
