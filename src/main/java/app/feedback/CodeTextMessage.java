/*
 * Holds an optional integer code and optional text, each guarded by a has-flag, and moves them
 * through a tagged binary stream. writeTo emits field 1 and field 2 only when flagged, and
 * mergeFrom reads them back. getSerializedSize stores its byte count in cachedSize, which
 * getCachedSize computes on first use.
 */
package app.feedback;

import java.io.IOException;

public final class CodeTextMessage
        extends MessageBase
{
    public boolean hasCode;
    public int code;
    public boolean hasText;
    public String text;
    /**
     * Starts at -1 so getCachedSize can tell no size exists yet; changing a field leaves this
     * stale until getSerializedSize runs again.
     */
    public int cachedSize = -1;

    public CodeTextMessage(final int serializedSize)
    {
        super(serializedSize);
    }

    @Override
    public final int getSerializedSize()
    {
        int j = 0;
        if (this.hasCode) {
            j = 0 + OutputWriter.computeInt32Size(1, this.code);
        }
        if(this.hasText) {
            j += OutputWriter.computeStringSize(2, this.text);
        }
        this.cachedSize=j;
        return j;
    }

    @Override
    public final int getCachedSize()
    {
        // A negative value means the size has not been computed yet.
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public final MessageBase mergeFrom(InputReader paramInputReader)
    {
        for (;;)
        {
            int i = paramInputReader.readTag();
            switch (i)
            {
                // Unrecognised tags are skipped; if skipField returns false, reading stops and the
                // fields read so far are kept.
                default:
                    if (paramInputReader.skipField(i)) {
                        continue;
                    }
                    return this;
                case 0:
                    return this;
                // 8 is (1 << 3) | 0, field 1 read as an int32, the field number writeTo uses for
                // code; a repeated field overwrites the earlier value.
                case 8:
                    i = paramInputReader.readInt32();
                    this.hasCode = true;
                    this.code = i;
                    continue;
                // 18 is (2 << 3) | 2, field 2 read as a length-delimited string.
                case 18:
                    String s = paramInputReader.readString();
                    this.hasText = true;
                    this.text = s;
                    continue;
            }
        }
    }

    @Override
    public final void writeTo(OutputWriter paramOutputWriter)
            throws IOException{
        if (this.hasCode) {
            paramOutputWriter.writeInt32(1, this.code);
        }
        if(this.hasText) {
            paramOutputWriter.writeString(2, this.text);
        }
    }
}
