/*
 * A TypeEncoder whose kind field picks its behavior. Kind 1 encodes a Map.Entry as two fields,
 * using the proto encoder's map key and map value field keys. Every other kind throws an
 * EncoderException naming the value's class. JsonValueEncoder relies on that throw when it has no
 * encoder for a class.
 */
package json2;

import encoders.EncoderContext;
import encoders.EncoderException;
import encoders.TypeEncoder;
import protoencoder.ProtoEncoderContext;

import java.io.IOException;
import java.util.Map;

public final class ObjectEncoderAdapter implements TypeEncoder {
    public final int kind;

    public ObjectEncoderAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object arg1, Object arg2) throws IOException {
        switch (this.kind) {
            case 0:
                // Uses getCanonicalName, which is null for anonymous and local classes, so the
                // message then ends in "null".
                throw new EncoderException("Couldn't find encoder for type " + arg1.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) arg1;
                EncoderContext context = (EncoderContext) arg2;
                // The key and value go through add, so each follows the target context's rules for
                // its type.
                context.add(ProtoEncoderContext.MAP_KEY_FIELD, entry.getKey());
                context.add(ProtoEncoderContext.MAP_VALUE_FIELD, entry.getValue());
                return;
            default:
                throw new EncoderException("Couldn't find encoder for type " + arg1.getClass().getCanonicalName());
        }
    }
}
