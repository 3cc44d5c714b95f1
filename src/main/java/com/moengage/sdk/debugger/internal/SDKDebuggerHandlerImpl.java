package com.moengage.sdk.debugger.internal;

/**
 * The optional SDK-debugger module's handler, which the core creates by reflection.
 */
public final class SDKDebuggerHandlerImpl {
    /**
     * A public no-argument constructor is required for creation by reflection.
     */
    public SDKDebuggerHandlerImpl() {
    }
}
