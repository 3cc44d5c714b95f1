/*
 * Supplies initialisation-handler log text lazily as a Function0: the case index fixed at
 * construction picks one of twenty messages, built on each invoke. Most are constants; three call
 * out to other code when invoke runs rather than when the object is created. The held handler is
 * only touched by getClass, which throws if it is null.
 */
package initialisation;

import kotlin.jvm.functions.Function0;

import app.config.ConfigChangeRegistry;

import app.core.support.SdkInitialiser;

import messages.PushUtils;

public final class InitialisationMessages implements Function0 {
    public final int caseIndex;
    public final SdkInitialiser logger;

    public InitialisationMessages(SdkInitialiser sdkInitialiser, int i) {
        this.caseIndex = i;
        this.logger = sdkInitialiser;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 18 each have their own message; any other value gives the
        // setupSDKEnvironment prefix. Indexes 1, 5, 6, 9, 11, 13, 16 and 18 also return only a
        // method prefix with nothing after the colon.
        switch (this.caseIndex) {
            case 0:
                this.logger.getClass();
                return "Core_InitialisationHandler syncRemoteConfigIfRequired(): will try to sync config if required";
            case 1:
                this.logger.getClass();
                return "Core_InitialisationHandler syncRemoteConfigIfRequired(): ";
            case 2:
                this.logger.getClass();
                return "Core_InitialisationHandler initialiseSdk(): file based initialisation is disabled";
            case 3:
                this.logger.getClass();
                return "Core_InitialisationHandler initialiseSdk(): initialising with file configuration";
            case 4:
                this.logger.getClass();
                // connectionInfo is read at invoke time; string concatenation turns a null value
                // into the text null.
                return "Core_InitialisationHandler updatePlatformInfoCache(): Platform Info Cache Updated, Value: " + ConfigChangeRegistry.connectionInfo;
            case 5:
                this.logger.getClass();
                return "Core_InitialisationHandler updatePlatformInfoCache() : ";
            case 6:
                this.logger.getClass();
                return "Core_InitialisationHandler loadConfigurationFromDisk(): ";
            case 7:
                this.logger.getClass();
                return "Core_InitialisationHandler loadConfigurationFromDisk(): debugger enabled";
            case 8:
                this.logger.getClass();
                return "Core_InitialisationHandler loadConfigurationFromDisk(): debugger disabled";
            case 9:
                this.logger.getClass();
                return "Core_InitialisationHandler loadConfigurationFromDisk(): ";
            case 10:
                this.logger.getClass();
                return "Core_InitialisationHandler onSdkInitialised(): will notify listeners";
            case 11:
                this.logger.getClass();
                return "Core_InitialisationHandler onSdkInitialised() : ";
            case 12:
                this.logger.getClass();
                return "Core_InitialisationHandler onSdkInitialised() : Notifying initialisation listeners";
            case 13:
                this.logger.getClass();
                return "Core_InitialisationHandler onSdkInitialised() : ";
            case 14:
                this.logger.getClass();
                // The version is fetched on each invoke, not cached here.
                return "Core_InitialisationHandler initialiseSdk() : SDK version : " + PushUtils.getSdkVersion();
            case 15:
                this.logger.getClass();
                // isMainThread is evaluated when invoke runs, so it reports the thread producing
                // the message, which matches the initialising thread only if the message is built
                // there.
                return "Core_InitialisationHandler initialiseSdk(): Is SDK initialised on main thread: " + PushUtils.isMainThread();
            case 16:
                this.logger.getClass();
                return "Core_InitialisationHandler initialiseSdk() : ";
            case 17:
                this.logger.getClass();
                return "Core_InitialisationHandler initialiseSdk(): initialisation process started";
            case 18:
                this.logger.getClass();
                return "Core_InitialisationHandler processInitialization(): ";
            default:
                this.logger.getClass();
                return "Core_InitialisationHandler setupSDKEnvironment(): ";
        }
    }
}
