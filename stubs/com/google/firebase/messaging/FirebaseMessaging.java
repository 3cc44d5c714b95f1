// Stand-in for Firebase Messaging's token source: the host (or a test) hands the FCM token over with setToken.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private volatile String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** The handed-over token; fails as the real service does when none is available. */
    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        String current = token;
        if (current != null) {
            source.setResult(current);
        } else {
            source.setException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
        }
        return source.getTask();
    }

    /** Blocking token fetch (the library's obfuscated name): the handed-over token, or IOException when none is available. */
    public String a() throws java.io.IOException {
        String current = token;
        if (current == null) {
            throw new java.io.IOException("SERVICE_NOT_AVAILABLE");
        }
        return current;
    }
}
