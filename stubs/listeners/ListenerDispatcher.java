// Stand-in for the target of a library runnable merged by R8 into TaskRunnable kind 5 (target.notifyResult(event)); which library class it is the tree does not tell: nothing builds a kind-5 TaskRunnable.
package listeners;

import results.ResultEvent;

public interface ListenerDispatcher {
    void notifyResult(ResultEvent event);
}
