// Stand-in for a library's listener that is told a result on its executor.
package listeners;

import results.ResultEvent;

public interface ListenerDispatcher {
    void notifyResult(ResultEvent event);
}
