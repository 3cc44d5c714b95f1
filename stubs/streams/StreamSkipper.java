// Stand-in for Glide's DefaultImageHeaderParser.Reader: the byte reader an image-header parser reads a stream through.
package streams;

import java.io.IOException;

public interface StreamSkipper {
    long skip(long count) throws IOException;

    short readByte() throws IOException;

    int readShort() throws IOException;

    int readFully(int length, byte[] buffer) throws IOException;
}
