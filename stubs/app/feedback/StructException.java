// Stand-in for the push client's Thrift TException under the name PushActionAckNotification's read / write declare.
package app.feedback;

public class StructException extends ProtocolException {
    public StructException(String message) {
        super(message);
    }
}
