// Stand-in for a holder of one registered listener.
package util;

public class ListenerHolder {
    public Object listener;
}
