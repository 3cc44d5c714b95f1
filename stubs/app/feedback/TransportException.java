// Stand-in for the push client's Thrift TTransportException, as MessageBase's read and serialise paths throw it.
package app.feedback;

public class TransportException extends ProtocolException {
    public TransportException(String message) {
        super(message);
    }
}
