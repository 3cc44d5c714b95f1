package com.moengage.inapp.internal;

/**
 * The in-app module's handler for core. Core loads it by name (InAppManager); while it is present,
 * core hands tracked events and in-app push payloads to the in-app module.
 */
public final class InAppHandlerImpl {
}
