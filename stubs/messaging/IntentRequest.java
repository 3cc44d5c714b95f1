// Stand-in for a messaging service's pending intent and the task completed when it is handled.
package messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class IntentRequest {
    public final Intent intent;
    public final TaskCompletionSource completionSource = new TaskCompletionSource();

    public IntentRequest(Intent intent) {
        this.intent = intent;
    }
}
