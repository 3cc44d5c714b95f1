package app.model;


import state.SdkConfigUpdater;

import initialisation.InitConfig;

import app.feedback.TaskManager;
import app.logging.Logger2;

import app.logging.SwitchableLogAdapter;

import kotlin.collections.SetsKt;

import inapp.ResourceWrapper;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.UUID;

/**
 * Groups one instance's configs and gives it a random id and a task handler whose threads carry that id.
 */
public final class SdkInstance {

    public SdkInstance(BaseConfig baseConfig, InitConfig initConfig, SdkConfigUpdater sdkConfigUpdater) {
        Intrinsics.checkNotNullParameter(initConfig, "initConfig");
        this.baseConfig = baseConfig;
        this.instanceMeta = baseConfig;
        this.initConfig = initConfig;
        this.stateConfig = sdkConfigUpdater;
        // The tag manager is built first because the task handler takes it as an argument.
        this.tagManager = new Logger2(baseConfig.subTag, SetsKt.setOf(new SwitchableLogAdapter(initConfig.log)));
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        // Example: a UUID "ab-12" style string becomes "AB12": hyphens are removed, then letters
        // are upper-cased with Locale.ROOT so the result does not depend on the device locale.
        String upperCase = StringsKt.replace(uuid, "-", "", false).toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        this.instanceId = upperCase;
        this.taskHandler = new TaskManager(this.tagManager, "MoEngage-Instance-" + this.instanceId);
        this.logger = this.tagManager;
    }

    public final BaseConfig baseConfig;
    /**
     * The same identity as baseConfig, under the name most readers use.
     */
    public final BaseConfig instanceMeta;
    public final InitConfig initConfig;
    /**
     * Not final, so the state config can be replaced after construction.
     */
    public SdkConfigUpdater stateConfig;

    /**
     * The current state config; Kotlin readers see it as remoteConfig.
     */
    public final SdkConfigUpdater getRemoteConfig() {
        return this.stateConfig;
    }
    public final Logger2 tagManager;
    public final String instanceId;
    /**
     * Runs this instance's background jobs.
     */
    public final TaskManager taskHandler;
    public final Logger2 logger;
}
