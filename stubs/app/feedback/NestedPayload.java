// Stand-in for the push client's protobuf-micro message nested in PayloadMessage (field 2): it reads past its fields and writes none.
package app.feedback;

public class NestedPayload extends MessageBase {
    public NestedPayload() {
        super(0);
    }

    @Override
    public MessageBase mergeFrom(InputReader input) {
        int tag;
        do {
            tag = input.readTag();
        } while (tag != 0 && input.skipField(tag));
        return this;
    }

    @Override
    public void writeTo(OutputWriter output) {
    }

    @Override
    public int getSerializedSize() {
        return 0;
    }
}
