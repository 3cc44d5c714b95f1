// A geofence module at the name the core's loader looks up, so the loader finds a present module; it records the instances set up.
package com.moengage.geofence.internal;

import android.content.Context;

import app.model.SdkInstance;

import com.moengage.core.internal.location.GeofenceHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GeofenceHandlerImpl implements GeofenceHandler {
    /**
     * Static and thread-safe, so a test can read what setup added from whatever thread it ran on.
     */
    public static final List<SdkInstance> initialised = new CopyOnWriteArrayList<>();

    @Override
    public void initialise(Context context, SdkInstance sdkInstance) {
        // Every call is recorded, repeats included.
        initialised.add(sdkInstance);
    }
}
