// Stand-in for the push client's protobuf-micro InvalidProtocolBufferMicroException, as MessageBase.mergeFromBytes throws it.
package app.feedback;

import java.io.IOException;

public class GroupTagException extends IOException {
    public GroupTagException(String message) {
        super(message);
    }
}
