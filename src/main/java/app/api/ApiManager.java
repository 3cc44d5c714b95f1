package app.api;

import android.content.Context;

import app.authorization.AuthManager;
import app.model.SdkInstance;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The instance's access to the backend: the SDK instance the calls are made for and the handlers
 * the request interceptors need (the authorization handler under "AuthorityInterceptorRequestHandler").
 */
public final class ApiManager {
    /**
     * The map key and getAuthorizationHandler both use this name, so they stay in step.
     */
    public static final String AUTHORITY_HANDLER = "AuthorityInterceptorRequestHandler";

    public final SdkInstance sdkInstance;
    public final Map<String, Object> interceptorRequestHandlers;

    public ApiManager(Context context, SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
        LinkedHashMap<String, Object> handlers = new LinkedHashMap<String, Object>();
        AuthManager authManager = new AuthManager(context, sdkInstance);
        handlers.put(AUTHORITY_HANDLER, authManager);
        // The token is verified each time the app comes to the foreground and released when it
        // goes to the background.
        tasks.ForegroundTasks.register(foregroundContext -> authManager.checkAuthorization());
        // The same manager is also registered as a log listener.
        logsupport.LogListeners.listeners.add(authManager);
        // Unmodifiable, so the handler set is fixed once the constructor finishes.
        this.interceptorRequestHandlers = Collections.unmodifiableMap(handlers);
    }

    public AuthManager getAuthorizationHandler() {
        // The cast holds because only an AuthManager is ever stored under this key.
        return (AuthManager) interceptorRequestHandlers.get(AUTHORITY_HANDLER);
    }
}
