// Stand-in for the side sheet's settle runnable: its behavior, target state and posted mark.
package sheet;

public class StateSettleRunnable {
    public Object behavior;
    public int targetState;
    public boolean posted;

    public void continueSettling(int targetState) {
        this.targetState = targetState;
    }
}
