/*
 * Keeps one PushTokenRegistrar per instance id in a static map; getRegistrar looks it up under the
 * map's lock and builds one over a CampaignDao on first request, so every later call for that id
 * gets the same registrar.
 */
package push;

import android.content.Context;

import app.model.SdkInstance;
import app.push2.PushTokenRegistrar;
import pushstorage.CampaignDao;

import java.util.HashMap;
import java.util.Map;

/**
 * One push-token registrar per instance.
 */
public final class PushInstanceProvider {
    private static final Map<String, PushTokenRegistrar> registrars = new HashMap<>();

    private PushInstanceProvider() {
    }

    public static PushTokenRegistrar getRegistrar(Context context, SdkInstance sdkInstance) {
        synchronized (registrars) {
            PushTokenRegistrar registrar = registrars.get(sdkInstance.instanceMeta.instanceId);
            if (registrar == null) {
                registrar = new PushTokenRegistrar(new CampaignDao(context.getApplicationContext(), sdkInstance));
                registrars.put(sdkInstance.instanceMeta.instanceId, registrar);
            }
            return registrar;
        }
    }
}
