// Stand-in for the push client's Thrift TException (TProtocolException), as MessageBase and the structs throw and catch it.
package app.feedback;

public class ProtocolException extends Exception {
    public ProtocolException(String message) {
        super(message);
    }
}
