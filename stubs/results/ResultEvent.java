// Stand-in for the argument of the library runnable merged into TaskRunnable kind 5 (listener.notifyResult(event)); which library class it is the tree does not tell: nothing builds a kind-5 TaskRunnable.
package results;

public final class ResultEvent {
    public final Object result;

    public ResultEvent(Object result) {
        this.result = result;
    }
}
