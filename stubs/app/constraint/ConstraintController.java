// Stand-in for WorkManager's ConstraintController: the tracker whose state one constraint follows.
package app.constraint;

import tracking.ConstraintTracker;

public class ConstraintController {
    public final ConstraintTracker tracker;

    public ConstraintController(ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    public ConstraintTracker getStorage() {
        return tracker;
    }
}
