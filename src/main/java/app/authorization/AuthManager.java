/*
 * Holds one SDK instance's authorization token and keeps it current while that instance's JWT
 * setting is on. checkAuthorization queues a validation task (AuthTask kind 0) on the instance's
 * task handler. getToken and rotateToken return the cached token, and call requestToken to fetch a
 * new one when none is cached or when the caller's token matches the cached one. requestToken asks
 * the instance's controller for a token and passes a CampaignProcessor callback that writes the
 * result into authToken. release and reset clear the flags and stop the executor; reset also drops
 * the token.
 */
package app.authorization;

import app.internal.SdkInstanceCaches;

import app.logging.Logger2;

import app.model.SdkInstance;

import app.lifecycle.SdkLifecycleListener;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import core2.ExecutorProvider;

import app.dispatch.TaskRunnable;

import util.Flag;

import app.tasks.TaskEvent;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class AuthManager implements SdkLifecycleListener {
    /**
     * May be null; release and reset shut it down only when it is set and not already shut down.
     */
    public ScheduledExecutorService executor;
    /**
     * Null until a fetch succeeds, and again after reset; getToken, rotateToken and the validation
     * task read and replace it while holding this object's lock.
     */
    public String authToken;
    public final Context context;
    public final SdkInstance sdkInstance;
    public final Flag retryCount;
    /**
     * Set to true only by a successful fetch or verification while DebugFlags.enabled is set;
     * cleared when validation starts and when a token is rotated.
     */
    public final Flag isAuthorized;
    public final Flag isValidated;

    public AuthManager(Context context, SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        this.context = context;
        this.sdkInstance = sdkInstance;
        this.retryCount = new Flag(0);
        this.isAuthorized = new Flag(false);
        this.isValidated = new Flag(false);
    }

    /**
     * Validation runs later on the task handler under the tag VALIDATE_AUTHORIZATION_TOKEN; a
     * failure while submitting is logged, not thrown.
     */
    public final void checkAuthorization() {
        SdkInstance instance = this.sdkInstance;
        try {
            if (!instance.initConfig.networkRequestConfig.authorizationConfig.isJwtEnabled) {
                Logger2.log(instance.tagManager, 2, null, null, new AuthorizationAction(this, 1), 6);
            } else {
                instance.taskHandler.submit(new TaskEvent("VALIDATE_AUTHORIZATION_TOKEN", true, new AuthTask(this, 0)));
            }
        } catch (Throwable error) {
            Logger2.log(instance.tagManager, 1, error, null, new AuthorizationAction(this, 2), 4);
        }

    }

    public final String getToken() {
        SdkInstance instance = this.sdkInstance;
        if (!instance.initConfig.networkRequestConfig.authorizationConfig.isJwtEnabled) {
            Logger2.log(instance.tagManager, 2, null, null, new AuthorizationAction(this, 6), 6);
            return null;
        } else {
            String token;
            // rotateToken and the validation task in AuthTask hold the same monitor, so this
            // check-then-fetch does not interleave with theirs.
            synchronized (this) {
                // When no token is cached, one is fetched now and stored before this call returns;
                // a failed fetch leaves it null.
                if (this.authToken == null) {
                    this.requestToken();
                }

                token = this.authToken;
            }

            return token;
        }
    }

    @Override
    public final void onLifecycleEvent(Context context) {
        release(context);
    }

    /**
     * Clears the validation and authorization state on the shared executor and stops this
     * handler's own executor.
     */
    public final void release(Context context) {
        try {
            Flag validated = this.isValidated;
            // The flag changes are handed to the shared executor instead of being applied here, so
            // they may still be pending when release returns; unlike reset, the cached token is
            // kept.
            Boolean value = false;
            ExecutorProvider.getExecutor().execute(new TaskRunnable(17, validated, value));
            ExecutorProvider.getExecutor().execute(new TaskRunnable(17, this.isAuthorized, value));
            ExecutorProvider.getExecutor().execute(new TaskRunnable(17, retryCount, 0));
            ExecutorService executor = this.executor;
            // shutdownNow interrupts running tasks and discards queued ones.
            if (executor != null && !executor.isShutdown()) {
                executor.shutdownNow();
            }
        } catch (Throwable error) {
            Logger2.log(this.sdkInstance.tagManager, 1, error, null, new AuthorizationAction(this, 11), 4);
        }

    }

    public final void requestToken() {
        SdkInstance instance = this.sdkInstance;
        try {
            Logger2.log(instance.tagManager, 4, null, null, new AuthorizationAction(this, 12), 6);
            LinkedHashMap instances = SdkInstanceCaches.coreInstances;
            // The fetch goes through the controller cached for this context and instance; on
            // success CampaignProcessor kind 0 stores the token in authToken, and
            // AuthorizationAction kind 13 is passed as the second callback.
            SdkInstanceCaches.getController(this.context, instance).fetchAuthorizationToken(new CampaignProcessor(this, 0), new AuthorizationAction(this, 13));
        } catch (Throwable error) {
            Logger2.log(instance.tagManager, 1, error, null, new AuthorizationAction(this, 14), 4);
        }

    }

    /**
     * Returns null when authorization is off; a caller's current token is replaced by a newly
     * fetched one (null when the fetch fails).
     */
    public final String rotateToken(String oldToken) {
        SdkInstance instance = this.sdkInstance;
        if (!instance.initConfig.networkRequestConfig.authorizationConfig.isJwtEnabled) {
            Logger2.log(instance.tagManager, 2, null, null, new AuthorizationAction(this, 7), 6);
            return null;
        } else {
            Logger2.log(instance.tagManager, 4, null, null, new AuthorizationAction(this, 8), 6);
            String resultToken;
            synchronized (this) {
                // Example: with "A" cached and "A" passed, the caller's token counts as stale, so
                // the authorized flag is cleared, a fetch starts, and its result (or null) is
                // returned; with "B" passed while "A" is cached, another caller has already
                // rotated, so "A" is returned without fetching. Two nulls also compare equal and
                // trigger a fetch.
                boolean v = Intrinsics.areEqual(oldToken, this.authToken);
                if (v) {
                    this.isAuthorized.setValue(false);
                    this.requestToken();
                    return this.authToken;
                }
                Logger2.log(this.sdkInstance.tagManager, 4, null, null, new AuthorizationAction(this, 9), 6);
                resultToken = this.authToken;
            }
            return resultToken;
        }
    }

    public final void reset() {
        SdkInstance instance = this.sdkInstance;
        try {
            if (!instance.initConfig.networkRequestConfig.authorizationConfig.isJwtEnabled) {
                Logger2.log(instance.tagManager, 0, null, null, new AuthorizationAction(this, 19), 7);
            } else {
                Logger2.log(instance.tagManager, 0, null, null, new AuthorizationAction(this, 20), 7);
                // Unlike release, these changes are applied directly on the calling thread and the
                // token is dropped too; this method does not take the lock.
                this.authToken = null;
                Flag validated = this.isValidated;
                Boolean v = false;
                validated.setValue(v);
                this.isAuthorized.setValue(v);
                this.retryCount.setValue(0);
                ExecutorService executor = this.executor;
                if (executor != null && !executor.isShutdown()) {
                    executor.shutdownNow();
                }

            }
        } catch (Throwable error) {
            Logger2.log(instance.tagManager, 1, error, null, new AuthorizationAction(this, 21), 4);
        }

    }
}
