// Stand-in for the view drag helper, asked whether it is still settling.
package drag;

public class DragHelper {
    public boolean settling;

    public boolean isSettling() {
        return settling;
    }
}
