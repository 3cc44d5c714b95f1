/*
 * A ValueEncoder that writes one bare value through the context. Kind 0 casts the value to String
 * and writes it; any other kind casts it to Boolean and writes it. A value of the wrong class
 * makes the cast throw ClassCastException.
 */
package json2;

import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;

public final class PrimitiveEncoder implements ValueEncoder {
    public final int kind;

    public PrimitiveEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                ((ValueEncoderContext) obj2).writeString((String) obj);
                return;
            default:
                ((ValueEncoderContext) obj2).writeBoolean(((Boolean) obj).booleanValue());
                return;
        }
    }
}
