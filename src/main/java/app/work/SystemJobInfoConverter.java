/*
 * Stores the work configuration, an override flag and a ComponentName for SystemJobService, all
 * fixed at construction.
 */
package app.work;

import work.LogManager;
import work.WorkConfiguration;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {
    public static final String TAG = LogManager.forTag("SystemJobInfoConverter");
    public final WorkConfiguration config;
    public final ComponentName componentName;
    public final boolean overridePolicy;

    public SystemJobInfoConverter(Context context, WorkConfiguration config, boolean overridePolicy) {
        this.config = config;
        // The component name is built from the application context rather than from the context
        // passed in.
        Context appContext = context.getApplicationContext();
        this.componentName = new ComponentName(appContext, SystemJobService.class);
        this.overridePolicy = overridePolicy;
    }
}
