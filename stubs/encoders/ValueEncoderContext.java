// Stand-in for firebase-encoders' ValueEncoderContext (one bare value), as json2 implements and calls it.
package encoders;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext writeString(String value) throws IOException;

    ValueEncoderContext writeBoolean(boolean value) throws IOException;
}
