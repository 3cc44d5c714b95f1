// Stand-in for firebase-encoders' ObjectEncoder (writes an object's fields into an EncoderContext), as json2 implements and calls it.
package encoders;

import java.io.IOException;

public interface TypeEncoder {
    void encode(Object value, Object context) throws IOException;
}
