/*
 * Runs one of three authorization jobs for an AuthManager, chosen by kind. Kind 0 validates the
 * cached token while holding the manager's lock: a missing or blank token, or one the storage
 * controller rejects, starts a fresh fetch, while a verified token is kept and, with the debug
 * flag on, marks the manager authorized. Kind 1 queues a kind 2 task on the task handler, and kind
 * 2 (or any other kind) rotates the manager's current token. Any throwable is rethrown unchanged.
 */
package app.authorization;

import app.internal.SdkInstanceCaches;

import app.core.LocalDataRepository;

import app.logging.Logger2;

import app.inapp.data.DebugFlags;

import messages.PushUtils;

import app.exceptions.DisabledException;

import app.tasks.TaskEvent;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;

public final class AuthTask implements Runnable {
    public final int kind;
    public final AuthManager owner;

    public AuthTask(AuthManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            int kind = this.kind;
            AuthManager manager = this.owner;
            switch (kind) {
                case 0:
                    Logger2.log(manager.sdkInstance.tagManager, 4, null, null, new AuthorizationAction(manager, 3), 6);

                    synchronized (manager) {
                        // Cleared first, so the manager reads as unauthorized during the whole
                        // check, and the flag stays false unless a later success sets it.
                        manager.isAuthorized.setValue(false);

                        LinkedHashMap instances = SdkInstanceCaches.coreInstances;
                        LocalDataRepository storageProvider = SdkInstanceCaches.getController(manager.context, manager.sdkInstance);
                        String authToken = manager.authToken;
                        if (authToken == null || StringsKt.isBlank(authToken)) {
                            Logger2.log(manager.sdkInstance.tagManager, 4, null, null, new AuthorizationAction(manager, 5), 6);
                            manager.requestToken();
                        } else {
                            // Verification is attempted only when both the stored SDK status and
                            // the instance report the SDK as enabled; otherwise DisabledException
                            // leaves the lock and is rethrown from run.
                            if (storageProvider.repository.getSdkStatus().isEnabled && PushUtils.isSdkEnabled(storageProvider.sdkInstance)) {
                                if (storageProvider.verifyAuthToken(authToken)) {
                                    Logger2.log(manager.sdkInstance.tagManager, 4, null, null, new AuthorizationAction(manager, 4), 6);
                                    manager.authToken = authToken;
                                    if (DebugFlags.enabled) {
                                        manager.isAuthorized.setValue(Boolean.valueOf(true));
                                        manager.retryCount.setValue(Integer.valueOf(0));
                                    }
                                } else {
                                    Logger2.log(manager.sdkInstance.tagManager, 4, null, null, new AuthorizationAction(manager, 5), 6);
                                    manager.requestToken();
                                }

                            } else {
                                throw new DisabledException("Account/SDK disabled.");
                            }
                        }
                        return;
                    }
                case 1:
                    // Rotation is deferred to the task handler under the tag
                    // DEVICE_NETWORK_AUTHORIZATION instead of running on this thread.
                    manager.sdkInstance.taskHandler.submit(new TaskEvent("DEVICE_NETWORK_AUTHORIZATION", true, new AuthTask(manager, 2)));
                    break;
                default:
                    // Passing the manager's own token makes rotateToken see a match and fetch a
                    // new one, unless another thread replaces authToken between this read and
                    // rotateToken taking the lock.
                    manager.rotateToken(manager.authToken);
                    break;
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }

    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
