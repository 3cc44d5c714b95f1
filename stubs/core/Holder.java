// Stand-in for firebase-common's DelegatingScheduledFuture completer (the anonymous Completer, whose value is its DelegatingScheduledFuture), as TaskRunnable kind 4, DelegatingScheduledExecutorService's callable task, completes that future.
package core;

public final class Holder {
    public Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
