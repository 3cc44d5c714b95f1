// Stand-in for the push client's protobuf-micro CodedOutputStreamMicro under the name MessageBase.writeToBytes builds.
package app.feedback;

/**
 * With neither data nor outputStream set, every write throws IOException, unlike protobuf-micro's
 * array-backed stream, which writes into its array.
 */
public class ByteArrayWriteBuffer extends OutputWriter {
}
