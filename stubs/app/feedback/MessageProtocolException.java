// Stand-in for the push client's Thrift TProtocolException for a missing required field, as PushActionAckNotification.validate throws it.
package app.feedback;

public class MessageProtocolException extends StructException {
    public MessageProtocolException(String message) {
        super(message);
    }
}
