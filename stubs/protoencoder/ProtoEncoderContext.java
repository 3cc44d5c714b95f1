// Stand-in for firebase-encoders-proto's ProtobufDataEncoderContext (its map entry key and value fields), as json2.ObjectEncoderAdapter reads them.
package protoencoder;

import encoders.FieldKey;

public final class ProtoEncoderContext {
    public static final FieldKey MAP_KEY_FIELD = FieldKey.of("key");
    public static final FieldKey MAP_VALUE_FIELD = FieldKey.of("value");

    private ProtoEncoderContext() {
    }
}
