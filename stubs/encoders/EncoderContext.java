// Stand-in for firebase-encoders' ObjectEncoderContext (named fields of an object), as json2 implements and calls it.
package encoders;

import java.io.IOException;

public interface EncoderContext {
    EncoderContext add(FieldKey field, Object value) throws IOException;

    EncoderContext addDouble(FieldKey field, double value) throws IOException;

    EncoderContext addInt(FieldKey field, int value) throws IOException;

    EncoderContext addLong(FieldKey field, long value) throws IOException;

    EncoderContext addBoolean(FieldKey field, boolean value) throws IOException;
}
