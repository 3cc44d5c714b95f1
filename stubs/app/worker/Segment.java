// Stand-in for WorkManager's ConstraintsState: the state one constraint flow reports (the combined flows keep one slot per flow).
package app.worker;

public class Segment {
    public final boolean met;

    public Segment(boolean met) {
        this.met = met;
    }
}
