// Stand-in for the push client's protobuf-micro CodedInputStreamMicro under the name MessageBase.mergeFromBytes builds.
package app.feedback;

public class ByteArrayInput extends InputReader {
    public ByteArrayInput(byte[] buffer, int offset, int length) {
        super(buffer, offset, length);
    }
}
