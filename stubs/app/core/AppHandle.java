// Stand-in for Firebase's FirebaseApp as the heartbeat component reads it: its persistence key.
package app.core;

public class AppHandle {
    public final String key;

    public AppHandle(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
