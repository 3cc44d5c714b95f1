// Stand-in for Glide's DefaultImageHeaderParser.Reader.EndOfFileException: the stream ended before the bytes a header read needs.
package imaging;

import java.io.IOException;

public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
