package app.push;

/**
 * The push tokens stored for the device: the FCM token and the Xiaomi (Mi) push token, empty when absent.
 */
public final class PushTokens {
    public final String pushToken;
    public final String miPushToken;

    /**
     * Both values are stored as given; keeping them empty when absent is left to the caller.
     */
    public PushTokens(String pushToken, String miPushToken) {
        this.pushToken = pushToken;
        this.miPushToken = miPushToken;
    }

    @Override
    public String toString() {
        return "PushTokens(pushToken=" + pushToken + ", miPushToken=" + miPushToken + ')';
    }
}
