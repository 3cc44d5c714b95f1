// Stand-in for WorkManager's ConstraintTracker: the current state of one constraint (network, battery, storage ...), and the listeners told when it changes; tracking runs while there are listeners.
package tracking;

import constraints.ConstraintListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ConstraintTracker {
    public final Object lock = new Object();
    public final LinkedHashSet<ConstraintListener> listeners = new LinkedHashSet<ConstraintListener>();
    public volatile Object currentState;

    /** Reads the constraint's state from the system now. */
    public abstract Object computeState();

    public abstract void start();

    public abstract void stopTracking();

    public Set<ConstraintListener> getPending() {
        return listeners;
    }

    public Object getState() {
        return currentState;
    }

    public void setState(Object state) {
        currentState = state;
    }

    /** Stores newState and tells every listener, unless it equals the state held now. */
    public void updateState(Object newState) {
        List<ConstraintListener> toNotify;
        synchronized (lock) {
            if (currentState != null && currentState.equals(newState)) {
                return;
            }
            currentState = newState;
            toNotify = new ArrayList<ConstraintListener>(listeners);
        }
        // Runs listeners on the caller's thread; WorkManager posts them to its main thread.
        for (ConstraintListener listener : toNotify) {
            listener.onConstraintChanged(newState);
        }
    }
}
