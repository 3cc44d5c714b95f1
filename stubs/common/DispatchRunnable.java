// Stand-in for WorkManager's R8-merged runnable (kind 11) that TaskRunner kind 5 hands to the Processor's executor; nothing builds a kind-5 TaskRunner, so no caller relies on its effect and run() does nothing.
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
