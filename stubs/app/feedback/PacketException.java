// Stand-in for the push client's packet-send failure, as PacketCallback.send throws it.
package app.feedback;

public class PacketException extends Exception {
    public PacketException(String message) {
        super(message);
    }
}
