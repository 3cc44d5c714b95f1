// Stand-in for the push client's protobuf-micro bind message (MessageBase type 7): six string fields, 1..6 in the order MessageBase.sendBindRequest fills them.
package app.feedback;

import java.io.IOException;

public class BindPacket extends MessageBase {
    public String token;
    public String kick;
    public String method;
    public String clientAttrs;
    public String cloudAttrs;
    public String signature;
    /**
     * Starts at 0 here, not at -1 as in protobuf-micro, so getCachedSize returns 0 until
     * getSerializedSize has run once, and writeMessage would then write a zero length for this
     * message.
     */
    public int cachedSize;
    public boolean hasToken;
    public boolean hasKick;
    public boolean hasMethod;
    public boolean hasClientAttrs;
    public boolean hasCloudAttrs;
    public boolean hasSignature;

    public BindPacket(int type) {
        super(type);
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (hasToken) size += OutputWriter.computeStringSize(1, token);
        if (hasKick) size += OutputWriter.computeStringSize(2, kick);
        if (hasMethod) size += OutputWriter.computeStringSize(3, method);
        if (hasClientAttrs) size += OutputWriter.computeStringSize(4, clientAttrs);
        if (hasCloudAttrs) size += OutputWriter.computeStringSize(5, cloudAttrs);
        if (hasSignature && signature != null) size += OutputWriter.computeStringSize(6, signature);
        cachedSize = size;
        return size;
    }

    @Override
    public int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public void writeTo(OutputWriter output) throws IOException {
        if (hasToken) output.writeString(1, token);
        if (hasKick) output.writeString(2, kick);
        if (hasMethod) output.writeString(3, method);
        if (hasClientAttrs) output.writeString(4, clientAttrs);
        if (hasCloudAttrs) output.writeString(5, cloudAttrs);
        if (hasSignature && signature != null) output.writeString(6, signature);
    }

    @Override
    public MessageBase mergeFrom(InputReader input) {
        for (;;) {
            int tag = input.readTag();
            switch (tag) {
                case 0: return this;
                case 10: token = input.readString(); hasToken = true; break;
                case 18: kick = input.readString(); hasKick = true; break;
                case 26: method = input.readString(); hasMethod = true; break;
                case 34: clientAttrs = input.readString(); hasClientAttrs = true; break;
                case 42: cloudAttrs = input.readString(); hasCloudAttrs = true; break;
                case 50: signature = input.readString(); hasSignature = true; break;
                default: if (!input.skipField(tag)) return this;
            }
        }
    }
}
