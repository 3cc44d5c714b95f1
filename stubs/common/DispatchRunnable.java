// Stand-in for WorkManager's merged runnable that TaskRunner kind 5 hands to the processor's executor.
package common;

public class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
