// Stand-in for firebase-encoders' ValueEncoder (writes one value into a ValueEncoderContext), as json2 implements and calls it.
package encoders;

import java.io.IOException;

public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
