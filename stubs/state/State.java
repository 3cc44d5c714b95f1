// Stand-in for the states a bundled library keeps in a StateFlow (ValueHolder type 10): each state has a priority.
package state;

public abstract class State {
    public final int priority;

    protected State(int priority) {
        this.priority = priority;
    }
}
