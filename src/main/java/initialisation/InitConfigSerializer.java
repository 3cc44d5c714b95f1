/*
 * Converts InitConfig to and from kotlinx.serialization's structured encoding as sixteen elements,
 * of which only appId is required. deserialize reads elements in whatever order the decoder yields
 * them and records each one seen in a bitmask. It then builds an InitConfig through the
 * no-argument constructor and substitutes a fixed default for each absent element. serialize
 * always writes appId, and writes every other element only when the encoder asks for defaults or
 * the value differs from that same default. Both methods therefore depend on one set of defaults
 * shared with InitConfig's String constructor, and on the element indexes fixed by the descriptor
 * built in the static block.
 */
package initialisation;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import config.CardConfig;
import config.CardConfigSerializer;
import config.DataSyncConfig;
import config.DataSyncConfigSerializer;
import app.config.MoEngageEnvironmentConfig;
import app.config.MoEngageEnvironmentConfigSerializer;
import app.config.InAppConfig;
import app.config.InAppConfigSerializer;
import app.config.LogConfig;
import app.config.LogConfigSerializer;
import app.config.NetworkRequestConfig;
import app.config.NetworkRequestConfigCompanion;
import app.config.NetworkRequestConfigSerializer;
import app.config.ProjectConfig;
import app.config.ProjectConfigSerializer;
import app.config.PushConfig;
import app.config.PushConfigCompanion;
import app.config.PushConfigSerializer;
import app.config.RttConfig;
import app.config.RttConfigSerializer;
import app.config.ScreenNameTrackingConfig;
import config.StorageSecurityConfig;
import config.StorageSecurityConfigCompanion;
import config.StorageSecurityConfigSerializer;
import app.config.TrackingOptOutConfig;
import app.config.TrackingOptOutConfigSerializer;
import config.UserRegistrationConfig;
import config.UserRegistrationConfigSerializer;

import configsource.InitialisationConfigSource;

import core.DataCenter;

import environment.Environment;

import model.PartnerType;

public final class InitConfigSerializer implements GeneratedSerializer {
    /**
     * Assigned before the static block runs, so the descriptor below is built with a non-null
     * serializer reference.
     */
    public static final InitConfigSerializer INSTANCE = new InitConfigSerializer();
    /**
     * Built once and shared by both directions; its element indexes must match the switch cases in
     * deserialize, the index arguments in serialize and the array order in childSerializers.
     */
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    static {
        // The element count 16 must equal the number of addElement calls below, and the serial
        // name is what the descriptor reports for this type.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.internal.initialisation.InitConfig", INSTANCE, 16);
        // false marks appId as required; every other element is added as optional (true), which
        // lets encoded input omit it and lets serialize skip it.
        generatedDescriptor.addElement("appId", false);
        generatedDescriptor.addElement("dataCenter", true);
        generatedDescriptor.addElement("cardConfig", true);
        generatedDescriptor.addElement("push", true);
        generatedDescriptor.addElement("log", true);
        generatedDescriptor.addElement("trackingOptOut", true);
        generatedDescriptor.addElement("rtt", true);
        generatedDescriptor.addElement("inApp", true);
        generatedDescriptor.addElement("dataSync", true);
        // integrationPartner takes index 9, between dataSync and storageSecurityConfig, and every
        // method addresses it by that index.
        generatedDescriptor.addElement("integrationPartner", true);
        generatedDescriptor.addElement("storageSecurityConfig", true);
        generatedDescriptor.addElement("networkRequestConfig", true);
        generatedDescriptor.addElement("userRegistrationConfig", true);
        generatedDescriptor.addElement("environmentConfig", true);
        generatedDescriptor.addElement("source", true);
        generatedDescriptor.addElement("projectConfig", true);
        descriptor = generatedDescriptor;
    }

    /**
     * Rebuilds an InitConfig from any number of elements in any order the decoder yields them; a
     * missing appId throws, and every other missing element is replaced by its default.
     */
    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor desc = descriptor;
        // The composite decoder opened here is closed by endStructure after the loop, before the
        // required-field check.
        kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(desc);
        // Only slots 1, 9 and 14 are read here, for the enum elements; all other elements use
        // their own serializer's INSTANCE.
        kotlinx.serialization.KSerializer[] serializers = InitConfig.childSerializers;
        // Every local starts null and receives the value read for its index; if an element appears
        // twice, the later read replaces the earlier one.
        DataSyncConfig dataSyncConfig = null;
        PartnerType partnerType = null;
        NetworkRequestConfig networkRequestConfig = null;
        StorageSecurityConfig storageSecurityConfig = null;
        UserRegistrationConfig userRegistrationConfig = null;
        MoEngageEnvironmentConfig environmentConfig = null;
        ProjectConfig projectConfig = null;
        InitialisationConfigSource configSource = null;
        TrackingOptOutConfig trackingOptOutConfig = null;
        LogConfig logConfig = null;
        RttConfig rttConfig = null;
        InAppConfig inAppConfig = null;
        String appId = null;
        PushConfig pushConfig = null;
        DataCenter dataCenter = null;
        CardConfig cardConfig = null;
        // bit n is set once element n has been read
        int presentFields = 0;
        // Loops until the decoder signals that no elements remain.
        boolean reading = true;
        while (reading) {
            // Indexes refer to positions in the descriptor, not to where the element stood in the
            // input; -1 is the library's DECODE_DONE marker.
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    appId = input.decodeStringElement(desc, 0);
                    // Each case sets bit 2 to the power of its index: appId sets 1, dataCenter 2,
                    // and so on up to projectConfig at 32768.
                    presentFields |= 1;
                    break;
                case 1:
                    // dataCenter goes through the enum serializer from InitConfig.childSerializers
                    // slot 1.
                    dataCenter = (DataCenter) input.decodeSerializableElement(desc, 1, serializers[1], dataCenter);
                    presentFields |= 2;
                    break;
                case 2:
                    // Nested configs use their own serializer singletons; the previous value
                    // passed in is the result of an earlier read of the same index, or null.
                    cardConfig = (CardConfig) input.decodeSerializableElement(desc, 2, CardConfigSerializer.INSTANCE, cardConfig);
                    presentFields |= 4;
                    break;
                case 3:
                    pushConfig = (PushConfig) input.decodeSerializableElement(desc, 3, PushConfigSerializer.INSTANCE, pushConfig);
                    presentFields |= 8;
                    break;
                case 4:
                    logConfig = (LogConfig) input.decodeSerializableElement(desc, 4, LogConfigSerializer.INSTANCE, logConfig);
                    presentFields |= 16;
                    break;
                case 5:
                    trackingOptOutConfig = (TrackingOptOutConfig) input.decodeSerializableElement(desc, 5, TrackingOptOutConfigSerializer.INSTANCE, trackingOptOutConfig);
                    presentFields |= 32;
                    break;
                case 6:
                    rttConfig = (RttConfig) input.decodeSerializableElement(desc, 6, RttConfigSerializer.INSTANCE, rttConfig);
                    presentFields |= 64;
                    break;
                case 7:
                    inAppConfig = (InAppConfig) input.decodeSerializableElement(desc, 7, InAppConfigSerializer.INSTANCE, inAppConfig);
                    presentFields |= 128;
                    break;
                case 8:
                    dataSyncConfig = (DataSyncConfig) input.decodeSerializableElement(desc, 8, DataSyncConfigSerializer.INSTANCE, dataSyncConfig);
                    presentFields |= 256;
                    break;
                case 9:
                    // Decoded as nullable: an explicit null still sets bit 512 but leaves
                    // partnerType null, the same result as an absent element.
                    partnerType = (PartnerType) input.decodeNullableSerializableElement(desc, 9, serializers[9], partnerType);
                    presentFields |= 512;
                    break;
                case 10:
                    storageSecurityConfig = (StorageSecurityConfig) input.decodeSerializableElement(desc, 10, StorageSecurityConfigSerializer.INSTANCE, storageSecurityConfig);
                    presentFields |= 1024;
                    break;
                case 11:
                    networkRequestConfig = (NetworkRequestConfig) input.decodeSerializableElement(desc, 11, NetworkRequestConfigSerializer.INSTANCE, networkRequestConfig);
                    presentFields |= 2048;
                    break;
                case 12:
                    userRegistrationConfig = (UserRegistrationConfig) input.decodeSerializableElement(desc, 12, UserRegistrationConfigSerializer.INSTANCE, userRegistrationConfig);
                    presentFields |= 4096;
                    break;
                case 13:
                    environmentConfig = (MoEngageEnvironmentConfig) input.decodeSerializableElement(desc, 13, MoEngageEnvironmentConfigSerializer.INSTANCE, environmentConfig);
                    presentFields |= 8192;
                    break;
                case 14:
                    // source uses the enum serializer from slot 14.
                    configSource = (InitialisationConfigSource) input.decodeSerializableElement(desc, 14, serializers[14], configSource);
                    presentFields |= 16384;
                    break;
                case 15:
                    projectConfig = (ProjectConfig) input.decodeSerializableElement(desc, 15, ProjectConfigSerializer.INSTANCE, projectConfig);
                    presentFields |= 32768;
                    break;
                default:
                    // Any index other than -1 to 15 aborts decoding with UnknownFieldException
                    // carrying that index.
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }
        input.endStructure(desc);
        // appId is the only required element. For example, input carrying only log gives mask 16,
        // and 16 & 1 is 0, so throwMissingFieldException reports appId as missing; input carrying
        // appId and log gives 17, which passes.
        if (1 != (presentFields & 1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(presentFields, 1, descriptor);
            // throwMissingFieldException throws, so this line is never reached.
            throw null;
        }
        // The no-argument constructor leaves all fields null, so each of the sixteen fields is
        // assigned below, either from input or from its default.
        InitConfig initConfig = new InitConfig();
        initConfig.appId = appId;
        // Pattern for each optional element: a clear bit means absent, so the default is stored; a
        // set bit stores the decoded value. These defaults must stay equal to those in
        // InitConfig(String) and in serialize.
        if ((presentFields & 2) == 0) {
            initConfig.dataCenter = DefaultValues.defaultDataCenter;
        } else {
            initConfig.dataCenter = dataCenter;
        }
        if ((presentFields & 4) == 0) {
            CardConfig.Companion.getClass();
            // A fresh default instance is built for each decoded config, so no two decoded configs
            // share this default object.
            initConfig.cardConfig = new CardConfig(-1, -1, "MMM dd, hh:mm a", true);
        } else {
            initConfig.cardConfig = cardConfig;
        }
        if ((presentFields & 8) == 0) {
            PushConfig.Companion.getClass();
            initConfig.push = PushConfigCompanion.createDefault();
        } else {
            initConfig.push = pushConfig;
        }
        if ((presentFields & 16) == 0) {
            LogConfig.Companion.getClass();
            initConfig.log = new LogConfig(3, false);
        } else {
            initConfig.log = logConfig;
        }
        // Declared outside the branch because the in-app default further down reuses the same
        // empty list.
        EmptyList defaultEntries = EmptyList.INSTANCE;
        if ((presentFields & 32) == 0) {
            TrackingOptOutConfig.Companion.getClass();
            ScreenNameTrackingConfig.Companion.getClass();
            EmptySet defaultScreenEntries = EmptySet.INSTANCE;
            ScreenNameTrackingConfig screenNameTrackingConfig = new ScreenNameTrackingConfig(false, defaultScreenEntries);
            // Default tracking opt-out is two true flags, the empty list and a screen tracking
            // config built with false and an empty set, matching the value serialize compares
            // against.
            initConfig.trackingOptOut = new TrackingOptOutConfig(true, true, defaultEntries, screenNameTrackingConfig);
        } else {
            initConfig.trackingOptOut = trackingOptOutConfig;
        }
        if ((presentFields & 64) == 0) {
            RttConfig.Companion.getClass();
            initConfig.rtt = new RttConfig(true);
        } else {
            initConfig.rtt = rttConfig;
        }
        if ((presentFields & 128) == 0) {
            InAppConfig.Companion.getClass();
            initConfig.inApp = new InAppConfig(defaultEntries, false);
        } else {
            initConfig.inApp = inAppConfig;
        }
        if ((presentFields & 256) == 0) {
            DataSyncConfig.Companion.getClass();
            initConfig.dataSync = new DataSyncConfig(true, true, -1L);
        } else {
            initConfig.dataSync = dataSyncConfig;
        }
        // Absent integrationPartner becomes null, the same value InitConfig(String) leaves it at.
        if ((presentFields & 512) == 0) {
            initConfig.integrationPartner = null;
        } else {
            initConfig.integrationPartner = partnerType;
        }
        if ((presentFields & 1024) == 0) {
            StorageSecurityConfig.Companion.getClass();
            initConfig.storageSecurityConfig = StorageSecurityConfigCompanion.createDefault();
        } else {
            initConfig.storageSecurityConfig = storageSecurityConfig;
        }
        if ((presentFields & 2048) == 0) {
            NetworkRequestConfig.Companion.getClass();
            initConfig.networkRequestConfig = NetworkRequestConfigCompanion.createDefault();
        } else {
            initConfig.networkRequestConfig = networkRequestConfig;
        }
        if ((presentFields & 4096) == 0) {
            UserRegistrationConfig.Companion.getClass();
            initConfig.userRegistrationConfig = new UserRegistrationConfig(false);
        } else {
            initConfig.userRegistrationConfig = userRegistrationConfig;
        }
        if ((presentFields & 8192) == 0) {
            MoEngageEnvironmentConfig.Companion.getClass();
            initConfig.environmentConfig = new MoEngageEnvironmentConfig(Environment.DEFAULT);
        } else {
            initConfig.environmentConfig = environmentConfig;
        }
        if ((presentFields & 16384) == 0) {
            // Absent source becomes SOURCE_CODE, matching the String constructor and the identity
            // check in serialize.
            initConfig.source = InitialisationConfigSource.SOURCE_CODE;
        } else {
            initConfig.source = configSource;
        }
        if ((presentFields & 32768) == 0) {
            ProjectConfig.Companion.getClass();
            initConfig.projectConfig = new ProjectConfig("");
        } else {
            initConfig.projectConfig = projectConfig;
        }
        return initConfig;
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Writes appId always, then each optional element only when shouldEncodeElementDefault is true
     * for its index or its value differs from the default deserialize would substitute; omitted
     * elements therefore read back as equal values.
     */
    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        InitConfig value = (InitConfig) obj;
        // A null config throws NullPointerException before the structure is opened.
        Intrinsics.checkNotNullParameter(value, "value");
        kotlinx.serialization.descriptors.SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(desc);
        // appId has no default and is always written first, at index 0.
        output.encodeStringElement(desc, 0, value.appId);
        // shouldEncodeElementDefault reports whether the format asks for elements at their default
        // value to be written anyway.
        boolean alwaysEncode = output.shouldEncodeElementDefault(desc, 1);
        kotlinx.serialization.KSerializer[] serializers = InitConfig.childSerializers;
        // Enum defaults are compared by identity: a config at defaultDataCenter is skipped unless
        // defaults are forced.
        if (alwaysEncode || value.dataCenter != DefaultValues.defaultDataCenter) {
            output.encodeSerializableElement(desc, 1, serializers[1], value.dataCenter);
        }
        // Negated form of the same rule: when defaults are not forced, a fresh default is built
        // and compared through Intrinsics.areEqual, which calls CardConfig.equals. Without value
        // equality a fresh instance would never match, and the element would always be written.
        if (!output.shouldEncodeElementDefault(desc, 2)) {
            CardConfig cardConfig = value.cardConfig;
            CardConfig.Companion.getClass();
            if (!Intrinsics.areEqual(cardConfig, new CardConfig(-1, -1, "MMM dd, hh:mm a", true))) {
                output.encodeSerializableElement(desc, 2, CardConfigSerializer.INSTANCE, value.cardConfig);
            }
        } else {
            output.encodeSerializableElement(desc, 2, CardConfigSerializer.INSTANCE, value.cardConfig);
        }
        if (!output.shouldEncodeElementDefault(desc, 3)) {
            PushConfig pushConfig = value.push;
            PushConfig.Companion.getClass();
            // createDefault runs again for this comparison, so the element is skipped only if that
            // call returns a value equal to the config's push settings.
            if (!Intrinsics.areEqual(pushConfig, PushConfigCompanion.createDefault())) {
                output.encodeSerializableElement(desc, 3, PushConfigSerializer.INSTANCE, value.push);
            }
        } else {
            output.encodeSerializableElement(desc, 3, PushConfigSerializer.INSTANCE, value.push);
        }
        if (!output.shouldEncodeElementDefault(desc, 4)) {
            LogConfig logConfig = value.log;
            LogConfig.Companion.getClass();
            if (!Intrinsics.areEqual(logConfig, new LogConfig(3, false))) {
                output.encodeSerializableElement(desc, 4, LogConfigSerializer.INSTANCE, value.log);
            }
        } else {
            output.encodeSerializableElement(desc, 4, LogConfigSerializer.INSTANCE, value.log);
        }
        // The forced-default flag is read before the branch because the empty list declared next
        // is also needed by the in-app comparison further down.
        boolean alwaysEncodeTracking = output.shouldEncodeElementDefault(desc, 5);
        EmptyList defaultEntries = EmptyList.INSTANCE;
        if (!alwaysEncodeTracking) {
            TrackingOptOutConfig trackingOptOutConfig = value.trackingOptOut;
            TrackingOptOutConfig.Companion.getClass();
            ScreenNameTrackingConfig.Companion.getClass();
            EmptySet defaultScreenEntries = EmptySet.INSTANCE;
            ScreenNameTrackingConfig screenNameTrackingConfig = new ScreenNameTrackingConfig(false, defaultScreenEntries);
            // Compared against the same default that deserialize builds for an absent
            // trackingOptOut element.
            if (!Intrinsics.areEqual(trackingOptOutConfig, new TrackingOptOutConfig(true, true, defaultEntries, screenNameTrackingConfig))) {
                output.encodeSerializableElement(desc, 5, TrackingOptOutConfigSerializer.INSTANCE, value.trackingOptOut);
            }
        } else {
            output.encodeSerializableElement(desc, 5, TrackingOptOutConfigSerializer.INSTANCE, value.trackingOptOut);
        }
        if (!output.shouldEncodeElementDefault(desc, 6)) {
            RttConfig rttConfig = value.rtt;
            RttConfig.Companion.getClass();
            if (!Intrinsics.areEqual(rttConfig, new RttConfig(true))) {
                output.encodeSerializableElement(desc, 6, RttConfigSerializer.INSTANCE, value.rtt);
            }
        } else {
            output.encodeSerializableElement(desc, 6, RttConfigSerializer.INSTANCE, value.rtt);
        }
        if (!output.shouldEncodeElementDefault(desc, 7)) {
            InAppConfig inAppConfig = value.inApp;
            InAppConfig.Companion.getClass();
            // Reuses the empty list declared for the tracking check.
            if (!Intrinsics.areEqual(inAppConfig, new InAppConfig(defaultEntries, false))) {
                output.encodeSerializableElement(desc, 7, InAppConfigSerializer.INSTANCE, value.inApp);
            }
        } else {
            output.encodeSerializableElement(desc, 7, InAppConfigSerializer.INSTANCE, value.inApp);
        }
        if (!output.shouldEncodeElementDefault(desc, 8)) {
            DataSyncConfig dataSyncConfig = value.dataSync;
            DataSyncConfig.Companion.getClass();
            if (!Intrinsics.areEqual(dataSyncConfig, new DataSyncConfig(true, true, -1L))) {
                output.encodeSerializableElement(desc, 8, DataSyncConfigSerializer.INSTANCE, value.dataSync);
            }
        } else {
            output.encodeSerializableElement(desc, 8, DataSyncConfigSerializer.INSTANCE, value.dataSync);
        }
        // integrationPartner's default is null: it is written only when set, or as an explicit
        // null when defaults are forced.
        if (output.shouldEncodeElementDefault(desc, 9) || value.integrationPartner != null) {
            // Nullable encoding is needed because forced defaults can pass a null partner here.
            output.encodeNullableSerializableElement(desc, 9, serializers[9], value.integrationPartner);
        }
        if (!output.shouldEncodeElementDefault(desc, 10)) {
            StorageSecurityConfig storageSecurityConfig = value.storageSecurityConfig;
            StorageSecurityConfig.Companion.getClass();
            if (!Intrinsics.areEqual(storageSecurityConfig, StorageSecurityConfigCompanion.createDefault())) {
                output.encodeSerializableElement(desc, 10, StorageSecurityConfigSerializer.INSTANCE, value.storageSecurityConfig);
            }
        } else {
            output.encodeSerializableElement(desc, 10, StorageSecurityConfigSerializer.INSTANCE, value.storageSecurityConfig);
        }
        if (!output.shouldEncodeElementDefault(desc, 11)) {
            NetworkRequestConfig networkRequestConfig = value.networkRequestConfig;
            NetworkRequestConfig.Companion.getClass();
            if (!Intrinsics.areEqual(networkRequestConfig, NetworkRequestConfigCompanion.createDefault())) {
                output.encodeSerializableElement(desc, 11, NetworkRequestConfigSerializer.INSTANCE, value.networkRequestConfig);
            }
        } else {
            output.encodeSerializableElement(desc, 11, NetworkRequestConfigSerializer.INSTANCE, value.networkRequestConfig);
        }
        if (!output.shouldEncodeElementDefault(desc, 12)) {
            UserRegistrationConfig userRegistrationConfig = value.userRegistrationConfig;
            UserRegistrationConfig.Companion.getClass();
            if (!Intrinsics.areEqual(userRegistrationConfig, new UserRegistrationConfig(false))) {
                output.encodeSerializableElement(desc, 12, UserRegistrationConfigSerializer.INSTANCE, value.userRegistrationConfig);
            }
        } else {
            output.encodeSerializableElement(desc, 12, UserRegistrationConfigSerializer.INSTANCE, value.userRegistrationConfig);
        }
        if (!output.shouldEncodeElementDefault(desc, 13)) {
            MoEngageEnvironmentConfig environmentConfig = value.environmentConfig;
            MoEngageEnvironmentConfig.Companion.getClass();
            if (!Intrinsics.areEqual(environmentConfig, new MoEngageEnvironmentConfig(Environment.DEFAULT))) {
                output.encodeSerializableElement(desc, 13, MoEngageEnvironmentConfigSerializer.INSTANCE, value.environmentConfig);
            }
        } else {
            output.encodeSerializableElement(desc, 13, MoEngageEnvironmentConfigSerializer.INSTANCE, value.environmentConfig);
        }
        // source is compared by identity with SOURCE_CODE, the default deserialize assigns.
        if (output.shouldEncodeElementDefault(desc, 14) || value.source != InitialisationConfigSource.SOURCE_CODE) {
            output.encodeSerializableElement(desc, 14, serializers[14], value.source);
        }
        if (!output.shouldEncodeElementDefault(desc, 15)) {
            ProjectConfig projectConfig = value.projectConfig;
            ProjectConfig.Companion.getClass();
            if (!Intrinsics.areEqual(projectConfig, new ProjectConfig(""))) {
                output.encodeSerializableElement(desc, 15, ProjectConfigSerializer.INSTANCE, value.projectConfig);
            }
        } else {
            output.encodeSerializableElement(desc, 15, ProjectConfigSerializer.INSTANCE, value.projectConfig);
        }
        // Closes the structure opened at the start; every write above must happen before this
        // call.
        output.endStructure(desc);
    }

    /**
     * Returns one serializer per element in descriptor order.
     */
    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        kotlinx.serialization.KSerializer[] serializers = InitConfig.childSerializers;
        kotlinx.serialization.KSerializer dataCenterSerializer = serializers[1];
        // The partner serializer is wrapped as nullable to match the nullable decode and encode of
        // element 9.
        kotlinx.serialization.KSerializer partnerSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializers[9]);
        kotlinx.serialization.KSerializer sourceSerializer = serializers[14];
        CardConfigSerializer cardConfigSerializer = CardConfigSerializer.INSTANCE;
        DataSyncConfigSerializer dataSyncConfigSerializer = DataSyncConfigSerializer.INSTANCE;
        UserRegistrationConfigSerializer userRegistrationConfigSerializer = UserRegistrationConfigSerializer.INSTANCE;
        StorageSecurityConfigSerializer storageSecurityConfigSerializer = StorageSecurityConfigSerializer.INSTANCE;
        // Array position must equal the descriptor index: 0 uses the built-in String serializer
        // for appId, and 1, 9 and 14 use the enum serializers from InitConfig.
        return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.internal.StringSerializer.INSTANCE, dataCenterSerializer, cardConfigSerializer, PushConfigSerializer.INSTANCE, LogConfigSerializer.INSTANCE, TrackingOptOutConfigSerializer.INSTANCE, RttConfigSerializer.INSTANCE, InAppConfigSerializer.INSTANCE, dataSyncConfigSerializer, partnerSerializer, storageSecurityConfigSerializer, NetworkRequestConfigSerializer.INSTANCE, userRegistrationConfigSerializer, MoEngageEnvironmentConfigSerializer.INSTANCE, sourceSerializer, ProjectConfigSerializer.INSTANCE};
    }
}
