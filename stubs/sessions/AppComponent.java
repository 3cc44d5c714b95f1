// Stand-in for the Firebase sessions component: one component object per app, looked up by the app's key.
package sessions;

import app.core.AppHandle;

import java.util.concurrent.ConcurrentHashMap;

public final class AppComponent {
    public static final AppComponent INSTANCE = new AppComponent();
    private static final ConcurrentHashMap<String, Object> components = new ConcurrentHashMap<>();

    private AppComponent() {
    }

    public static Object fromApp(AppHandle app) {
        return components.computeIfAbsent(app.getKey(), key -> new Object());
    }
}
