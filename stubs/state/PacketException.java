// Stand-in for the failed state of the bundled library's StateFlow (ValueHolder type 10); it is kept once reached.
package state;

public class PacketException extends State {
    public final Throwable cause;

    public PacketException(Throwable cause) {
        super(Integer.MAX_VALUE);
        this.cause = cause;
    }
}
