/*
 * Creates and registers an SDK instance from an InitConfig, then carries out the longer setup that
 * connects remote config, logging, crash tracking and optional modules to it. initialise holds the
 * lock for its whole body: it works out the debug flag from the environment, rewrites the config's
 * appId, registers the instance and queues an initialisation task that receives this object. If
 * registration is refused, it logs and returns null. completeSetup runs its stages in a fixed
 * order, with several of them in their own try blocks so that a failure is logged and the next
 * stage still runs. It ends by enabling core state, starting the data handler and posting a task
 * to the main thread.
 */
package app.core.support;

import android.app.Application;
import android.content.Context;

import app.config.ConfigChangeMeta;
import app.config.ConfigChangeRegistry;
import initialisation.DefaultValues;
import app.config.LogConfig;
import state.SdkConfigUpdater;

import kotlin.NoWhenBranchMatchedException;
import app.dispatch.TaskRunnable;

import environment.Environment;

import core2.ExecutorProvider;

import app.feature.FeatureFlags;

import app.geofence.GeofenceLoader;

import app.holder.ValueHolder;

import initialisation.InitConfig;
import initialisation.InitialisationConfigMessage;
import initialisation.InitialisationMessages;

import inapp.ControllerLog;
import app.inapp.InAppActionHandler;
import app.inapp.InAppUserStateObserver;
import app.inapp.data.DebugFlags;

import app.internal.InitTask;
import app.internal.InstanceMap;
import app.internal.SdkInstanceCaches;

import kotlinx.serialization.json.Json;

import logsupport.LogListeners;


import config.DebuggerLogConfig;
import app.logging.LogInitializer;

import crash.CrashTrackerManager;
import settings.LogSettings;
import app.logging.LogSource;
import app.logging.LogUtils;
import app.logging.Logger2;

import app.model.BaseConfig;
import app.model.SdkInstance;

import app.module.ModuleRegistry;

import model.PartnerType;

import app.provider.ConfigProvider;

import app.pelrotro.PelroTroLoader;

import app.push.notify.PushHelper;

import instances.SdkRegistry;

import rtt.RttInitializer;

import app.tasks.TaskEvent;

import messages.PushUtils;
import kotlin.text.StringsKt;

import app.workspace.PushConfigTask;
import app.workspace.WorkspaceConfig;

import com.moengage.core.internal.push.PushManager;
import com.moengage.core.internal.push.base.PushBaseHandler;
import com.moengage.core.internal.push.pushamp.PushAmpHandler;

import inapp.InAppController;
import inapp.InAppInstanceProvider;
import inapp.ResourceWrapper;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SdkInitialiser implements MessageProvider, ValueHolder {
    /**
     * The lock guards initialise and is also the value returned by get() and quoted by message().
     * Passing a shared object in lets several initialisers serialise on it.
     */
    public final Object lock;

    public SdkInitialiser(Object lock) {
        this.lock = lock;
    }

    public final SdkInstance initialise(InitConfig initConfig, Application application) {
        synchronized (this.lock) {
            Context applicationContext = application.getApplicationContext();
            String appId = initConfig.appId;
            Intrinsics.checkNotNull(applicationContext);
            // The debug-build flag is set before any checks, so it changes even when
            // initialisation then throws.
            DebugFlags.isDebugBuild = PushUtils.isDebugMode(applicationContext);
            // Blank means empty or whitespace only, so an appId of "  " throws here before the
            // environment is read.
            if (StringsKt.isBlank(initConfig.appId)) {
                throw new IllegalStateException("Workspace-Id is empty, MoEngage SDK cannot be initialised.");
            }
            Environment environment = initConfig.environmentConfig.environment;
            Intrinsics.checkNotNullParameter(environment, "environment");
            // Ordinal 0 never means debug, 1 always does, and 2 follows the app's debug-build
            // flag. Any other ordinal throws NoWhenBranchMatchedException.
            int ordinal = environment.ordinal();
            boolean isDebug;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    isDebug = DebugFlags.isDebugBuild;
                } else {
                    isDebug = true;
                }
            } else {
                isDebug = false;
            }
            Intrinsics.checkNotNullParameter(appId, "appId");
            if (StringsKt.isBlank(appId)) {
                throw new IllegalStateException("App-id cannot be blank.");
            }
            String resolvedAppId;
            // In debug, appId abc becomes abc_DEBUG in initConfig, while BaseConfig below keeps
            // the plain abc.
            if (isDebug) {
                resolvedAppId = appId.concat("_DEBUG");
            } else {
                resolvedAppId = appId;
            }
            Intrinsics.checkNotNullParameter(resolvedAppId, "<set-?>");
            initConfig.appId = resolvedAppId;
            SdkInstance sdkInstance = new SdkInstance(new BaseConfig(appId, isDebug), initConfig, DefaultValues.defaultStateConfig());
            // Tasks are queued and the instance is returned only when InstanceMap.register returns
            // true. Otherwise the instance built above is only logged, and null is returned.
            if (InstanceMap.register(sdkInstance)) {
                // JWT authorization of requests follows the init config's network authorization setting.
                DebugFlags.enabled = initConfig.networkRequestConfig.authorizationConfig.isJwtEnabled;
                // The initialisation task gets this initialiser and the application context. It is
                // queued before the TaskRunnable of kind 19 and before LogListeners.init.
                sdkInstance.taskHandler.submit(new TaskEvent("INITIALISATION", true, new InitTask(sdkInstance, this, applicationContext, 9)));
                sdkInstance.taskHandler.submitRunnable(new TaskRunnable(19, sdkInstance, application));
                LogListeners.init(application);
                // A failure while logging the init trace is caught and logged at level 1, and the
                // instance is still returned.
                try {
                    Logger2.log(sdkInstance.logger, 3, null, null, new InitialisationMessages(this, 14), 6);
                    Logger2.log(sdkInstance.logger, 3, null, null, new InitialisationConfigMessage(this, sdkInstance, 1), 6);
                    Logger2.log(sdkInstance.logger, 3, null, null, new InitialisationMessages(this, 15), 6);
                } catch (Throwable th2) {
                    Logger2.log(sdkInstance.logger, 1, th2, null, new InitialisationMessages(this, 16), 4);
                }
                return sdkInstance;
            }
            ResourceWrapper companion = Logger2.adapterRegistry;
            // This is reached when registration is refused. It logs through the static default
            // logger rather than the instance's own.
            app.heartbeat.Logger2.logWithDefaults(0, null, null, new InitialisationConfigMessage(this, sdkInstance, 0), 7);
        }
        // Callers must handle null, which means the instance was not registered.
        return null;
    }

    public final void completeSetup(Context context, SdkInstance sdkInstance) {
        Logger2.log(sdkInstance.logger, 3, null, null, new InitialisationMessages(this, 18), 6);
        try {
            Logger2.log(sdkInstance.logger, 0, null, null, new InitialisationMessages(this, 6), 7);
            // Starts from the remotely fetched config. The stored debugger log config can then
            // replace its log settings.
            SdkConfigUpdater sdkConfigUpdater = new PushHelper().fetchRemoteConfig(context, sdkInstance);
            DebuggerLogConfig debugLogConfig = SdkInstanceCaches.getController(context, sdkInstance).repository.getDebuggerLogConfig();
            long currentTimeMillis = System.currentTimeMillis();
            Json json = LogUtils.json;
            Intrinsics.checkNotNullParameter(debugLogConfig, "debuggerLogConfig");
            // Stored debugger logging wins only while it is enabled and not expired. With
            // expiryTime 1000 and a current time of 900, it is kept.
            if (debugLogConfig.isLoggingEnabled && debugLogConfig.expiryTime > currentTimeMillis) {
                Logger2.log(sdkInstance.logger, 0, null, null, new InitialisationMessages(this, 7), 7);
                sdkConfigUpdater = SdkConfigUpdater.withLogSettings(sdkConfigUpdater, new LogSettings(debugLogConfig.level, true));
            } else {
                Logger2.log(sdkInstance.logger, 0, null, null, new InitialisationMessages(this, 8), 7);
                LogSettings logSettings = sdkConfigUpdater.logSettings;
                // Expiry -1 is never greater than the current time, so on a later run this saved
                // entry fails the test above and the remote settings are used again.
                SdkInstanceCaches.getController(context, sdkInstance).saveDebuggerLogConfig(new DebuggerLogConfig(logSettings.level, logSettings.isEnabled, -1L));
            }
            // stateConfig is set before the log, crash and remote-logging checks, and configure
            // below reads it again.
            sdkInstance.stateConfig = sdkConfigUpdater;
            if (sdkConfigUpdater.logSettings.isEnabled) {
                LogInitializer logInitializer = LogInitializer.instance;
                LogInitializer.scheduleStartup(context, sdkInstance, LogSource.REMOTE_CONFIG);
            }
            if (sdkConfigUpdater.crashConfig.enabled) {
                CrashTrackerManager.instance.register(context);
            }
            // This change to initConfig's log comes after stateConfig has been chosen, so it does
            // not alter the log settings decided above.
            if (SdkInstanceCaches.getController(context, sdkInstance).repository.isRemoteLogging()) {
                InitConfig initConfig = sdkInstance.initConfig;
                LogConfig logConfig = new LogConfig(5, true);
                initConfig.getClass();
                initConfig.log = logConfig;
            }
        } catch (Throwable th2) {
            // A failure at any point in this stage leaves the fields it had not yet reached
            // untouched, and the stages below still run.
            Logger2.log(sdkInstance.logger, 1, th2, null, new InitialisationMessages(this, 9), 4);
        }
        try {
            ConfigChangeMeta configChangeMeta = ConfigChangeRegistry.meta;
            // The connection info goes into a static field, which every instance shares.
            ConfigChangeRegistry.connectionInfo = PushUtils.getConnectionInfo(context);
            Logger2.log(sdkInstance.logger, 0, null, null, new InitialisationMessages(this, 4), 7);
        } catch (Throwable th3) {
            Logger2.log(sdkInstance.logger, 1, th3, null, new InitialisationMessages(this, 5), 4);
        }
        // Only the two partner types excluded below skip configure. A null partner or any other
        // value runs it.
        PartnerType partner = sdkInstance.initConfig.integrationPartner;
        // Partner integrations (Segment, mParticle) configure the core themselves.
        if (partner == null || partner != PartnerType.SEGMENT && partner != PartnerType.M_PARTICLE) {
            try {
                Logger2.log(sdkInstance.logger, 0, null, null, new InitialisationMessages(this, 0), 7);
                SdkInstanceCaches.getCoreInstance(sdkInstance).configure(context, sdkInstance.stateConfig);
            } catch (Throwable th4) {
                Logger2.log(sdkInstance.logger, 1, th4, null, new InitialisationMessages(this, 1), 4);
            }
        }
        int status = RttInitializer.status;
        // Loading the rtt module keeps its handler; when present it is set up for this instance
        // like the other optional modules.
        if (RttInitializer.handler != null) {
            RttInitializer.handler.initialise(context, sdkInstance);
        }
        // In-app setup runs only when ModuleRegistry has an instance.
        if (ModuleRegistry.instance != null) {
            InAppController inAppController = InAppInstanceProvider.getInAppController(sdkInstance);
            // The controller's monitor stops the reporter and overlayTask fields from being
            // created twice under concurrent calls.
            synchronized (inAppController) {
                Logger2.log(inAppController.sdkInstance.logger, 0, null, null, new ControllerLog(inAppController, 11), 7);
                // Each helper is created and registered with SdkRegistry at most once per
                // controller. A later call finds the field set and skips it.
                if (inAppController.reporter == null) {
                    InAppUserStateObserver userStateObserver = inAppController.reporter = new InAppUserStateObserver(context, inAppController.sdkInstance);
                    LinkedHashMap registry = SdkRegistry.registry;
                    SdkRegistry.registerStateObserver(inAppController.sdkInstance, userStateObserver);
                }
                if (inAppController.overlayTask == null) {
                    InAppActionHandler inAppActionHandler = inAppController.overlayTask = new InAppActionHandler(context, inAppController.sdkInstance, 0);
                    LinkedHashMap registry = SdkRegistry.registry;
                    SdkRegistry.registerActionHandler(inAppController.sdkInstance, inAppActionHandler);
                }
            }
            // Handler initialisation and session restore run outside the controller's monitor,
            // after both helpers exist.
            InAppInstanceProvider.getTriggeredInAppHandler(context, sdkInstance).initialise();
            InAppInstanceProvider.getInAppController(sdkInstance).restoreSession(context);
        }
        PushManager.INSTANCE.getClass();
        PushBaseHandler pushBaseHandler = PushManager.pushBaseHandler;
        // The push handler and the PelroTroLoader handler are each set up only when their static
        // field is non-null. These calls have no try block, so a throw here ends completeSetup.
        if (pushBaseHandler != null) {
            pushBaseHandler.initialise(context, sdkInstance);
        }
        PushAmpHandler pelroTroHandler = PelroTroLoader.handler;
        if (pelroTroHandler != null) {
            pelroTroHandler.initialise(context, sdkInstance);
        }
        int flag = FeatureFlags.flag;
        int status2 = GeofenceLoader.status;
        // The geofence module, when present, is set up for this instance after the push modules.
        if (GeofenceLoader.handler != null) {
            GeofenceLoader.handler.initialise(context, sdkInstance);
        }
        PushHelper pushConfigReader = new PushHelper();
        try {
            Logger2.log(sdkInstance.logger, 0, null, null, new PushConfigTask(pushConfigReader, 0), 7);
            LinkedHashMap instances = WorkspaceConfig.instances;
            WorkspaceConfig workspaceConfig = ConfigProvider.getWorkspaceConfig(context, sdkInstance);
            // Locale.ROOT keeps the lower-cased source name the same whatever the device locale.
            String source = sdkInstance.initConfig.source.name().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(source, "toLowerCase(...)");
            Map map = MapsKt.mapOf(new Pair("initialisationConfigSource", source));
            // The map is handed to a TaskRunnable, which is run through the workspace config
            // instance's own task handler.
            workspaceConfig.sdkInstance.taskHandler.executeRunnable(new TaskRunnable(16, workspaceConfig, map));
        } catch (Throwable th5) {
            Logger2.log(sdkInstance.logger, 1, th5, null, new PushConfigTask(pushConfigReader, 1), 4);
        }
        try {
            Logger2.log(sdkInstance.logger, 0, null, null, new InitialisationMessages(this, 10), 7);
            // Core state is marked enabled before the data handler starts and the main-thread task
            // is posted.
            SdkInstanceCaches.getCoreInstance(sdkInstance).state.enabled = true;
            SdkInstanceCaches.getDataHandler(context, sdkInstance).start();
            // Posting to the main Handler queues this last step on the main thread instead of
            // running it here.
            ExecutorProvider.getMainHandler().post(new TaskRunnable(18, sdkInstance, this));
        } catch (Throwable th6) {
            Logger2.log(sdkInstance.logger, 1, th6, null, new InitialisationMessages(this, 11), 4);
        }
    }

    @Override
    public String message() {
        // Quotes the lock's string form. With the no-argument constructor, that is a plain
        // Object's default toString.
        return "attempted to overwrite the existing value '" + this.lock + "'";
    }

    @Override
    public Object get() {
        return this.lock;
    }

    /**
     * Makes a fresh lock that is not shared with other initialisers.
     */
    public SdkInitialiser() {
        this.lock = new Object();
    }
}
