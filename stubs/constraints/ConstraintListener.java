// Stand-in for WorkManager's ConstraintListener: told the tracker's new state.
package constraints;

public interface ConstraintListener {
    void onConstraintChanged(Object newValue);
}
