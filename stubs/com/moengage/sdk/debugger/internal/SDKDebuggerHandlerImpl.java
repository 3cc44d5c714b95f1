// Stand-in for the optional SDK-debugger module's handler, which the core creates by reflection.
package com.moengage.sdk.debugger.internal;

public final class SDKDebuggerHandlerImpl {
    public SDKDebuggerHandlerImpl() {
    }
}
