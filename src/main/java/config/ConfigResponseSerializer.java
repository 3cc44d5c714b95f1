/*
 * Converts ConfigResponse objects to and from any kotlinx.serialization format through one
 * instance with no instance fields. A static descriptor lists 40 optional elements by short key.
 * Each element's index is shared by the descriptor, the decode switch, childSerializers and the
 * encode blocks, so all four must change together. Decoding reads elements in whatever order the
 * format yields them, keeps each in a local, and records its presence in two int masks before
 * calling the ConfigResponse constructor. Encoding writes a field only if it differs from a
 * hard-coded default or the encoder asks for defaults.
 */
package config;

import initialisation.DefaultValues;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import java.util.Map;
import java.util.Set;

/**
 * Implements GeneratedSerializer so the library can also ask for the element serializers. The
 * companion class hands out INSTANCE.
 */
public final class ConfigResponseSerializer implements GeneratedSerializer {

    /**
     * This must be declared before the static block. That block passes INSTANCE to the descriptor
     * while class initialization is still running, and if this line came later it would pass null.
     */
    public static final ConfigResponseSerializer INSTANCE = new ConfigResponseSerializer();
    /**
     * Built once in the static block and read by deserialize, serialize and getDescriptor.
     */
    private static final SerialDescriptor descriptor;

    static {
        // The count 40 must equal the number of addElement calls below. The serializer argument
        // lets the descriptor refer back to this class.
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor(
                "com.moengage.core.internal.model.network.config.ConfigResponse", INSTANCE, 40);
        // Each addElement takes the next index, starting from 0, so position here fixes the index
        // used everywhere else: a_s is 0 and p_b_ua is 39. The true flag makes the element
        // optional, so input may omit it without a missing-field error.
        descriptorBuilder.addElement("a_s", true);
        descriptorBuilder.addElement("i_s", true);
        descriptorBuilder.addElement("g_s", true);
        descriptorBuilder.addElement("in_s", true);
        descriptorBuilder.addElement("d_t", true);
        descriptorBuilder.addElement("p_f_s", true);
        descriptorBuilder.addElement("s_log", true);
        descriptorBuilder.addElement("d_s_r_i", true);
        descriptorBuilder.addElement("p_f_t", true);
        // e_b_c is index 9, the first int-typed element.
        descriptorBuilder.addElement("e_b_c", true);
        descriptorBuilder.addElement("m_s_t", true);
        descriptorBuilder.addElement("b_e", true);
        descriptorBuilder.addElement("f_e", true);
        descriptorBuilder.addElement("u_a_c_t", true);
        descriptorBuilder.addElement("b_uid_r", true);
        descriptorBuilder.addElement("dt_s_t", true);
        descriptorBuilder.addElement("s_i_d", true);
        descriptorBuilder.addElement("src_ext", true);
        descriptorBuilder.addElement("log_level", true);
        descriptorBuilder.addElement("b_ua", true);
        descriptorBuilder.addElement("c_s", true);
        descriptorBuilder.addElement("in_st_s", true);
        descriptorBuilder.addElement("pt_w_o", true);
        descriptorBuilder.addElement("w_e", true);
        descriptorBuilder.addElement("b_m_d_s_i", true);
        // gzip is index 25. Inserting or removing a key above it shifts every later index, and the
        // decode switch and encode blocks would then read the wrong fields.
        descriptorBuilder.addElement("gzip", true);
        descriptorBuilder.addElement("r_c_s_i", true);
        descriptorBuilder.addElement("r_a_b_m_r_c", true);
        descriptorBuilder.addElement("a_c_i_s", true);
        descriptorBuilder.addElement("a_c_d_s_i", true);
        descriptorBuilder.addElement("u_i_s", true);
        // ce_kmm is index 31, the last element whose presence bit fits in the first mask.
        descriptorBuilder.addElement("ce_kmm", true);
        // cr_trk, index 32, is the first element tracked in the second mask.
        descriptorBuilder.addElement("cr_trk", true);
        descriptorBuilder.addElement("cr_c_t", true);
        descriptorBuilder.addElement("pg_b_o", true);
        descriptorBuilder.addElement("ac_s", true);
        descriptorBuilder.addElement("b_da", true);
        // dc, index 37, is the only element handled as nullable.
        descriptorBuilder.addElement("dc", true);
        descriptorBuilder.addElement("p_u_a_c_t", true);
        descriptorBuilder.addElement("p_b_ua", true);
        // The descriptor is published only after all 40 elements are added.
        descriptor = descriptorBuilder;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // This local shadows the static field with the same value.
        SerialDescriptor descriptor = ConfigResponseSerializer.descriptor;
        // Must be paired with the endStructure call after the loop.
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        // Indexed by element number. Only the collection and map slots are read here.
        KSerializer[] serializers = ConfigResponse.childSerializers;

        // each decoded field sets its bit in bitMask1 / bitMask2
        int bitMask1 = 0;
        // Bits 0 to 31 of bitMask1 cover indexes 0 to 31, and bits 0 to 7 of bitMask2 cover
        // indexes 32 to 39. Index i therefore sets 1 << i, or 1 << (i - 32).
        int bitMask2 = 0;
        // Each local starts at null or zero. An element absent from the input keeps this value and
        // leaves its bit clear, and both values and masks are handed to the constructor.
        String appState = null;
        String inAppState = null;
        String geofenceState = null;
        String pelroTroState = null;
        String rttState = null;
        String periodicFlushState = null;
        String remoteLoggingState = null;
        // This zero is not the 1800 that serialize treats as this field's default. Only the clear
        // bit shows the element was missing.
        long dataSyncRetryInterval = 0L;
        long periodicFlushTime = 0L;
        int eventBatchCount = 0;
        long pelroTroSyncDelay = 0L;
        // Collection locals start null and are passed back in as the previous value whenever their
        // element is decoded.
        Set blackListedEvents = null;
        Set flushEvents = null;
        long userAttributeCacheTime = 0L;
        Set blockUniqueIdRegex = null;
        long rttSyncTime = 0L;
        long sessionInActiveDuration = 0L;
        Set sourceIdentifiers = null;
        String logLevel = null;
        Set blackListedUserAttributes = null;
        String cardState = null;
        String inAppsStatsLoggingState = null;
        Set whitelistedOEMs = null;
        Set whitelistedEvents = null;
        long backgroundModeDataSyncInterval = 0L;
        String gzipState = null;
        long syncInterval = 0L;
        int reportAddMaxRetryCount = 0;
        String isInstantAppCloseSyncEnabled = null;
        long delayedAppCloseSyncInterval = 0L;
        Set userIdentifiers = null;
        String conditionEvaluatorKmmState = null;
        String crashTrackerStatus = null;
        long crashTrackerCacheInterval = 0L;
        Map gifBlackListedOEMs = null;
        String accessibilityStatus = null;
        Set blackListedDeviceAttributes = null;
        // The only nullable element. A null here can mean absent or an explicit null, and bit 5 of
        // bitMask2 tells the two apart.
        String dataCenter = null;
        long portfolioUserAttributeCacheTime = 0L;
        Set portfolioBlacklistedUserAttribute = null;

        // The loop runs until the decoder reports the structure finished. Elements may arrive in
        // any order and any subset.
        boolean decoding = true;
        while (decoding) {
            // Returns the element's descriptor index, or -1 when no elements remain.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch (index) {
                // -1 is the library's end-of-structure value. The loop exits and endStructure runs
                // next.
                case -1:
                    decoding = false;
                    break;
                case 0:
                    // A repeated key overwrites the earlier string and sets the same bit again.
                    appState = compositeDecoder.decodeStringElement(descriptor, 0);
                    bitMask1 |= 1;
                    break;
                case 1:
                    inAppState = compositeDecoder.decodeStringElement(descriptor, 1);
                    bitMask1 |= 2;
                    break;
                case 2:
                    geofenceState = compositeDecoder.decodeStringElement(descriptor, 2);
                    bitMask1 |= 4;
                    break;
                case 3:
                    pelroTroState = compositeDecoder.decodeStringElement(descriptor, 3);
                    bitMask1 |= 8;
                    break;
                case 4:
                    rttState = compositeDecoder.decodeStringElement(descriptor, 4);
                    bitMask1 |= 16;
                    break;
                case 5:
                    periodicFlushState = compositeDecoder.decodeStringElement(descriptor, 5);
                    bitMask1 |= 32;
                    break;
                case 6:
                    remoteLoggingState = compositeDecoder.decodeStringElement(descriptor, 6);
                    bitMask1 |= 64;
                    break;
                case 7:
                    // Index 7 sets bit 7: 1 << 7 = 128.
                    dataSyncRetryInterval = compositeDecoder.decodeLongElement(descriptor, 7);
                    bitMask1 |= 128;
                    break;
                case 8:
                    periodicFlushTime = compositeDecoder.decodeLongElement(descriptor, 8);
                    bitMask1 |= 256;
                    break;
                case 9:
                    // Index 9 is read as an int: 1 << 9 = 512.
                    eventBatchCount = compositeDecoder.decodeIntElement(descriptor, 9);
                    bitMask1 |= 512;
                    break;
                case 10:
                    pelroTroSyncDelay = compositeDecoder.decodeLongElement(descriptor, 10);
                    bitMask1 |= 1024;
                    break;
                case 11:
                    // The current value is passed in, so a repeated key hands the earlier set to
                    // the serializer. The cast relies on serializers[11] producing a Set.
                    blackListedEvents = (Set) compositeDecoder.decodeSerializableElement(descriptor,
                            11, serializers[11], blackListedEvents);
                    bitMask1 |= 2048;
                    break;
                case 12:
                    flushEvents = (Set) compositeDecoder.decodeSerializableElement(descriptor,
                            12, serializers[12], flushEvents);
                    bitMask1 |= 4096;
                    break;
                case 13:
                    userAttributeCacheTime = compositeDecoder.decodeLongElement(descriptor, 13);
                    bitMask1 |= 8192;
                    break;
                case 14:
                    blockUniqueIdRegex = (Set) compositeDecoder.decodeSerializableElement(descriptor,
                            14, serializers[14], blockUniqueIdRegex);
                    bitMask1 |= 16384;
                    break;
                case 15:
                    rttSyncTime = compositeDecoder.decodeLongElement(descriptor, 15);
                    bitMask1 |= 32768;
                    break;
                case 16:
                    sessionInActiveDuration = compositeDecoder.decodeLongElement(descriptor, 16);
                    bitMask1 |= 65536;
                    break;
                case 17:
                    sourceIdentifiers = (Set) compositeDecoder.decodeSerializableElement(descriptor,
                            17, serializers[17], sourceIdentifiers);
                    bitMask1 |= 131072;
                    break;
                case 18:
                    logLevel = compositeDecoder.decodeStringElement(descriptor, 18);
                    bitMask1 |= 262144;
                    break;
                case 19:
                    blackListedUserAttributes = (Set) compositeDecoder.decodeSerializableElement(descriptor,
                            19, serializers[19], blackListedUserAttributes);
                    bitMask1 |= 524288;
                    break;
                case 20:
                    cardState = compositeDecoder.decodeStringElement(descriptor, 20);
                    bitMask1 |= 1048576;
                    break;
                case 21:
                    inAppsStatsLoggingState = compositeDecoder.decodeStringElement(descriptor, 21);
                    bitMask1 |= 2097152;
                    break;
                case 22:
                    whitelistedOEMs = (Set) compositeDecoder.decodeSerializableElement(descriptor,
                            22, serializers[22], whitelistedOEMs);
                    bitMask1 |= 4194304;
                    break;
                case 23:
                    whitelistedEvents = (Set) compositeDecoder.decodeSerializableElement(descriptor,
                            23, serializers[23], whitelistedEvents);
                    bitMask1 |= 8388608;
                    break;
                case 24:
                    backgroundModeDataSyncInterval = compositeDecoder.decodeLongElement(descriptor, 24);
                    bitMask1 |= 16777216;
                    break;
                case 25:
                    gzipState = compositeDecoder.decodeStringElement(descriptor, 25);
                    bitMask1 |= 33554432;
                    break;
                case 26:
                    syncInterval = compositeDecoder.decodeLongElement(descriptor, 26);
                    bitMask1 |= 67108864;
                    break;
                case 27:
                    reportAddMaxRetryCount = compositeDecoder.decodeIntElement(descriptor, 27);
                    bitMask1 |= 134217728;
                    break;
                case 28:
                    isInstantAppCloseSyncEnabled = compositeDecoder.decodeStringElement(descriptor, 28);
                    bitMask1 |= 268435456;
                    break;
                case 29:
                    delayedAppCloseSyncInterval = compositeDecoder.decodeLongElement(descriptor, 29);
                    bitMask1 |= 536870912;
                    break;
                case 30:
                    userIdentifiers = (Set) compositeDecoder.decodeSerializableElement(descriptor,
                            30, serializers[30], userIdentifiers);
                    bitMask1 |= 1073741824;
                    break;
                case 31:
                    conditionEvaluatorKmmState = compositeDecoder.decodeStringElement(descriptor, 31);
                    // Index 31 sets the sign bit, so bitMask1 turns negative once this element is
                    // read. With all of indexes 0 to 31 present it equals -1.
                    bitMask1 |= 0x80000000;
                    break;
                case 32:
                    crashTrackerStatus = compositeDecoder.decodeStringElement(descriptor, 32);
                    // Index 32 restarts at bit 0 of bitMask2, because 1 << 32 does not fit in an
                    // int.
                    bitMask2 |= 1;
                    break;
                case 33:
                    crashTrackerCacheInterval = compositeDecoder.decodeLongElement(descriptor, 33);
                    bitMask2 |= 2;
                    break;
                case 34:
                    // The only map element. Its serializer comes from the same shared array as the
                    // sets.
                    gifBlackListedOEMs = (Map) compositeDecoder.decodeSerializableElement(descriptor,
                            34, serializers[34], gifBlackListedOEMs);
                    bitMask2 |= 4;
                    break;
                case 35:
                    accessibilityStatus = compositeDecoder.decodeStringElement(descriptor, 35);
                    bitMask2 |= 8;
                    break;
                case 36:
                    blackListedDeviceAttributes = (Set) compositeDecoder.decodeSerializableElement(descriptor,
                            36, serializers[36], blackListedDeviceAttributes);
                    bitMask2 |= 16;
                    break;
                case 37:
                    // Uses the nullable decode with StringSerializer, so an explicit null is
                    // accepted instead of failing.
                    dataCenter = (String) compositeDecoder.decodeNullableSerializableElement(descriptor,
                            37, StringSerializer.INSTANCE, dataCenter);
                    bitMask2 |= 32;
                    break;
                case 38:
                    portfolioUserAttributeCacheTime = compositeDecoder.decodeLongElement(descriptor, 38);
                    bitMask2 |= 64;
                    break;
                case 39:
                    portfolioBlacklistedUserAttribute = (Set) compositeDecoder.decodeSerializableElement(descriptor,
                            39, serializers[39], portfolioBlacklistedUserAttribute);
                    // Index 39 is the highest bit used: 1 << (39 - 32) = 128.
                    bitMask2 |= 128;
                    break;
                default:
                    // Any index other than -1 and 0 to 39 aborts decoding. No object is built and
                    // endStructure is not reached.
                    throw new UnknownFieldException(index);
            }
        }
        // Runs only after the loop ends normally, matching beginStructure above.
        compositeDecoder.endStructure(descriptor);
        // After the two masks, the arguments follow descriptor index order. The masks tell the
        // constructor which locals hold decoded values.
        return new ConfigResponse(bitMask1, bitMask2, appState, inAppState, geofenceState, pelroTroState,
                rttState, periodicFlushState, remoteLoggingState, dataSyncRetryInterval, periodicFlushTime,
                eventBatchCount, pelroTroSyncDelay, blackListedEvents, flushEvents, userAttributeCacheTime,
                blockUniqueIdRegex, rttSyncTime, sessionInActiveDuration, sourceIdentifiers, logLevel,
                blackListedUserAttributes, cardState, inAppsStatsLoggingState, whitelistedOEMs,
                whitelistedEvents, backgroundModeDataSyncInterval, gzipState, syncInterval,
                reportAddMaxRetryCount, isInstantAppCloseSyncEnabled, delayedAppCloseSyncInterval,
                userIdentifiers, conditionEvaluatorKmmState, crashTrackerStatus, crashTrackerCacheInterval,
                gifBlackListedOEMs, accessibilityStatus, blackListedDeviceAttributes, dataCenter,
                portfolioUserAttributeCacheTime, portfolioBlacklistedUserAttribute);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Returns one serializer per element in index order, 40 in all. Collection and map entries
        // come from the shared array, so decode, encode and this list agree.
        KSerializer[] serializers = ConfigResponse.childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer blackListedEventsSerializer = serializers[11];
        KSerializer flushEventsSerializer = serializers[12];
        KSerializer blockUniqueIdRegexSerializer = serializers[14];
        KSerializer sourceIdentifiersSerializer = serializers[17];
        KSerializer blackListedUserAttributesSerializer = serializers[19];
        KSerializer whitelistedOEMsSerializer = serializers[22];
        KSerializer whitelistedEventsSerializer = serializers[23];
        KSerializer userIdentifiersSerializer = serializers[30];
        KSerializer gifBlackListedOEMsSerializer = serializers[34];
        KSerializer blackListedDeviceAttributesSerializer = serializers[36];
        // Index 37 is wrapped as nullable to match the nullable decode and encode calls for
        // dataCenter.
        KSerializer dataCenterSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer portfolioBlacklistedUserAttributeSerializer = serializers[39];

        // Position in this array must line up with addElement order. For example, entry 9 is
        // IntSerializer, matching the int read at index 9.
        return new KSerializer[]{
                stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer,
                stringSerializer, stringSerializer, LongSerializer.INSTANCE, LongSerializer.INSTANCE,
                IntSerializer.INSTANCE, LongSerializer.INSTANCE, blackListedEventsSerializer,
                flushEventsSerializer, LongSerializer.INSTANCE, blockUniqueIdRegexSerializer,
                LongSerializer.INSTANCE, LongSerializer.INSTANCE, sourceIdentifiersSerializer,
                stringSerializer, blackListedUserAttributesSerializer, stringSerializer, stringSerializer,
                whitelistedOEMsSerializer, whitelistedEventsSerializer, LongSerializer.INSTANCE,
                stringSerializer, LongSerializer.INSTANCE, IntSerializer.INSTANCE,
                stringSerializer, LongSerializer.INSTANCE, userIdentifiersSerializer,
                stringSerializer, stringSerializer, LongSerializer.INSTANCE,
                gifBlackListedOEMsSerializer, stringSerializer, blackListedDeviceAttributesSerializer,
                dataCenterSerializer, LongSerializer.INSTANCE,
                portfolioBlacklistedUserAttributeSerializer
        };
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Returns the shared descriptor built once in the static block.
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The cast throws ClassCastException for any other type. A null passes the cast and is
        // rejected by the next line.
        ConfigResponse config = (ConfigResponse) value;
        Intrinsics.checkNotNullParameter(config, "value");
        SerialDescriptor descriptor = ConfigResponseSerializer.descriptor;
        // Elements are written in index order between this call and endStructure.
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);

        ConfigResponseCompanion companion = ConfigResponse.Companion;
        // a field still at its default value is written only when g(descriptor) is true
        boolean shouldEncodeAppState = compositeEncoder.shouldEncodeElementDefault(descriptor, 0);
        String appState = config.appState;
        // areEqual compares with equals, so a different String object with the same text still
        // counts as the default.
        if (shouldEncodeAppState || !Intrinsics.areEqual(appState, "allowed")) {
            compositeEncoder.encodeStringElement(descriptor, 0, appState);
        }
        boolean shouldEncodeInAppState = compositeEncoder.shouldEncodeElementDefault(descriptor, 1);
        String inAppState = config.inAppState;
        if (shouldEncodeInAppState || !Intrinsics.areEqual(inAppState, "allowed")) {
            compositeEncoder.encodeStringElement(descriptor, 1, inAppState);
        }
        boolean shouldEncodeGeofenceState = compositeEncoder.shouldEncodeElementDefault(descriptor, 2);
        String geofenceState = config.geofenceState;
        if (shouldEncodeGeofenceState || !Intrinsics.areEqual(geofenceState, "allowed")) {
            compositeEncoder.encodeStringElement(descriptor, 2, geofenceState);
        }
        boolean shouldEncodePelroTroState = compositeEncoder.shouldEncodeElementDefault(descriptor, 3);
        String pelroTroState = config.pelroTroState;
        // The default differs from field to field. pelroTroState's default is "blocked", not
        // "allowed", so the literal here must match the Kotlin-side default of each field.
        if (shouldEncodePelroTroState || !Intrinsics.areEqual(pelroTroState, "blocked")) {
            compositeEncoder.encodeStringElement(descriptor, 3, pelroTroState);
        }
        boolean shouldEncodeRttState = compositeEncoder.shouldEncodeElementDefault(descriptor, 4);
        String rttState = config.rttState;
        // Like pelroTroState, rttState is compared against "blocked".
        if (shouldEncodeRttState || !Intrinsics.areEqual(rttState, "blocked")) {
            compositeEncoder.encodeStringElement(descriptor, 4, rttState);
        }
        boolean shouldEncodePeriodicFlushState = compositeEncoder.shouldEncodeElementDefault(descriptor, 5);
        String periodicFlushState = config.periodicFlushState;
        // periodicFlushState goes back to the "allowed" default.
        if (shouldEncodePeriodicFlushState || !Intrinsics.areEqual(periodicFlushState, "allowed")) {
            compositeEncoder.encodeStringElement(descriptor, 5, periodicFlushState);
        }
        boolean shouldEncodeRemoteLoggingState = compositeEncoder.shouldEncodeElementDefault(descriptor, 6);
        String remoteLoggingState = config.remoteLoggingState;
        if (shouldEncodeRemoteLoggingState || !Intrinsics.areEqual(remoteLoggingState, "blocked")) {
            compositeEncoder.encodeStringElement(descriptor, 6, remoteLoggingState);
        }
        // This local named dataSyncRetryInterval holds the encoder's answer, and dataSync holds
        // the field value.
        boolean dataSyncRetryInterval = compositeEncoder.shouldEncodeElementDefault(descriptor, 7);
        long dataSync = config.dataSyncRetryInterval;
        // Index 7 is omitted only when it equals 1800 and defaults are not requested. For example,
        // 1799 or 1801 is written.
        if (dataSyncRetryInterval || dataSync != 1800L) {
            compositeEncoder.encodeLongElement(descriptor, 7, dataSync);
        }
        boolean shouldEncodePeriodicFlushTime = compositeEncoder.shouldEncodeElementDefault(descriptor, 8);
        long periodicFlushTime = config.periodicFlushTime;
        // A periodicFlushTime of 60 is skipped, and 61 is written.
        if (shouldEncodePeriodicFlushTime || periodicFlushTime != 60L) {
            compositeEncoder.encodeLongElement(descriptor, 8, periodicFlushTime);
        }
        boolean shouldEncodeEventBatchCount = compositeEncoder.shouldEncodeElementDefault(descriptor, 9);
        int eventBatchCount = config.eventBatchCount;
        // Int comparison: an eventBatchCount of 30 is skipped, and 31 is written.
        if (shouldEncodeEventBatchCount || eventBatchCount != 30) {
            compositeEncoder.encodeIntElement(descriptor, 9, eventBatchCount);
        }
        boolean shouldEncodePelroTroSyncDelay = compositeEncoder.shouldEncodeElementDefault(descriptor, 10);
        long pelroTroSyncDelay = config.pelroTroSyncDelay;
        // 10800 is also the default checked for index 15.
        if (shouldEncodePelroTroSyncDelay || pelroTroSyncDelay != 10800L) {
            compositeEncoder.encodeLongElement(descriptor, 10, pelroTroSyncDelay);
        }
        boolean shouldEncodeBlackListedEvents = compositeEncoder.shouldEncodeElementDefault(descriptor, 11);
        // One empty-set reference serves every set comparison below.
        EmptySet emptyCollections = EmptySet.INSTANCE;
        // The same shared array used by deserialize, so both directions use identical element
        // serializers.
        KSerializer[] serializers = ConfigResponse.childSerializers;
        Set blackListedEvents = config.blackListedEvents;
        // Set equality compares contents, so any empty set counts as the default and is skipped. A
        // set with one entry is written.
        if (shouldEncodeBlackListedEvents || !Intrinsics.areEqual(blackListedEvents, emptyCollections)) {
            compositeEncoder.encodeSerializableElement(descriptor, 11, serializers[11], blackListedEvents);
        }
        boolean shouldEncodeFlushEvents = compositeEncoder.shouldEncodeElementDefault(descriptor, 12);
        Set flushEvents = config.flushEvents;
        if (shouldEncodeFlushEvents || !Intrinsics.areEqual(flushEvents, emptyCollections)) {
            compositeEncoder.encodeSerializableElement(descriptor, 12, serializers[12], flushEvents);
        }
        boolean shouldEncodeUserAttributeCacheTime = compositeEncoder.shouldEncodeElementDefault(descriptor, 13);
        long userAttributeCacheTime = config.userAttributeCacheTime;
        // 43200 is also the default checked for indexes 24 and 38.
        if (shouldEncodeUserAttributeCacheTime || userAttributeCacheTime != 43200L) {
            compositeEncoder.encodeLongElement(descriptor, 13, userAttributeCacheTime);
        }
        boolean shouldEncodeBlockUniqueIdRegex = compositeEncoder.shouldEncodeElementDefault(descriptor, 14);
        Set blockUniqueIdRegex = config.blockUniqueIdRegex;
        if (shouldEncodeBlockUniqueIdRegex || !Intrinsics.areEqual(blockUniqueIdRegex, emptyCollections)) {
            compositeEncoder.encodeSerializableElement(descriptor, 14, serializers[14], blockUniqueIdRegex);
        }
        boolean shouldEncodeRttSyncTime = compositeEncoder.shouldEncodeElementDefault(descriptor, 15);
        long rttSyncTime = config.rttSyncTime;
        if (shouldEncodeRttSyncTime || rttSyncTime != 10800L) {
            compositeEncoder.encodeLongElement(descriptor, 15, rttSyncTime);
        }
        boolean shouldEncodeSessionInActiveDuration = compositeEncoder.shouldEncodeElementDefault(descriptor, 16);
        long sessionInActiveDuration = config.sessionInActiveDuration;
        // sessionInActiveDuration shares the 1800 default with index 7.
        if (shouldEncodeSessionInActiveDuration || sessionInActiveDuration != 1800L) {
            compositeEncoder.encodeLongElement(descriptor, 16, sessionInActiveDuration);
        }
        boolean shouldEncodeSourceIdentifiers = compositeEncoder.shouldEncodeElementDefault(descriptor, 17);
        Set sourceIdentifiers = config.sourceIdentifiers;
        if (shouldEncodeSourceIdentifiers || !Intrinsics.areEqual(sourceIdentifiers, emptyCollections)) {
            compositeEncoder.encodeSerializableElement(descriptor, 17, serializers[17], sourceIdentifiers);
        }
        boolean shouldEncodeLogLevel = compositeEncoder.shouldEncodeElementDefault(descriptor, 18);
        String logLevel = config.logLevel;
        // logLevel's default is "no_log", unlike the allowed/blocked literals used by the other
        // state strings.
        if (shouldEncodeLogLevel || !Intrinsics.areEqual(logLevel, "no_log")) {
            compositeEncoder.encodeStringElement(descriptor, 18, logLevel);
        }
        boolean shouldEncodeBlackListedUserAttributes = compositeEncoder.shouldEncodeElementDefault(descriptor, 19);
        Set blackListedUserAttributes = config.blackListedUserAttributes;
        if (shouldEncodeBlackListedUserAttributes || !Intrinsics.areEqual(blackListedUserAttributes, emptyCollections)) {
            compositeEncoder.encodeSerializableElement(descriptor, 19, serializers[19], blackListedUserAttributes);
        }
        boolean shouldEncodeCardState = compositeEncoder.shouldEncodeElementDefault(descriptor, 20);
        String cardState = config.cardState;
        // cardState is compared against "blocked".
        if (shouldEncodeCardState || !Intrinsics.areEqual(cardState, "blocked")) {
            compositeEncoder.encodeStringElement(descriptor, 20, cardState);
        }
        boolean shouldEncodeInAppsStatsLoggingState = compositeEncoder.shouldEncodeElementDefault(descriptor, 21);
        String inAppsStatsLoggingState = config.inAppsStatsLoggingState;
        if (shouldEncodeInAppsStatsLoggingState || !Intrinsics.areEqual(inAppsStatsLoggingState, "allowed")) {
            compositeEncoder.encodeStringElement(descriptor, 21, inAppsStatsLoggingState);
        }
        boolean shouldEncodeWhitelistedOEMs = compositeEncoder.shouldEncodeElementDefault(descriptor, 22);
        Set whitelistedOEMs = config.whitelistedOEMs;
        if (shouldEncodeWhitelistedOEMs || !Intrinsics.areEqual(whitelistedOEMs, emptyCollections)) {
            compositeEncoder.encodeSerializableElement(descriptor, 22, serializers[22], whitelistedOEMs);
        }
        boolean shouldEncodeWhitelistedEvents = compositeEncoder.shouldEncodeElementDefault(descriptor, 23);
        Set whitelistedEvents = config.whitelistedEvents;
        if (shouldEncodeWhitelistedEvents || !Intrinsics.areEqual(whitelistedEvents, emptyCollections)) {
            compositeEncoder.encodeSerializableElement(descriptor, 23, serializers[23], whitelistedEvents);
        }
        boolean shouldEncodeBackgroundModeDataSyncInterval = compositeEncoder.shouldEncodeElementDefault(descriptor, 24);
        long backgroundModeDataSyncInterval = config.backgroundModeDataSyncInterval;
        if (shouldEncodeBackgroundModeDataSyncInterval || backgroundModeDataSyncInterval != 43200L) {
            compositeEncoder.encodeLongElement(descriptor, 24, backgroundModeDataSyncInterval);
        }
        boolean shouldEncodeGzipState = compositeEncoder.shouldEncodeElementDefault(descriptor, 25);
        String gzipState = config.gzipState;
        // gzipState is compared against "blocked".
        if (shouldEncodeGzipState || !Intrinsics.areEqual(gzipState, "blocked")) {
            compositeEncoder.encodeStringElement(descriptor, 25, gzipState);
        }
        boolean shouldEncodeSyncInterval = compositeEncoder.shouldEncodeElementDefault(descriptor, 26);
        long syncInterval = config.syncInterval;
        // The 604800 literal must track the field's default. Otherwise a value equal to the real
        // default would be written, or a changed one silently dropped.
        if (shouldEncodeSyncInterval || syncInterval != 604800L) {
            compositeEncoder.encodeLongElement(descriptor, 26, syncInterval);
        }
        boolean shouldEncodeReportAddMaxRetryCount = compositeEncoder.shouldEncodeElementDefault(descriptor, 27);
        int reportAddMaxRetryCount = config.reportAddMaxRetryCount;
        // Int comparison against 1000.
        if (shouldEncodeReportAddMaxRetryCount || reportAddMaxRetryCount != 1000) {
            compositeEncoder.encodeIntElement(descriptor, 27, reportAddMaxRetryCount);
        }
        boolean shouldEncodeIsInstantAppCloseSyncEnabled = compositeEncoder.shouldEncodeElementDefault(descriptor, 28);
        String isInstantAppCloseSyncEnabled = config.isInstantAppCloseSyncEnabled;
        if (shouldEncodeIsInstantAppCloseSyncEnabled || !Intrinsics.areEqual(isInstantAppCloseSyncEnabled, "blocked")) {
            compositeEncoder.encodeStringElement(descriptor, 28, isInstantAppCloseSyncEnabled);
        }
        boolean shouldEncodeDelayedAppCloseSyncInterval = compositeEncoder.shouldEncodeElementDefault(descriptor, 29);
        long delayedAppCloseSyncInterval = config.delayedAppCloseSyncInterval;
        // 3 is the smallest nonzero default literal in this method.
        if (shouldEncodeDelayedAppCloseSyncInterval || delayedAppCloseSyncInterval != 3L) {
            compositeEncoder.encodeLongElement(descriptor, 29, delayedAppCloseSyncInterval);
        }
        boolean shouldEncodeUserIdentifiers = compositeEncoder.shouldEncodeElementDefault(descriptor, 30);
        Set userIdentifiers = config.userIdentifiers;
        if (shouldEncodeUserIdentifiers || !Intrinsics.areEqual(userIdentifiers, emptyCollections)) {
            compositeEncoder.encodeSerializableElement(descriptor, 30, serializers[30], userIdentifiers);
        }
        boolean shouldEncodeConditionEvaluatorKmmState = compositeEncoder.shouldEncodeElementDefault(descriptor, 31);
        String conditionEvaluatorKmmState = config.conditionEvaluatorKmmState;
        // Index 31 is compared against "blocked".
        if (shouldEncodeConditionEvaluatorKmmState || !Intrinsics.areEqual(conditionEvaluatorKmmState, "blocked")) {
            compositeEncoder.encodeStringElement(descriptor, 31, conditionEvaluatorKmmState);
        }
        boolean shouldEncodeCrashTrackerStatus = compositeEncoder.shouldEncodeElementDefault(descriptor, 32);
        String crashTrackerStatus = config.crashTrackerStatus;
        // crashTrackerStatus is compared against "allowed".
        if (shouldEncodeCrashTrackerStatus || !Intrinsics.areEqual(crashTrackerStatus, "allowed")) {
            compositeEncoder.encodeStringElement(descriptor, 32, crashTrackerStatus);
        }
        boolean shouldEncodeCrashTrackerCacheInterval = compositeEncoder.shouldEncodeElementDefault(descriptor, 33);
        long crashTrackerCacheInterval = config.crashTrackerCacheInterval;
        // 5184000 is the largest default literal in this method.
        if (shouldEncodeCrashTrackerCacheInterval || crashTrackerCacheInterval != 5184000L) {
            compositeEncoder.encodeLongElement(descriptor, 33, crashTrackerCacheInterval);
        }
        boolean shouldEncodeGifBlackListedOEMs = compositeEncoder.shouldEncodeElementDefault(descriptor, 34);
        Map gifBlackListedOEMs = config.gifBlackListedOEMs;
        // The map is compared through equals against DefaultValues.EMPTY_MAP, not EmptySet.
        if (shouldEncodeGifBlackListedOEMs || !Intrinsics.areEqual(gifBlackListedOEMs, DefaultValues.EMPTY_MAP)) {
            compositeEncoder.encodeSerializableElement(descriptor, 34, serializers[34], gifBlackListedOEMs);
        }
        boolean shouldEncodeAccessibilityStatus = compositeEncoder.shouldEncodeElementDefault(descriptor, 35);
        String accessibilityStatus = config.accessibilityStatus;
        // accessibilityStatus is compared against "blocked".
        if (shouldEncodeAccessibilityStatus || !Intrinsics.areEqual(accessibilityStatus, "blocked")) {
            compositeEncoder.encodeStringElement(descriptor, 35, accessibilityStatus);
        }
        boolean shouldEncodeBlackListedDeviceAttributes = compositeEncoder.shouldEncodeElementDefault(descriptor, 36);
        Set blackListedDeviceAttributes = config.blackListedDeviceAttributes;
        if (shouldEncodeBlackListedDeviceAttributes || !Intrinsics.areEqual(blackListedDeviceAttributes, emptyCollections)) {
            compositeEncoder.encodeSerializableElement(descriptor, 36, serializers[36], blackListedDeviceAttributes);
        }
        boolean shouldEncodeDataCenter = compositeEncoder.shouldEncodeElementDefault(descriptor, 37);
        String dataCenter = config.dataCenter;
        // The default here is null. A non-null dataCenter is always written, and null only when
        // defaults are requested.
        if (shouldEncodeDataCenter || dataCenter != null) {
            // The nullable variant is needed because dataCenter may be null when defaults are
            // requested.
            compositeEncoder.encodeNullableSerializableElement(descriptor, 37, StringSerializer.INSTANCE, dataCenter);
        }
        boolean shouldEncodePortfolioUserAttributeCacheTime = compositeEncoder.shouldEncodeElementDefault(descriptor, 38);
        long portfolioUserAttributeCacheTime = config.portfolioUserAttributeCacheTime;
        if (shouldEncodePortfolioUserAttributeCacheTime || portfolioUserAttributeCacheTime != 43200L) {
            // Index 38 uses the same 43200 default as index 13.
            compositeEncoder.encodeLongElement(descriptor, 38, portfolioUserAttributeCacheTime);
        }
        boolean shouldEncodePortfolioBlacklistedUserAttribute = compositeEncoder.shouldEncodeElementDefault(descriptor, 39);
        Set portfolioBlacklistedUserAttribute = config.portfolioBlacklistedUserAttribute;
        if (shouldEncodePortfolioBlacklistedUserAttribute || !Intrinsics.areEqual(portfolioBlacklistedUserAttribute, emptyCollections)) {
            // Index 39 is the last element, so nothing else is written before the structure
            // closes.
            compositeEncoder.encodeSerializableElement(descriptor, 39, serializers[39], portfolioBlacklistedUserAttribute);
        }
        // Pairs with beginStructure. Elements skipped above leave nothing in the output.
        compositeEncoder.endStructure(descriptor);
    }
}
