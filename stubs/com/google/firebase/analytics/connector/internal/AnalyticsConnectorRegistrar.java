// Stand-in for Firebase analytics' AnalyticsConnectorRegistrar (its factory zza): the analytics connector, which the stand-in container holds under this registrar's class.
package com.google.firebase.analytics.connector.internal;

import app.dispatch.PushModuleHolder;

public final class AnalyticsConnectorRegistrar {
    private AnalyticsConnectorRegistrar() {
    }

    public static Object zza(PushModuleHolder container) {
        return container.get(AnalyticsConnectorRegistrar.class);
    }
}
