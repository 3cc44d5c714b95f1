/*
 * Keeps one process-wide manager that holds a map of pushers and the application context, and
 * passes register and unregister calls on to each non-null value in that map. getInstance must run
 * first, because it is the only place that creates the map. register sends the context to
 * ByteArrayInput.d only when the map is not empty, and unregister empties the map after its loop.
 */
package app.push;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;

import logging.Logger2;

public final class AssemblePushManager {

    public HashMap pushers;
    public Context context;

    public static volatile AssemblePushManager instance;

    /**
     * Double-checked locking. The volatile field lets the first check, made without the lock, see
     * a fully built instance, and the second check inside the lock stops two racing threads from
     * each creating one. After the first call, the context argument is ignored.
     */
    public static AssemblePushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AssemblePushManager.class) {
                if (instance == null) {
                    AssemblePushManager assemblePushManager = new AssemblePushManager();
                    assemblePushManager.pushers = new HashMap<>();
                    // Stores the application context rather than the caller's context, so the
                    // singleton never holds the caller's own context.
                    assemblePushManager.context = context.getApplicationContext();
                    instance = assemblePushManager;
                }
            }
        }
        return instance;
    }

    public final void register() {
        Logger2.b("ASSEMBLE_PUSH : assemble push register");
        this.pushers.size();
        if (this.pushers.size() > 0) {
            Iterator it = this.pushers.values().iterator();
            while (it.hasNext()) {
                AssemblePushManager pusher = (AssemblePushManager) it.next();
                if (pusher != null) {
                    pusher.register();
                }
            }
            ByteArrayInput.d(this.context);
        }
    }

    public final void unregister() {
        Logger2.b("ASSEMBLE_PUSH : assemble push unregister");
        Iterator it = this.pushers.values().iterator();
        while (it.hasNext()) {
            AssemblePushManager pusher = (AssemblePushManager) it.next();
            if (pusher != null) {
                pusher.unregister();
            }
        }
        // Clearing after the loop means a later register finds an empty map and does nothing until
        // pushers are added again.
        this.pushers.clear();
    }
}
