package app.lifecycle;

import android.content.Context;

// A part of the SDK that wants to know when the app has gone to the background (flush, release, close).
public interface SdkLifecycleListener {
    /**
     * Only a context is passed, with no event kind.
     */
    void onLifecycleEvent(Context context);
}
