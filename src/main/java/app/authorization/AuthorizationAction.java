/*
 * Supplies the authorization handler's log lines on demand: invoke maps kind to a text under the
 * Core_AuthorizationHandler tag. Kind 13 instead logs a kind 15 instance through the instance's
 * tag manager and returns Unit. This lets the same class serve as a callback with no result.
 */
package app.authorization;

import app.logging.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Log texts of the authorization handler, chosen by kind. Kind 13 is also the error callback of a
 * token request: invoking it logs the failure.
 */
public final class AuthorizationAction implements Function0 {
    private static final String TAG = "Core_AuthorizationHandler";

    /**
     * Only kind 13 reads the manager, which it needs to reach the instance's tag manager.
     */
    public final AuthManager manager;
    public final int kind;

    public AuthorizationAction(AuthManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                return TAG + " checkAuthorization() : Authorization is disabled, nothing to check.";
            case 2:
                return TAG + " checkAuthorization() : ";
            case 3:
                return TAG + " validateToken() : Validating the authorization token.";
            case 4:
                return TAG + " validateToken() : Token is valid.";
            case 5:
                return TAG + " validateToken() : No token or token rejected, requesting a new one.";
            case 6:
                return TAG + " getToken() : Authorization is disabled, no token.";
            case 7:
                return TAG + " refreshToken() : Authorization is disabled, no token.";
            case 8:
                return TAG + " refreshToken() : Refreshing the token.";
            case 9:
                return TAG + " refreshToken() : Token already refreshed, returning the current one.";
            case 11:
                return TAG + " release() : ";
            case 12:
                return TAG + " requestToken() : Requesting a new token.";
            // Unlike the other kinds, this one has a side effect on every call, so invoking it
            // twice logs the failure twice.
            case 13:
                // error callback of the token request
                Logger2.log(manager.sdkInstance.tagManager, 1, null, null, new AuthorizationAction(manager, 15), 4);
                return Unit.INSTANCE;
            case 14:
                return TAG + " requestToken() : ";
            case 15:
                return TAG + " requestToken() : Token request failed.";
            case 16:
                return TAG + " requestToken() : New token received.";
            case 19:
                return TAG + " reset() : Authorization is disabled, nothing to reset.";
            case 20:
                return TAG + " reset() : Clearing the token and its state.";
            case 21:
                return TAG + " reset() : ";
            // Kinds without a case, such as 0, 10, 17 or 18, give only the tag followed by a
            // space.
            default:
                return TAG + " ";
        }
    }
}
