// Stand-in for AndroidX activity's ComponentActivity: its synthetic accessor that ties the back dispatcher to the activity's back-invoked callback.
package activity;

import androidx.fragment.app.H_2;

public final class BaseComponentActivity {
    private BaseComponentActivity() {
    }

    /**
     * Empty here, unlike the library, which registers a lifecycle observer.
     */
    public static void _access$addObserverForBackInvoker(H_2 activity, BackDispatcher dispatcher) {
    }
}
