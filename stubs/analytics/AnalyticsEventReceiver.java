// Stand-in for Firebase Crashlytics' AnalyticsEventReceiver: told of each analytics event (its parameters and name).
package analytics;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void onEvent(Bundle params, String name);
}
