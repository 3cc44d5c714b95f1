package session;

import app.listener.LogoutData;

// Told on the main thread when a logout of the user has completed.
public interface LogoutRequest {
    /**
     * Receives the data of the logout that just completed.
     */
    void onLogoutComplete(LogoutData logoutData);
}
