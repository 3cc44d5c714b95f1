/*
 * Dispatches one lifecycle job on whatever thread runs it, with the action chosen at construction
 * selecting the job. Action 0 flushes data for every registered SDK instance, and actions 1 and 2
 * handle foreground and background transitions under LogListeners.lock, re-checking
 * DebugFlags.isAppForeground inside it so a task whose state no longer matches does nothing.
 * Action 3 runs class checks, action 4 works with the platform locale service and an app-compat
 * component on API 33 and above, action 5 hands action 6 to a fresh single-thread executor, and
 * any other value takes the default branch.
 */
package app.sync;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import app.inapp.data.DebugFlags;
import app.internal.InstanceMap;
import app.model.SdkInstance;
import app.pelrotro.PelroTroLoader;
import checks.ClassChecker;
import core.log.storage.StorageLogMessage;
import messages.LogMessageSupplier;
import logsupport.LogListeners;
import app.heartbeat.Logger2;
import messages.StaticLogMessage;
import push.PushLogMessage;
import tasks.ForegroundTasks;

import com.moengage.core.internal.push.PushManager;
import com.moengage.core.internal.push.base.PushBaseHandler;
import com.moengage.core.internal.push.fcm.FcmHandler;
import com.moengage.core.internal.push.pushamp.PushAmpHandler;
import com.moengage.core.internal.push.pushkit.PushKitHandler;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SdkTask implements Runnable {
    public final Context context;

    /**
     * Branch selector for run: 0 flush, 1 foreground, 2 background, 3 checks, 4 locale setup, 5
     * spawn action 6; 6 and any unlisted value take the default branch.
     */
    public final int action;

    public SdkTask(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    /**
     * Runs the background work when the app is not in the foreground.
     */
    private final void initializeSdk() {
        Context context = this.context;
        // The lock serializes this with the foreground branch of run; because the flag is
        // re-checked under it, a task queued before the app returned to the foreground exits
        // without running background work.
        synchronized (LogListeners.lock) {
            if (DebugFlags.isAppForeground) {
                return;
            }
            Logger2.logWithDefaults(0, null, null, new LogMessageSupplier(28), 7);
            SessionWorkScheduler.onAppBackground(context);
            LogListeners.onAppBackground(context);
            LogListeners.onAppBackgroundFinished(context);
            Logger2.logWithDefaults(0, null, null, new LogMessageSupplier(29), 7);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context;
        K.h localeList;
        Object localeManager = null;
        int action = this.action;
        switch (action) {
            case 0:
                Context context2 = this.context;
                // Every instance is synced with the periodic-flush event type and true as the last
                // argument; one catch wraps the whole loop, so a throwable from one instance skips
                // those after it and is logged at level 1.
                try {
                    Logger2.logWithDefaults(0, null, null, new StorageLogMessage(18), 7);
                    Collection values = InstanceMap.getAllInstances().values();
                    Iterator it = values.iterator();
                    while (it.hasNext()) {
                        SessionWorkScheduler.syncData(context2, (SdkInstance) it.next(), SessionEventType.APP_FOREGROUND_PERIODIC_FLUSH, true);
                    }
                } catch (Throwable e) {
                    Logger2.logWithDefaults(1, e, null, new StorageLogMessage(13), 4);
                }
                return;
            case 1:
                Context context3 = this.context;
                synchronized (LogListeners.lock) {
                    if (!DebugFlags.isAppForeground) {
                        return;
                    }
                    Logger2.logWithDefaults(0, null, null, new LogMessageSupplier(26), 7);
                    SessionWorkScheduler.onAppForeground(context3);
                    // Each push handler is optional and skipped when null; a throwable here is
                    // logged and skips the remaining calls in this try, but the rest of the
                    // foreground sequence still runs.
                    try {
                        PushBaseHandler pushBaseHandler = PushManager.b;
                        if (pushBaseHandler != null) {
                            pushBaseHandler.onAppOpen(context3);
                        }
                        FcmHandler fcmHandler = PushManager.c;
                        if (fcmHandler != null) {
                            fcmHandler.registerForPushToken(context3);
                        }
                        PushKitHandler pushKitHandler = PushManager.d;
                        if (pushKitHandler != null) {
                            pushKitHandler.onAppOpen(context3);
                        }
                    } catch (Throwable e) {
                        Logger2.logWithDefaults(1, e, null, new PushLogMessage(0), 4);
                    }
                    ForegroundTasks.onAppForeground(context3);
                    FcmHandler fcmHandler2 = PushManager.c;
                    if (fcmHandler2 != null) {
                        fcmHandler2.setupOnAppForeground(context3);
                    }
                    PushAmpHandler pelroTroHandler = PelroTroLoader.handler;
                    if (pelroTroHandler != null) {
                        pelroTroHandler.setupOnAppForeground(context3);
                    }
                    Logger2.logWithDefaults(0, null, null, new LogMessageSupplier(27), 7);
                    return;
                }
            case 2:
                initializeSdk();
                return;
            case 3:
                context = this.context;
                Logger2.logWithDefaults(0, null, null, StaticLogMessage.CHECK_START, 7);
                ClassChecker.runChecks(context);
                return;
            case 4:
                // Below API 33 this whole block is skipped and only the static flag below is set.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 33) {
                    Context context4 = this.context;
                    ComponentName componentName = new ComponentName(context4, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 is COMPONENT_ENABLED_STATE_ENABLED; once the component has been
                    // enabled, later runs skip the locale work, making it a one-time step.
                    if (context4.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        if (sdkInt >= 33) {
                            r.f_2 delegates = g.l_2.m_3;
                            r.a_2 delegateIterator = new r.a_2(delegates);
                            // Use the locale service of the first live delegate that has a context
                            while (delegateIterator.hasNext()) {
                                g.l_2 delegate = (g.l_2) ((WeakReference) delegateIterator.next()).get();
                                if (delegate != null && (context = ((g.x_2) delegate).q_2) != null) {
                                    localeManager = context.getSystemService("locale");
                                    break;
                                }
                            }
                            // When no delegate yielded a locale service, the fallback value K.h.b
                            // is used.
                            if (localeManager != null) {
                                LocaleList list = g.j_2.a(localeManager);
                                localeList = new K.h(new K.k_2(list));
                            } else {
                                localeList = K.h.b;
                            }
                        } else {
                            localeList = g.l_2.c;
                            if (localeList == null) {
                                localeList = K.h.b;
                            }
                        }
                        // When the resolved list is empty, tags obtained from D.f_2.e for this
                        // context are passed to the system locale service, if that service exists.
                        if (localeList.a.isEmpty()) {
                            String localeTags = D.f_2.e(context4);
                            Object systemService2 = context4.getSystemService("locale");
                            if (systemService2 != null) {
                                g.j_2.b(systemService2, g.i_2.a(localeTags));
                            }
                        }
                        // Flags 1 and 1 are ENABLED and DONT_KILL_APP, so the app is not
                        // restarted; enabling the component also makes the check above skip this
                        // work next time.
                        context4.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every path through this action, including older API levels and an
                // already-enabled component.
                g.l_2.l = true;
                return;
            case 5:
                // Zero core threads, at most one thread and 0 ms keep-alive: the worker ends once
                // idle, and the unbounded queue means tasks submitted to this executor run one
                // after another.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new SdkTask(this.context, 6));
                return;
            default:
                // Reached by the task that action 5 submits, as well as by any unlisted action
                // value.
                n.a_2 executor = new n.a_2(1);
                u0.d_2.t(this.context, executor, u0.d_2.a, false);
                return;
        }
    }
}
