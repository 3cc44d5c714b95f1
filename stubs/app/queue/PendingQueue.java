// Stand-in for the push client's pending-notification queue: a lock (a) and the waiting items (b), as app.push.ServiceMessageHandler drains it.
package app.queue;

import java.util.ArrayList;
import java.util.List;

public class PendingQueue {
    public final Object a = new Object();
    public final List b = new ArrayList();
}
