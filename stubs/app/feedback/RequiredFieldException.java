// Stand-in for the push client's Thrift TProtocolException for a missing required field, as the Packable structs' validate throws it.
package app.feedback;

public class RequiredFieldException extends StructException {
    public RequiredFieldException(String message) {
        super(message);
    }
}
