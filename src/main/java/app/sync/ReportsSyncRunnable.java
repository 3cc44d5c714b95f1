/*
 * A Runnable that performs one of two sync jobs on an InstanceSyncer, with the job fixed by kind
 * at construction. Kind 0 runs a single data sync for the trigger point. Any other kind runs
 * background sync followed by interaction data sync.
 */
package app.sync;

import android.content.Context;
import app.inapp.data.DebugFlags;

public final class ReportsSyncRunnable implements Runnable
{
    public final InstanceSyncer reportsHandler;

    public final SessionEventType triggerPoint;

    public final Context context;

    public final int kind;

    public ReportsSyncRunnable( InstanceSyncer reportsHandler, Context context, SessionEventType triggerPoint, int kind )
    {
        this.kind = kind;
        this.reportsHandler = reportsHandler;
        this.context = context;
        this.triggerPoint = triggerPoint;
    }

    @Override
    public final void run()
    {
        switch( kind )
        {
            case 0:
                SessionEventType trigger = triggerPoint;
                // The authentication flag is read from the static DebugFlags when run executes,
                // not when the runnable is built, so a change in between takes effect.
                boolean shouldAuthenticate = DebugFlags.shouldAuthenticate;
                reportsHandler.syncData( trigger, context, shouldAuthenticate );
                return;
            default:
                InstanceSyncer handler = reportsHandler;
                Context appContext = context;
                // Background sync is called with false first, and interaction data sync runs only
                // if that call returns normally.
                handler.onBackgroundSync( appContext, false );
                handler.syncInteractionData( appContext, triggerPoint );
                return;
        }
    }
}
