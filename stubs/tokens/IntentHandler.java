// Stand-in for Firebase Messaging's EnhancedIntentService as far as the intent it handles.
package tokens;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent intent);
}
