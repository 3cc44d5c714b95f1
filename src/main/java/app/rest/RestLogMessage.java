/*
 * Gives one fixed log text for a kind code, as a Function0, so the logger builds the string only
 * when it calls invoke.
 */
package app.rest;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the request helpers, chosen by kind.
 */
public final class RestLogMessage implements Function0 {
    public final int kind;

    public RestLogMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 21 to 23 give the device-info texts; any other kind falls back to the bare tag
        // prefix.
        switch (kind) {
            case 21:
                return "Core_RestUtils getDeviceInfo() : Collecting device info.";
            case 22:
                return "Core_RestUtils getDeviceInfo() : Device attribute tracking disabled, not collecting device info.";
            case 23:
                return "Core_RestUtils getDeviceInfo() : Data tracking opted out, not collecting device info.";
            default:
                return "Core_RestUtils ";
        }
    }
}
