// Stand-in for a library's dispatched message.
package message;

public final class Message {
    public final Object payload;

    public Message(Object payload) {
        this.payload = payload;
    }
}
