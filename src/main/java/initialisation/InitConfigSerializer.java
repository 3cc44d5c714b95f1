package initialisation;

import G7.A_2;
import G7.T_2;

import O6.r_2;
import O6.t_2;

import b7.j_2;

import config.CardConfig;
import config.CardConfigSerializer;
import config.DataSyncConfig;
import config.DataSyncConfigSerializer;
import config.EnvironmentConfig;
import config.EnvironmentConfigSerializer;
import app.config.InAppConfig;
import app.config.InAppConfigSerializer;
import app.config.LogConfig;
import app.config.LogConfigSerializer;
import app.config.NetworkRequestConfig;
import app.config.NetworkRequestConfigCompanion;
import config.NetworkRequestConfigSerializer;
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
import config.TrackingOptOutConfig;
import config.TrackingOptOutConfigSerializer;
import config.UserRegistrationConfig;
import config.UserRegistrationConfigSerializer;

import configsource.InitialisationConfigSource;

import core.DataCenter;

import environment.Environment;

import model.PartnerType;

/**
 * Reads and writes InitConfig as a structure of sixteen named elements, where the element order
 * must match InitConfig.childSerializers and the array returned by b().
 */
public final class InitConfigSerializer implements A_2 {
    public static final InitConfigSerializer INSTANCE = new InitConfigSerializer();
    private static final E7.e_2 descriptor;

    static {
        // The serial name and the element count of 16 must stay in step with the m() calls below;
        // only appId is marked as not optional.
        T_2 generatedDescriptor = new T_2("com.moengage.core.internal.initialisation.InitConfig", INSTANCE, 16);
        generatedDescriptor.m("appId", false);
        generatedDescriptor.m("dataCenter", true);
        generatedDescriptor.m("cardConfig", true);
        generatedDescriptor.m("push", true);
        generatedDescriptor.m("log", true);
        generatedDescriptor.m("trackingOptOut", true);
        generatedDescriptor.m("rtt", true);
        generatedDescriptor.m("inApp", true);
        generatedDescriptor.m("dataSync", true);
        generatedDescriptor.m("integrationPartner", true);
        generatedDescriptor.m("storageSecurityConfig", true);
        generatedDescriptor.m("networkRequestConfig", true);
        generatedDescriptor.m("userRegistrationConfig", true);
        generatedDescriptor.m("environmentConfig", true);
        generatedDescriptor.m("source", true);
        generatedDescriptor.m("projectConfig", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object a(F7.c_2 decoder) {
        E7.e_2 desc = descriptor;
        F7.a_2 input = decoder.c(desc);
        // Only slots 1, 9 and 14 of this array are filled, so only those indices may be read from
        // it.
        C7.a_2[] serializers = InitConfig.childSerializers;
        DataSyncConfig dataSyncConfig = null;
        PartnerType partnerType = null;
        NetworkRequestConfig networkRequestConfig = null;
        StorageSecurityConfig storageSecurityConfig = null;
        UserRegistrationConfig userRegistrationConfig = null;
        EnvironmentConfig environmentConfig = null;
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
        boolean reading = true;
        // Elements may arrive in any order; the loop ends when the decoder returns -1.
        while (reading) {
            int index = input.i(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // A repeated appId overwrites the earlier value, and the same holds for every
                    // other element.
                    appId = input.o(desc, 0);
                    presentFields |= 1;
                    break;
                case 1:
                    // The previous value is passed in so that a repeated element can be merged
                    // into what was already read.
                    dataCenter = (DataCenter) input.A(desc, 1, serializers[1], dataCenter);
                    presentFields |= 2;
                    break;
                case 2:
                    cardConfig = (CardConfig) input.A(desc, 2, CardConfigSerializer.INSTANCE, cardConfig);
                    presentFields |= 4;
                    break;
                case 3:
                    pushConfig = (PushConfig) input.A(desc, 3, PushConfigSerializer.INSTANCE, pushConfig);
                    presentFields |= 8;
                    break;
                case 4:
                    logConfig = (LogConfig) input.A(desc, 4, LogConfigSerializer.INSTANCE, logConfig);
                    presentFields |= 16;
                    break;
                case 5:
                    trackingOptOutConfig = (TrackingOptOutConfig) input.A(desc, 5, TrackingOptOutConfigSerializer.INSTANCE, trackingOptOutConfig);
                    presentFields |= 32;
                    break;
                case 6:
                    rttConfig = (RttConfig) input.A(desc, 6, RttConfigSerializer.INSTANCE, rttConfig);
                    presentFields |= 64;
                    break;
                case 7:
                    inAppConfig = (InAppConfig) input.A(desc, 7, InAppConfigSerializer.INSTANCE, inAppConfig);
                    presentFields |= 128;
                    break;
                case 8:
                    dataSyncConfig = (DataSyncConfig) input.A(desc, 8, DataSyncConfigSerializer.INSTANCE, dataSyncConfig);
                    presentFields |= 256;
                    break;
                case 9:
                    // The integration partner uses n() rather than A(), the nullable read, because
                    // its only default is null.
                    partnerType = (PartnerType) input.n(desc, 9, serializers[9], partnerType);
                    presentFields |= 512;
                    break;
                case 10:
                    storageSecurityConfig = (StorageSecurityConfig) input.A(desc, 10, StorageSecurityConfigSerializer.INSTANCE, storageSecurityConfig);
                    presentFields |= 1024;
                    break;
                case 11:
                    networkRequestConfig = (NetworkRequestConfig) input.A(desc, 11, NetworkRequestConfigSerializer.INSTANCE, networkRequestConfig);
                    presentFields |= 2048;
                    break;
                case 12:
                    userRegistrationConfig = (UserRegistrationConfig) input.A(desc, 12, UserRegistrationConfigSerializer.INSTANCE, userRegistrationConfig);
                    presentFields |= 4096;
                    break;
                case 13:
                    environmentConfig = (EnvironmentConfig) input.A(desc, 13, EnvironmentConfigSerializer.INSTANCE, environmentConfig);
                    presentFields |= 8192;
                    break;
                case 14:
                    configSource = (InitialisationConfigSource) input.A(desc, 14, serializers[14], configSource);
                    presentFields |= 16384;
                    break;
                case 15:
                    projectConfig = (ProjectConfig) input.A(desc, 15, ProjectConfigSerializer.INSTANCE, projectConfig);
                    presentFields |= 32768;
                    break;
                default:
                    // An index outside 0 to 15 means the input does not match this descriptor and
                    // decoding stops here.
                    throw new C7.f_2(index);
            }
        }
        // The structure is closed before the defaults are filled in, so a missing appId fails only
        // after all input has been consumed.
        input.a(desc);
        // Bit 0 is appId, the only required element; without it the call below reports the missing
        // field, and the throw keeps the method from continuing.
        if (1 != (presentFields & 1)) {
            G7.Q_2.g(presentFields, 1, descriptor);
            throw null;
        }
        // Every absent element gets the same default as InitConfig(String) uses; a change to one
        // default must be made in both places and in d().
        InitConfig initConfig = new InitConfig();
        initConfig.appId = appId;
        if ((presentFields & 2) == 0) {
            initConfig.dataCenter = DefaultValues.defaultDataCenter;
        } else {
            initConfig.dataCenter = dataCenter;
        }
        if ((presentFields & 4) == 0) {
            CardConfig.Companion.getClass();
            // The -1 values and the date pattern must equal the ones compared against in d(), or a
            // default card config would be written out on every encode.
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
        // This empty-entries value is shared by the tracking opt-out default and the in-app
        // default.
        r_2 defaultEntries = r_2.a;
        if ((presentFields & 32) == 0) {
            TrackingOptOutConfig.Companion.getClass();
            ScreenNameTrackingConfig.Companion.getClass();
            t_2 defaultScreenEntries = t_2.a;
            ScreenNameTrackingConfig screenNameTrackingConfig = new ScreenNameTrackingConfig(false, defaultScreenEntries);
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
        if ((presentFields & 512) == 0) {
            // A missing partner stays null, which is also the value that d() skips.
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
            EnvironmentConfig.Companion.getClass();
            initConfig.environmentConfig = new EnvironmentConfig(Environment.DEFAULT);
        } else {
            initConfig.environmentConfig = environmentConfig;
        }
        if ((presentFields & 16384) == 0) {
            initConfig.source = InitialisationConfigSource.SOURCE_CODE;
        } else {
            initConfig.source = configSource;
        }
        if ((presentFields & 32768) == 0) {
            ProjectConfig.Companion.getClass();
            // An empty project string counts as the default, so it is never written unless the
            // encoder asks for defaults.
            initConfig.projectConfig = new ProjectConfig("");
        } else {
            initConfig.projectConfig = projectConfig;
        }
        return initConfig;
    }

    @Override
    public final E7.e_2 c() {
        return descriptor;
    }

    @Override
    public final void d(F7.d_2 encoder, Object obj) {
        InitConfig value = (InitConfig) obj;
        // Rejects a null value before anything is written.
        j_2.e(value, "value");
        E7.e_2 desc = descriptor;
        F7.b_2 output = encoder.c(desc);
        // appId is always written because it is the one required element.
        output.A(desc, 0, value.appId);
        // When g() returns true the encoder wants defaults written, so every element is emitted;
        // otherwise an element is written only if it differs from its default.
        boolean alwaysEncode = output.g(desc);
        C7.a_2[] serializers = InitConfig.childSerializers;
        // The data center and the source are enum constants, so they are compared by identity
        // instead of equals.
        if (alwaysEncode || value.dataCenter != DefaultValues.defaultDataCenter) {
            output.p(desc, 1, serializers[1], value.dataCenter);
        }
        if (!output.g(desc)) {
            CardConfig cardConfig = value.cardConfig;
            CardConfig.Companion.getClass();
            // A fresh default is built on each encode and compared by equals, so the config
            // classes must implement value equality for skipping to work.
            if (!j_2.a(cardConfig, new CardConfig(-1, -1, "MMM dd, hh:mm a", true))) {
                output.p(desc, 2, CardConfigSerializer.INSTANCE, value.cardConfig);
            }
        } else {
            output.p(desc, 2, CardConfigSerializer.INSTANCE, value.cardConfig);
        }
        if (!output.g(desc)) {
            PushConfig pushConfig = value.push;
            PushConfig.Companion.getClass();
            if (!j_2.a(pushConfig, PushConfigCompanion.createDefault())) {
                output.p(desc, 3, PushConfigSerializer.INSTANCE, value.push);
            }
        } else {
            output.p(desc, 3, PushConfigSerializer.INSTANCE, value.push);
        }
        if (!output.g(desc)) {
            LogConfig logConfig = value.log;
            LogConfig.Companion.getClass();
            if (!j_2.a(logConfig, new LogConfig(3, false))) {
                output.p(desc, 4, LogConfigSerializer.INSTANCE, value.log);
            }
        } else {
            output.p(desc, 4, LogConfigSerializer.INSTANCE, value.log);
        }
        boolean alwaysEncodeTracking = output.g(desc);
        r_2 defaultEntries = r_2.a;
        if (!alwaysEncodeTracking) {
            TrackingOptOutConfig trackingOptOutConfig = value.trackingOptOut;
            TrackingOptOutConfig.Companion.getClass();
            ScreenNameTrackingConfig.Companion.getClass();
            t_2 defaultScreenEntries = t_2.a;
            ScreenNameTrackingConfig screenNameTrackingConfig = new ScreenNameTrackingConfig(false, defaultScreenEntries);
            if (!j_2.a(trackingOptOutConfig, new TrackingOptOutConfig(true, true, defaultEntries, screenNameTrackingConfig))) {
                output.p(desc, 5, TrackingOptOutConfigSerializer.INSTANCE, value.trackingOptOut);
            }
        } else {
            output.p(desc, 5, TrackingOptOutConfigSerializer.INSTANCE, value.trackingOptOut);
        }
        if (!output.g(desc)) {
            RttConfig rttConfig = value.rtt;
            RttConfig.Companion.getClass();
            if (!j_2.a(rttConfig, new RttConfig(true))) {
                output.p(desc, 6, RttConfigSerializer.INSTANCE, value.rtt);
            }
        } else {
            output.p(desc, 6, RttConfigSerializer.INSTANCE, value.rtt);
        }
        if (!output.g(desc)) {
            InAppConfig inAppConfig = value.inApp;
            InAppConfig.Companion.getClass();
            if (!j_2.a(inAppConfig, new InAppConfig(defaultEntries, false))) {
                output.p(desc, 7, InAppConfigSerializer.INSTANCE, value.inApp);
            }
        } else {
            output.p(desc, 7, InAppConfigSerializer.INSTANCE, value.inApp);
        }
        if (!output.g(desc)) {
            DataSyncConfig dataSyncConfig = value.dataSync;
            DataSyncConfig.Companion.getClass();
            if (!j_2.a(dataSyncConfig, new DataSyncConfig(true, true, -1L))) {
                output.p(desc, 8, DataSyncConfigSerializer.INSTANCE, value.dataSync);
            }
        } else {
            output.p(desc, 8, DataSyncConfigSerializer.INSTANCE, value.dataSync);
        }
        // A null partner is skipped unless defaults are forced; t() writes it as nullable.
        if (output.g(desc) || value.integrationPartner != null) {
            output.t(desc, 9, serializers[9], value.integrationPartner);
        }
        if (!output.g(desc)) {
            StorageSecurityConfig storageSecurityConfig = value.storageSecurityConfig;
            StorageSecurityConfig.Companion.getClass();
            if (!j_2.a(storageSecurityConfig, StorageSecurityConfigCompanion.createDefault())) {
                output.p(desc, 10, StorageSecurityConfigSerializer.INSTANCE, value.storageSecurityConfig);
            }
        } else {
            output.p(desc, 10, StorageSecurityConfigSerializer.INSTANCE, value.storageSecurityConfig);
        }
        if (!output.g(desc)) {
            NetworkRequestConfig networkRequestConfig = value.networkRequestConfig;
            NetworkRequestConfig.Companion.getClass();
            if (!j_2.a(networkRequestConfig, NetworkRequestConfigCompanion.createDefault())) {
                output.p(desc, 11, NetworkRequestConfigSerializer.INSTANCE, value.networkRequestConfig);
            }
        } else {
            output.p(desc, 11, NetworkRequestConfigSerializer.INSTANCE, value.networkRequestConfig);
        }
        if (!output.g(desc)) {
            UserRegistrationConfig userRegistrationConfig = value.userRegistrationConfig;
            UserRegistrationConfig.Companion.getClass();
            if (!j_2.a(userRegistrationConfig, new UserRegistrationConfig(false))) {
                output.p(desc, 12, UserRegistrationConfigSerializer.INSTANCE, value.userRegistrationConfig);
            }
        } else {
            output.p(desc, 12, UserRegistrationConfigSerializer.INSTANCE, value.userRegistrationConfig);
        }
        if (!output.g(desc)) {
            EnvironmentConfig environmentConfig = value.environmentConfig;
            EnvironmentConfig.Companion.getClass();
            if (!j_2.a(environmentConfig, new EnvironmentConfig(Environment.DEFAULT))) {
                output.p(desc, 13, EnvironmentConfigSerializer.INSTANCE, value.environmentConfig);
            }
        } else {
            output.p(desc, 13, EnvironmentConfigSerializer.INSTANCE, value.environmentConfig);
        }
        if (output.g(desc) || value.source != InitialisationConfigSource.SOURCE_CODE) {
            output.p(desc, 14, serializers[14], value.source);
        }
        if (!output.g(desc)) {
            ProjectConfig projectConfig = value.projectConfig;
            ProjectConfig.Companion.getClass();
            if (!j_2.a(projectConfig, new ProjectConfig(""))) {
                output.p(desc, 15, ProjectConfigSerializer.INSTANCE, value.projectConfig);
            }
        } else {
            output.p(desc, 15, ProjectConfigSerializer.INSTANCE, value.projectConfig);
        }
        // Ends the structure only after all sixteen elements have been considered, in descriptor
        // order.
        output.a(desc);
    }

    @Override
    public final C7.a_2[] b() {
        C7.a_2[] serializers = InitConfig.childSerializers;
        C7.a_2 dataCenterSerializer = serializers[1];
        C7.a_2 partnerSerializer = com.bumptech.glide.c_2.z(serializers[9]);
        C7.a_2 sourceSerializer = serializers[14];
        CardConfigSerializer cardConfigSerializer = CardConfigSerializer.INSTANCE;
        DataSyncConfigSerializer dataSyncConfigSerializer = DataSyncConfigSerializer.INSTANCE;
        UserRegistrationConfigSerializer userRegistrationConfigSerializer = UserRegistrationConfigSerializer.INSTANCE;
        StorageSecurityConfigSerializer storageSecurityConfigSerializer = StorageSecurityConfigSerializer.INSTANCE;
        return new C7.a_2[]{G7.d0_2.a, dataCenterSerializer, cardConfigSerializer, PushConfigSerializer.INSTANCE, LogConfigSerializer.INSTANCE, TrackingOptOutConfigSerializer.INSTANCE, RttConfigSerializer.INSTANCE, InAppConfigSerializer.INSTANCE, dataSyncConfigSerializer, partnerSerializer, storageSecurityConfigSerializer, NetworkRequestConfigSerializer.INSTANCE, userRegistrationConfigSerializer, EnvironmentConfigSerializer.INSTANCE, sourceSerializer, ProjectConfigSerializer.INSTANCE};
    }
}
