// Stand-in for the push client's PushMessage struct inside XmPushActionSendMessage: string fields by id plus the isset bits and flag the reader resets before reading.
package app.feedback;

import java.util.BitSet;

public class Message2 extends Target {
    public BitSet issetBits = new BitSet(4);
    public boolean flag;

    @Override
    public String toString() {
        return "PushMessage(" + fields + ")";
    }
}
