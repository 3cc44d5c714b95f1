/*
 * Stores an attribute's string form in preferences under "device_attribute_" plus its name and
 * sends it only when that form differs from what was stored. On a send it writes a STRING data
 * point, records the new value and tracks a non-interactive DEVICE_ATTRIBUTES event through the
 * instance's core instance.
 */
package app.internal;

import android.content.Context;

import java.util.ArrayList;

import analytics.AttributeBundle;
import app.entities.DeviceAttributeEntity;
import app.logging.Logger2;
import app.model.Attribute;
import app.model.SdkInstance;

/**
 * Tracks an instance's device attributes (e.g. deviceType): a value is stored and sent once, and again only when it changes.
 */
public final class DeviceAttributeHandler {
    private static final String TAG = "Core_DeviceAttributeHandler";
    public final SdkInstance sdkInstance;

    public DeviceAttributeHandler(SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    public void trackDeviceAttribute(Context context, Attribute attribute) {
        // String.valueOf turns a null value into the text "null", which is then compared and
        // stored like any other value.
        String value = String.valueOf(attribute.value);
        String key = "device_attribute_" + attribute.name;
        app.repository.LocalStorage storage = SdkInstanceCaches.getController(context, sdkInstance).repository;
        // The stored value is null on a first call, so the check never matches then. If "TABLET"
        // is already stored under device_attribute_deviceType, a new "TABLET" stops here and
        // nothing is written or sent.
        if (value.equals(storage.dataAccessor.preferences.getString(key, null))) {
            Logger2.log(sdkInstance.logger, 0, null, null, () -> TAG + " trackDeviceAttribute() : Device attribute already sent once will not be sent again.", 7);
            return;
        }
        Logger2.log(sdkInstance.logger, 0, null, null, () -> TAG + " trackDeviceAttribute() : Device attribute will be sent to server", 7);
        ArrayList<DeviceAttributeEntity> entities = new ArrayList<DeviceAttributeEntity>();
        entities.add(new DeviceAttributeEntity(attribute.name, value, "STRING", System.currentTimeMillis(), 0));
        storage.writeDataPoints(entities);
        // The value is recorded only after the data point is written, so a later call with the
        // same value stops at the check above.
        storage.dataAccessor.preferences.putString(key, value);
        AttributeBundle attributes = new AttributeBundle(2);
        attributes.addAttribute(attribute.value, attribute.name);
        attributes.isInteractive = false;
        SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(context, "DEVICE_ATTRIBUTES", attributes);
    }
}
