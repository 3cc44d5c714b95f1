/*
 * Produces environment-handler log text lazily as a Function0: invoke returns one of six constant
 * messages picked by the case index fixed at construction. The held handler is never read beyond a
 * getClass call.
 */
package initialisation;

import kotlin.jvm.functions.Function0;

import utils.EnvironmentHandler;

public final class EnvironmentLogger implements Function0 {
    public final int caseIndex;
    public final EnvironmentHandler sdkInstance;

    public EnvironmentLogger(EnvironmentHandler sdkInstance, int i) {
        this.caseIndex = i;
        this.sdkInstance = sdkInstance;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 4 give the setupEnvironment messages; any other value, negatives or 5 and
        // above included, falls to the clearCachedData prefix.
        switch (this.caseIndex) {
            case 0:
                // getClass works as a null check: a handler constructed as null throws
                // NullPointerException here instead of a message being returned.
                this.sdkInstance.getClass();
                return "Core_EnvironmentHandler setupEnvironment() : No environment saved, will not switch";
            case 1:
                this.sdkInstance.getClass();
                return "Core_EnvironmentHandler setupEnvironment() : environment has not switched.";
            case 2:
                this.sdkInstance.getClass();
                return "Core_EnvironmentHandler setupEnvironment() : Environment switched, clearing data.";
            case 3:
                this.sdkInstance.getClass();
                return "Core_EnvironmentHandler setupEnvironment() : data cleared.";
            case 4:
                this.sdkInstance.getClass();
                return "Core_EnvironmentHandler setupEnvironment() : ";
            default:
                this.sdkInstance.getClass();
                return "Core_EnvironmentHandler clearCachedData() : ";
        }
    }
}
