/*
 * Holds the SDK's initialisation settings: an app id plus one sub-config object per feature area,
 * each with a fixed default. The String constructor fills every field except integrationPartner
 * with those defaults, while the no-argument constructor leaves all fields null for
 * InitConfigSerializer.deserialize to fill. childSerializers supplies the enum serializers that
 * InitConfigSerializer uses at element indexes 1, 9 and 14. The Companion hands out that
 * serializer.
 */
package initialisation;

import kotlinx.serialization.internal.EnumsKt;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import config.CardConfig;
import config.DataSyncConfig;
import app.config.MoEngageEnvironmentConfig;
import app.config.InAppConfig;
import app.config.LogConfig;
import app.config.NetworkRequestConfig;
import app.config.NetworkRequestConfigCompanion;
import app.config.ProjectConfig;
import app.config.PushConfig;
import app.config.PushConfigCompanion;
import app.config.RttConfig;
import app.config.ScreenNameTrackingConfig;
import config.StorageSecurityConfig;
import config.StorageSecurityConfigCompanion;
import app.config.TrackingOptOutConfig;
import config.UserRegistrationConfig;

import configsource.InitialisationConfigSource;

import core.DataCenter;

import environment.Environment;

import model.PartnerType;

public final class InitConfig {
    /**
     * Holder for the serializer lookup; serializer() hands out the shared InitConfigSerializer
     * instance.
     */
    public static final InitConfigCompanion Companion = new InitConfigCompanion();
    /**
     * Sixteen slots indexed like the descriptor's elements, but only 1, 9 and 14 (the enum-typed
     * elements) are filled; the others stay null because those elements use their serializer's
     * INSTANCE directly.
     */
    public static final kotlinx.serialization.KSerializer[] childSerializers;
    /**
     * Neither constructor sets this field, so it stays null unless deserialize reads a value for
     * it.
     */
    public PartnerType integrationPartner;

    public String appId;

    public DataCenter dataCenter;

    public CardConfig cardConfig;

    public PushConfig push;

    public LogConfig log;

    public TrackingOptOutConfig trackingOptOut;

    public RttConfig rtt;

    public InAppConfig inApp;

    public DataSyncConfig dataSync;

    public StorageSecurityConfig storageSecurityConfig;

    public NetworkRequestConfig networkRequestConfig;

    public UserRegistrationConfig userRegistrationConfig;

    public MoEngageEnvironmentConfig environmentConfig;

    public InitialisationConfigSource source;

    public ProjectConfig projectConfig;

    static {
        PartnerType[] values = PartnerType.values();
        kotlinx.serialization.KSerializer[] serializers = new kotlinx.serialization.KSerializer[16];
        serializers[1] = EnumsKt.createSimpleEnumSerializer("com.moengage.core.DataCenter", DataCenter.values());
        serializers[9] = EnumsKt.createSimpleEnumSerializer("com.moengage.core.model.IntegrationPartner", values);
        serializers[14] = EnumsKt.createSimpleEnumSerializer("com.moengage.core.internal.model.initialisation.InitialisationConfigSource", InitialisationConfigSource.values());
        childSerializers = serializers;
    }

    /**
     * Leaves every field null; InitConfigSerializer.deserialize calls it and then assigns all
     * sixteen fields itself.
     */
    public InitConfig() {
    }

    /**
     * Sets appId and fills the other fields, integrationPartner aside, with the defaults that
     * deserialize substitutes for absent elements and that serialize compares against to skip
     * writing; a default changed here must also change in both of those places in
     * InitConfigSerializer.
     */
    public InitConfig(String appId) {
        // A null appId throws NullPointerException before any default is built.
        Intrinsics.checkNotNullParameter(appId, "appId");
        DataCenter dataCenter = DefaultValues.defaultDataCenter;
        // Companion.getClass() only reads the companion field, which also initialises that class;
        // the value itself is discarded.
        CardConfig.Companion.getClass();
        CardConfig cardConfig = new CardConfig(-1, -1, "MMM dd, hh:mm a", true);
        PushConfig.Companion.getClass();
        PushConfig pushConfig = PushConfigCompanion.createDefault();
        LogConfig.Companion.getClass();
        LogConfig logConfig = new LogConfig(3, false);
        TrackingOptOutConfig.Companion.getClass();
        // One empty list instance serves as the default for both the tracking opt-out entries and
        // the in-app config.
        EmptyList defaultEntries = EmptyList.INSTANCE;
        ScreenNameTrackingConfig.Companion.getClass();
        EmptySet defaultScreenEntries = EmptySet.INSTANCE;
        TrackingOptOutConfig trackingOptOutConfig = new TrackingOptOutConfig(true, true, defaultEntries, new ScreenNameTrackingConfig(false, defaultScreenEntries));
        RttConfig.Companion.getClass();
        RttConfig rttConfig = new RttConfig(true);
        InAppConfig.Companion.getClass();
        InAppConfig inAppConfig = new InAppConfig(defaultEntries, false);
        DataSyncConfig.Companion.getClass();
        DataSyncConfig dataSyncConfig = new DataSyncConfig(true, true, -1L);
        StorageSecurityConfig.Companion.getClass();
        StorageSecurityConfig storageSecurityConfig = StorageSecurityConfigCompanion.createDefault();
        NetworkRequestConfig.Companion.getClass();
        NetworkRequestConfig networkRequestConfig = NetworkRequestConfigCompanion.createDefault();
        UserRegistrationConfig.Companion.getClass();
        UserRegistrationConfig userRegistrationConfig = new UserRegistrationConfig(false);
        MoEngageEnvironmentConfig.Companion.getClass();
        MoEngageEnvironmentConfig environmentConfig = new MoEngageEnvironmentConfig(Environment.DEFAULT);
        // SOURCE_CODE is also what deserialize assigns when the source element is absent, and
        // serialize skips writing it.
        InitialisationConfigSource configSource = InitialisationConfigSource.SOURCE_CODE;
        ProjectConfig.Companion.getClass();
        ProjectConfig projectConfig = new ProjectConfig("");
        this.appId = appId;
        this.dataCenter = dataCenter;
        this.cardConfig = cardConfig;
        this.push = pushConfig;
        this.log = logConfig;
        this.trackingOptOut = trackingOptOutConfig;
        this.rtt = rttConfig;
        this.inApp = inAppConfig;
        this.dataSync = dataSyncConfig;
        this.storageSecurityConfig = storageSecurityConfig;
        this.networkRequestConfig = networkRequestConfig;
        this.userRegistrationConfig = userRegistrationConfig;
        this.environmentConfig = environmentConfig;
        this.source = configSource;
        this.projectConfig = projectConfig;
    }
}
