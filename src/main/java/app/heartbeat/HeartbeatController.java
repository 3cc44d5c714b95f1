/*
 * Checks whether a heartbeat is due, records heartbeats and builds the encoded payload, all
 * against one HeartbeatStore reached through store. Recording and payload building run as
 * HeartbeatPayloadTask on the supplied executor and lock this controller. That is the same monitor
 * the synchronized getHeartbeatCode uses, so these store accesses are serialized.
 */
package app.heartbeat;

import app.core.UserState;
import app.dispatch.DispatchComponent;
import app.dispatch.LazyValueFactory;
import app.inject.Publisher;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartbeatController implements HeartbeatPayloadSource, HeartbeatFlusher {

    public final Context context;
    public final Set callbacks;
    public final Executor executor;
    public final DispatchComponent store;
    public final Publisher publisher;

    public HeartbeatController(final Context context, final String packageName,
            final Set callbacks,
            Publisher userAgentPublisher, Executor heartbeatExecutor) {
        // The store wraps a factory built from context and packageName, and every reader casts
        // store.get() to HeartbeatStore.
        final LazyValueFactory valueFactory = new LazyValueFactory(1, context, packageName);
        DispatchComponent lazyStore = new DispatchComponent(valueFactory);
        this.callbacks = callbacks;
        this.executor = heartbeatExecutor;
        this.publisher = userAgentPublisher;
        this.store = lazyStore;
        this.context = context;
    }

    public final synchronized int getHeartbeatCode() {
        long now = System.currentTimeMillis();
        HeartbeatStore heartBeatInfo = (HeartbeatStore) this.store.get();
        // isDue and markSent run under this object's lock, so no store write from
        // HeartbeatPayloadTask can fall between them.
        if (heartBeatInfo.isDue(now)) {
            heartBeatInfo.markSent();
            return 3;
        } else {
            return 1;
        }
    }

    public final Task getPayloadTask() {
        if (!UserState.isAvailable(this.context)) {
            // When the user state is unavailable, the task completes at once with an empty string
            // and the store is neither read nor cleared.
            return Tasks.forResult("");
        }
        HeartbeatPayloadTask task = new HeartbeatPayloadTask(this, 0);
        return Tasks.call(this.executor, task);
    }

    public final void flushHeartbeats() {
        // Nothing is recorded when no callbacks are registered or when the user state is
        // unavailable.
        if (this.callbacks.size() <= 0) {
            Tasks.forResult(null);
            return;
        }
        if (!UserState.isAvailable(this.context)) {
            Tasks.forResult(null);
            return;
        }
        HeartbeatPayloadTask task = new HeartbeatPayloadTask(this, 1);
        Tasks.call(this.executor, task);
    }
    
}
