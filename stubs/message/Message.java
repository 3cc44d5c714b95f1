// Stand-in for the argument of the library runnable merged into TaskRunnable kind 9 (dispatcher.dispatch(message)); which library class it is the tree does not tell: nothing builds a kind-9 TaskRunnable.
package message;

public final class Message {
    public final Object payload;

    public Message(Object payload) {
        this.payload = payload;
    }
}
