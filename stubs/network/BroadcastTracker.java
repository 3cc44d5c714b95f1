// Stand-in for WorkManager's BroadcastReceiverConstraintTracker: a tracker that follows one system broadcast while it has listeners.
package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.trackers.HostSessionTag;
import tracking.ConstraintTracker;
import work.LogManager;

public abstract class BroadcastTracker extends ConstraintTracker {
    public final Context appContext;
    public final Object taskExecutor;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BroadcastTracker.this.onReceive(intent);
        }
    };

    public BroadcastTracker(Context context, Object taskExecutor) {
        Context app = context.getApplicationContext();
        // Falls back to the given context when there is no application context, where
        // WorkManager's ConstraintTracker keeps getApplicationContext() as is.
        this.appContext = app != null ? app : context;
        this.taskExecutor = taskExecutor;
    }

    /** The state read from the system now. */
    public abstract Object getCurrentState();

    public abstract IntentFilter getIntentFilter();

    public abstract void onReceive(Intent intent);

    @Override
    public Object computeState() {
        return getCurrentState();
    }

    @Override
    public void start() {
        LogManager.get().debug(HostSessionTag.TAG, getClass().getSimpleName() + ": registering receiver");
        appContext.registerReceiver(receiver, getIntentFilter());
    }

    @Override
    public void stopTracking() {
        LogManager.get().debug(HostSessionTag.TAG, getClass().getSimpleName() + ": unregistering receiver");
        appContext.unregisterReceiver(receiver);
    }
}
