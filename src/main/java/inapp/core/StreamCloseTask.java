/*
 * Closes a given InputStream when the SDK lifecycle listener event fires. A failure to close is
 * logged through the owner's SDK instance logger and not rethrown, so the listener call always
 * returns normally.
 */
package inapp.core;

import android.content.Context;

import com.xiaomi.push.service.P_2;

import app.model.SdkInstance;

import app.logging.Logger2;

import app.lifecycle.SdkLifecycleListener;

import java.io.InputStream;

public final class StreamCloseTask implements SdkLifecycleListener {
    public final InputStream stream;
    /**
     * Only the owner's field b is read, as the SdkInstance whose logger records a failure to
     * close.
     */
    public final P_2 owner;

    public StreamCloseTask(InputStream stream, P_2 owner) {
        this.stream = stream;
        this.owner = owner;
    }

    @Override // app.lifecycle.SdkLifecycleListener
    public final void onLifecycleEvent(Context context) {
        InputStream stream;
        stream = this.stream;
        try {
            // The context argument is not used; the event only triggers the close.
            stream.close();
        } catch (Throwable e) {
            P_2 owner;
            owner = this.owner;
            // Catches Throwable, so even an Error thrown while closing is logged here instead of
            // propagating to the caller.
            Logger2.log(((SdkInstance) owner.b).tagManager, 1, e, null, new HexCodec(owner, 2), 4);
        }
    }
}
