/*
 * Builds initialisation log text lazily as a Function0: index 0 yields the instance-rejection
 * message with the instance's app id, and any other index yields the instance's InitConfig
 * serialised through InitConfigSerializer. The handler reference is only touched by getClass.
 */
package initialisation;

import kotlin.jvm.functions.Function0;

import app.model.SdkInstance;

import app.logging.LogUtils;

import app.core.support.SdkInitialiser;

public final class InitialisationConfigMessage implements Function0 {
    public final int caseIndex;
    public final SdkInitialiser logger;
    public final SdkInstance sdkInstance;

    public InitialisationConfigMessage(SdkInitialiser sdkInitialiser, SdkInstance sdkInstance, int i) {
        this.caseIndex = i;
        this.logger = sdkInitialiser;
        this.sdkInstance = sdkInstance;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                SdkInitialiser sdkInitialiser = this.logger;
                sdkInitialiser.getClass();
                return "Core_InitialisationHandler initialiseSdk() : Max instance count reached, rejecting instance. App-id: " + this.sdkInstance.baseConfig.appId;
            default:
                SdkInitialiser sdkInitialiser2 = this.logger;
                sdkInitialiser2.getClass();
                // Serialisation happens on each invoke call rather than at construction, and
                // reflects the config at that moment.
                return "Core_InitialisationHandler initialiseSdk() : InitConfig: ".concat(LogUtils.serialize(InitConfig.Companion.serializer(), this.sdkInstance.initConfig));
        }
    }
}
