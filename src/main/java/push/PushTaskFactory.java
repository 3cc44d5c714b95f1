/*
 * Builds a push task from an int flags value and a ValueProvider. It wraps the flags in
 * PushOptions and passes 26, the options, the provider, the one static MediaHelper and false to
 * the H_2 constructor. The MediaHelper is created once and shared by every task built here.
 */
package push;

import com.xiaomi.push.service.H_2;
import app.media.MediaHelper;
import options.PushOptions;

public abstract class PushTaskFactory {
    public static final MediaHelper sharedConfig = new MediaHelper();

    public static H_2 createPushTask(int flags, ValueProvider provider) {
        PushOptions pushOptions = new PushOptions(flags);
        return new H_2(26, pushOptions, provider, sharedConfig, false);
    }
}
