package app.adid;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reads the device's advertising id and limit-ad-tracking flag through the Play Services
 * advertising-id client, if the app bundles it; returns null when it is absent or fails.
 */
public final class AdIdHelper {
    private AdIdHelper() {
    }

    public static AdInfo getAdvertisingInfo(Context context) {
        try {
            // Looked up by name, so the app need not bundle Play Services. A missing class throws
            // and yields null.
            Class clientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Method getInfo = clientClass.getMethod("getAdvertisingIdInfo", Context.class);
            // getAdvertisingIdInfo is static, hence the null receiver.
            Object info = getInfo.invoke(null, context);
            if (info == null) {
                return null;
            }
            String id = (String) info.getClass().getMethod("getId").invoke(info);
            // Read before the id check. A null Boolean throws on unboxing, which is caught and
            // yields null.
            boolean isLimitAdTrackingEnabled = (Boolean) info.getClass().getMethod("isLimitAdTrackingEnabled").invoke(info);
            if (id == null) {
                return null;
            }
            return new AdInfo(id, isLimitAdTrackingEnabled ? 1 : 0);
        } catch (Throwable t) {
            return null;
        }
    }
}
