package config;

import analytics.session.SessionHandler;

import kotlin.jvm.functions.Function0;

import model.TrackedEvent;

/**
 * Log texts of the session side of event tracking (analytics.session.SessionHandler told of a tracked event), by kind.
 */
public final class ConfigMessage implements Function0 {
    public final int kind;
    public final SessionHandler handler;
    public final TrackedEvent event;

    public ConfigMessage(int kind, SessionHandler handler, TrackedEvent event) {
        this.kind = kind;
        this.handler = handler;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        // Only kind 5 names the event, and a null event shows as "null". Any other kind gives the
        // bare prefix.
        switch (kind) {
            case 5:
                return "Core_AnalyticsHandler onEventTracked() : Event: " + (event == null ? null : event.name);
            default:
                return "Core_AnalyticsHandler onEventTracked() : ";
        }
    }
}
