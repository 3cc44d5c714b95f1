/*
 * Holds one parsed configuration response as an immutable value of forty fields: string state
 * flags, numeric limits and intervals, string sets and one map of sets. The mask constructor is
 * the only way in: two bit masks say which fields were supplied, and each absent field gets a
 * fixed default. childSerializers lists, by the same field index, the element serializers of the
 * collection fields. equals, hashCode and toString all walk the fields in declaration order, so
 * the field list, the mask bits, the serializer array and these three methods must change
 * together.
 */
package config;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;

import kotlin.collections.EmptySet;

import kotlinx.serialization.KSerializer;

import initialisation.DefaultValues;

import kotlin.jvm.internal.Intrinsics;

import util.HashCombiner;

import java.util.Map;
import java.util.Set;

/**
 * Every field is final and set once in the constructor, so an instance never changes after it is
 * built and can be shared between threads without locking.
 */
public final class ConfigResponse {
    // State flags hold "allowed"/"blocked" strings; interval fields are longs,
    // counts are ints.

    public final String appState;
    /**
     * The seven state fields from appState to remoteLoggingState occupy mask0 bits 0 to 6 in this
     * order; their defaults mix "allowed" and "blocked", so check the constructor before assuming
     * either.
     */
    public final String inAppState;
    public final String geofenceState;
    public final String pelroTroState;
    public final String rttState;
    public final String periodicFlushState;
    public final String remoteLoggingState;

    /**
     * Defaults are 1800 for dataSyncRetryInterval and 60 for periodicFlushTime, from mask0 bits 7
     * and 8; the code attaches no unit to them.
     */
    public final long dataSyncRetryInterval;
    public final long periodicFlushTime;

    /**
     * eventBatchCount is one of only two int fields, the other being reportAddMaxRetryCount, so
     * hashCode adds it directly instead of folding 64 bits.
     */
    public final int eventBatchCount;
    public final long pelroTroSyncDelay;
    /**
     * Every Set field defaults to Kotlin's shared EmptySet when its bit is clear, so an unsupplied
     * set is empty rather than null.
     */
    public final Set<String> blackListedEvents;
    public final Set<String> flushEvents;
    public final long userAttributeCacheTime;
    public final Set<String> blockUniqueIdRegex;
    public final long rttSyncTime;
    public final long sessionInActiveDuration;
    public final Set<String> sourceIdentifiers;
    /**
     * logLevel is the only state-like string whose default is neither "allowed" nor "blocked"; it
     * falls back to "no_log".
     */
    public final String logLevel;

    public final Set<String> blackListedUserAttributes;
    public final String cardState;
    public final String inAppsStatsLoggingState;
    public final Set<String> whitelistedOEMs;
    public final Set<String> whitelistedEvents;
    public final long backgroundModeDataSyncInterval;
    public final String gzipState;
    public final long syncInterval;
    public final int reportAddMaxRetryCount;
    public final String isInstantAppCloseSyncEnabled;
    public final long delayedAppCloseSyncInterval;
    public final Set<String> userIdentifiers;
    public final String conditionEvaluatorKmmState;

    public final String crashTrackerStatus;
    public final long crashTrackerCacheInterval;
    /**
     * The only map field; its values are string sets, and when absent it takes the map held by
     * DefaultValues rather than an empty map.
     */
    public final Map<String, Set<String>> gifBlackListedOEMs;
    public final String accessibilityStatus;
    public final Set<String> blackListedDeviceAttributes;
    /**
     * dataCenter is the one field whose default is null, so equals and hashCode handle it
     * null-safely.
     */
    public final String dataCenter;
    public final long portfolioUserAttributeCacheTime;
    public final Set<String> portfolioBlacklistedUserAttribute;


    // Serializers of the collection fields, by field index; other entries are null.
    public static final KSerializer[] childSerializers = new KSerializer[]{
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            new LinkedHashSetSerializer(StringSerializer.INSTANCE),
            new LinkedHashSetSerializer(StringSerializer.INSTANCE),
            null,
            new LinkedHashSetSerializer(StringSerializer.INSTANCE),
            null,
            null,
            new LinkedHashSetSerializer(StringSerializer.INSTANCE),
            null,
            new LinkedHashSetSerializer(StringSerializer.INSTANCE),
            null,
            null,
            new LinkedHashSetSerializer(StringSerializer.INSTANCE),
            new LinkedHashSetSerializer(StringSerializer.INSTANCE),
            null,
            null,
            null,
            null,
            null,
            null,
            new LinkedHashSetSerializer(StringSerializer.INSTANCE),
            null,
            null,
            null,
            new LinkedHashMapSerializer(StringSerializer.INSTANCE, new LinkedHashSetSerializer(StringSerializer.INSTANCE)),
            null,
            new LinkedHashSetSerializer(StringSerializer.INSTANCE),
            null,
            null,
            new LinkedHashSetSerializer(StringSerializer.INSTANCE)
    };
    /**
     * One instance is created when the class is initialised and shared by every caller.
     */
    public static final ConfigResponseCompanion Companion = new ConfigResponseCompanion();

    // Each bit of mask0/mask1 marks a present field; absent fields take their defaults.
    public ConfigResponse(int mask0, int mask1, String appState, String inAppState, String geofenceState, String pelroTroState, String rttState, String periodicFlushState, String remoteLoggingState, long dataSyncRetryInterval, long periodicFlushTime, int eventBatchCount, long pelroTroSyncDelay, Set blackListedEvents, Set flushEvents, long userAttributeCacheTime, Set blockUniqueIdRegex, long rttSyncTime, long sessionInActiveDuration, Set sourceIdentifiers, String logLevel, Set blackListedUserAttributes, String cardState, String inAppsStatsLoggingState, Set whitelistedOEMs, Set whitelistedEvents, long backgroundModeDataSyncInterval, String gzipState, long syncInterval, int reportAddMaxRetryCount, String isInstantAppCloseSyncEnabled, long delayedAppCloseSyncInterval, Set userIdentifiers, String conditionEvaluatorKmmState, String crashTrackerStatus, long crashTrackerCacheInterval, Map gifBlackListedOEMs, String accessibilityStatus, Set blackListedDeviceAttributes, String dataCenter, long portfolioUserAttributeCacheTime, Set portfolioBlacklistedUserAttribute) {

        // Bit n of mask0 stands for field n in declaration order. For example, mask0 = 5 (binary
        // 101) keeps the appState and geofenceState arguments, while inAppState falls back to
        // "allowed" and the inAppState argument is ignored.
        if ((mask0 & 1) == 0) {
            this.appState = "allowed";
        } else {
            this.appState = appState;
        }
        if ((mask0 & 2) == 0) {
            this.inAppState = "allowed";
        } else {
            this.inAppState = inAppState;
        }
        if ((mask0 & 4) == 0) {
            this.geofenceState = "allowed";
        } else {
            this.geofenceState = geofenceState;
        }
        if ((mask0 & 8) == 0) {
            this.pelroTroState = "blocked";
        } else {
            this.pelroTroState = pelroTroState;
        }
        if ((mask0 & 16) == 0) {
            this.rttState = "blocked";
        } else {
            this.rttState = rttState;
        }
        if ((mask0 & 32) == 0) {
            this.periodicFlushState = "allowed";
        } else {
            this.periodicFlushState = periodicFlushState;
        }
        if ((mask0 & 64) == 0) {
            this.remoteLoggingState = "blocked";
        } else {
            this.remoteLoggingState = remoteLoggingState;
        }
        // With bit 128 (field 7) clear the argument is ignored, so callers may pass any
        // placeholder for fields they do not mark present.
        if ((mask0 & 128) == 0) {
            this.dataSyncRetryInterval = 1800;
        } else {
            this.dataSyncRetryInterval = dataSyncRetryInterval;
        }
        if ((mask0 & 256) == 0) {
            this.periodicFlushTime = 60;
        } else {
            this.periodicFlushTime = periodicFlushTime;
        }
        if ((mask0 & 512) == 0) {
            this.eventBatchCount = 30;
        } else {
            this.eventBatchCount = eventBatchCount;
        }
        if ((mask0 & 1024) == 0) {
            this.pelroTroSyncDelay = 10800;
        } else {
            this.pelroTroSyncDelay = pelroTroSyncDelay;
        }
        // The ternary form does the same thing as the if/else blocks: take the argument only when
        // its bit is set.
        this.blackListedEvents = (mask0 & 2048) == 0 ? EmptySet.INSTANCE : blackListedEvents;
        this.flushEvents = (mask0 & 4096) == 0 ? EmptySet.INSTANCE : flushEvents;
        if ((mask0 & 8192) == 0) {
            this.userAttributeCacheTime = 43200;
        } else {
            this.userAttributeCacheTime = userAttributeCacheTime;
        }
        this.blockUniqueIdRegex = (mask0 & 16384) == 0 ? EmptySet.INSTANCE : blockUniqueIdRegex;
        // rttSyncTime defaults to 10800, the same default as pelroTroSyncDelay;
        // sessionInActiveDuration below defaults to 1800, like dataSyncRetryInterval.
        this.rttSyncTime = (mask0 & 32768) == 0 ? 10800 : rttSyncTime;
        this.sessionInActiveDuration = (mask0 & 65536) == 0 ? 1800 : sessionInActiveDuration;
        this.sourceIdentifiers = (mask0 & 131072) == 0 ? EmptySet.INSTANCE : sourceIdentifiers;
        this.logLevel = (mask0 & 262144) == 0 ? "no_log" : logLevel;
        this.blackListedUserAttributes = (mask0 & 524288) == 0 ? EmptySet.INSTANCE : blackListedUserAttributes;
        if ((mask0 & 1048576) == 0) {
            this.cardState = "blocked";
        } else {
            this.cardState = cardState;
        }
        if ((mask0 & 2097152) == 0) {
            this.inAppsStatsLoggingState = "allowed";
        } else {
            this.inAppsStatsLoggingState = inAppsStatsLoggingState;
        }
        this.whitelistedOEMs = (mask0 & 4194304) == 0 ? EmptySet.INSTANCE : whitelistedOEMs;
        this.whitelistedEvents = (mask0 & 8388608) == 0 ? EmptySet.INSTANCE : whitelistedEvents;
        if ((mask0 & 16777216) == 0) {
            this.backgroundModeDataSyncInterval = 43200;
        } else {
            this.backgroundModeDataSyncInterval = backgroundModeDataSyncInterval;
        }
        if ((mask0 & 33554432) == 0) {
            this.gzipState = "blocked";
        } else {
            this.gzipState = gzipState;
        }
        // syncInterval defaults to 604800 and reportAddMaxRetryCount to 1000, from bits 26 and 27.
        this.syncInterval = (mask0 & 67108864) == 0 ? 604800 : syncInterval;
        this.reportAddMaxRetryCount = (mask0 & 134217728) == 0 ? 1000 : reportAddMaxRetryCount;
        if ((mask0 & 268435456) == 0) {
            this.isInstantAppCloseSyncEnabled = "blocked";
        } else {
            this.isInstantAppCloseSyncEnabled = isInstantAppCloseSyncEnabled;
        }
        // The default here is 3, far smaller than the other interval defaults; the code gives no
        // unit for it.
        this.delayedAppCloseSyncInterval = (mask0 & 536870912) == 0 ? 3 : delayedAppCloseSyncInterval;
        this.userIdentifiers = (mask0 & 1073741824) == 0 ? EmptySet.INSTANCE : userIdentifiers;
        // Integer.MIN_VALUE has only bit 31, the sign bit, set, so it tests the last of mask0's 32
        // flags, field 31. A negative mask0 therefore means conditionEvaluatorKmmState was
        // supplied.
        if ((mask0 & Integer.MIN_VALUE) == 0) {
            this.conditionEvaluatorKmmState = "blocked";
        } else {
            this.conditionEvaluatorKmmState = conditionEvaluatorKmmState;
        }
        // mask0 is full at this point, so fields 32 to 39 move to mask1, bits 0 to 7;
        // crashTrackerStatus is field 32 and uses mask1 bit 1 (value 1).
        if ((mask1 & 1) == 0) {
            this.crashTrackerStatus = "allowed";
        } else {
            this.crashTrackerStatus = crashTrackerStatus;
        }
        // crashTrackerCacheInterval defaults to 5184000, the largest numeric default in the class.
        this.crashTrackerCacheInterval = (mask1 & 2) == 0 ? 5184000 : crashTrackerCacheInterval;
        // The DefaultValues map is assigned by reference, so every instance built without this
        // field shares that one map object.
        this.gifBlackListedOEMs = (mask1 & 4) == 0 ? DefaultValues.gifBlackListedOEMs : gifBlackListedOEMs;
        if ((mask1 & 8) == 0) {
            this.accessibilityStatus = "blocked";
        } else {
            this.accessibilityStatus = accessibilityStatus;
        }
        this.blackListedDeviceAttributes = (mask1 & 16) == 0 ? EmptySet.INSTANCE : blackListedDeviceAttributes;
        // Clearing mask1 bit 32 leaves dataCenter null; a set bit with a null argument gives the
        // same result.
        this.dataCenter = (mask1 & 32) == 0 ? null : dataCenter;
        if ((mask1 & 64) == 0) {
            this.portfolioUserAttributeCacheTime = 43200;
        } else {
            this.portfolioUserAttributeCacheTime = portfolioUserAttributeCacheTime;
        }
        // mask1 bit 128 is the highest flag read; any mask1 bits above it are ignored.
        this.portfolioBlacklistedUserAttribute = (mask1 & 128) == 0 ? EmptySet.INSTANCE : portfolioBlacklistedUserAttribute;
    }

    /**
     * Compares all forty fields in declaration order and returns false at the first mismatch.
     * Strings, sets and the map go through Intrinsics.areEqual, which is Kotlin's null-safe
     * equals, and primitives are compared with !=.
     */
    public boolean equals(Object obj) {
        // When obj is this same reference the comparisons are skipped and true is returned.
        if (this != obj) {
            if (!(obj instanceof ConfigResponse)) {
                return false;
            }
            ConfigResponse configResponse = (ConfigResponse) obj;
            if (!Intrinsics.areEqual(this.appState, configResponse.appState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.inAppState, configResponse.inAppState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.geofenceState, configResponse.geofenceState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.pelroTroState, configResponse.pelroTroState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rttState, configResponse.rttState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.periodicFlushState, configResponse.periodicFlushState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.remoteLoggingState, configResponse.remoteLoggingState)) {
                return false;
            }
            if (this.dataSyncRetryInterval != configResponse.dataSyncRetryInterval) {
                return false;
            }
            if (this.periodicFlushTime != configResponse.periodicFlushTime) {
                return false;
            }
            if (this.eventBatchCount != configResponse.eventBatchCount) {
                return false;
            }
            if (this.pelroTroSyncDelay != configResponse.pelroTroSyncDelay) {
                return false;
            }
            // Set equality is by contents, not insertion order, and Kotlin's EmptySet equals any
            // other empty set, so a defaulted field matches an explicitly supplied empty set.
            if (!Intrinsics.areEqual(this.blackListedEvents, configResponse.blackListedEvents)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.flushEvents, configResponse.flushEvents)) {
                return false;
            }
            if (this.userAttributeCacheTime != configResponse.userAttributeCacheTime) {
                return false;
            }
            if (!Intrinsics.areEqual(this.blockUniqueIdRegex, configResponse.blockUniqueIdRegex)) {
                return false;
            }
            if (this.rttSyncTime != configResponse.rttSyncTime) {
                return false;
            }
            if (this.sessionInActiveDuration != configResponse.sessionInActiveDuration) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sourceIdentifiers, configResponse.sourceIdentifiers)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.logLevel, configResponse.logLevel)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.blackListedUserAttributes, configResponse.blackListedUserAttributes)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cardState, configResponse.cardState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.inAppsStatsLoggingState, configResponse.inAppsStatsLoggingState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.whitelistedOEMs, configResponse.whitelistedOEMs)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.whitelistedEvents, configResponse.whitelistedEvents)) {
                return false;
            }
            if (this.backgroundModeDataSyncInterval != configResponse.backgroundModeDataSyncInterval) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gzipState, configResponse.gzipState)) {
                return false;
            }
            if (this.syncInterval != configResponse.syncInterval) {
                return false;
            }
            if (this.reportAddMaxRetryCount != configResponse.reportAddMaxRetryCount) {
                return false;
            }
            if (!Intrinsics.areEqual(this.isInstantAppCloseSyncEnabled, configResponse.isInstantAppCloseSyncEnabled)) {
                return false;
            }
            if (this.delayedAppCloseSyncInterval != configResponse.delayedAppCloseSyncInterval) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userIdentifiers, configResponse.userIdentifiers)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.conditionEvaluatorKmmState, configResponse.conditionEvaluatorKmmState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.crashTrackerStatus, configResponse.crashTrackerStatus)) {
                return false;
            }
            if (this.crashTrackerCacheInterval != configResponse.crashTrackerCacheInterval) {
                return false;
            }
            // Map equality compares keys and, through Set.equals, the contents of each value set.
            if (!Intrinsics.areEqual(this.gifBlackListedOEMs, configResponse.gifBlackListedOEMs)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.accessibilityStatus, configResponse.accessibilityStatus)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.blackListedDeviceAttributes, configResponse.blackListedDeviceAttributes)) {
                return false;
            }
            // areEqual treats two nulls as equal, so two responses that both lack dataCenter still
            // compare equal here.
            if (!Intrinsics.areEqual(this.dataCenter, configResponse.dataCenter)) {
                return false;
            }
            if (this.portfolioUserAttributeCacheTime != configResponse.portfolioUserAttributeCacheTime) {
                return false;
            }
            if (!Intrinsics.areEqual(this.portfolioBlacklistedUserAttribute, configResponse.portfolioBlacklistedUserAttribute)) {
                return false;
            }
        }
        // Reached either for the same reference or after every field comparison matched.
        return true;
    }

    /**
     * Builds the usual 31-multiplier polynomial over the same fields equals compares and in the
     * same order, so equal objects give equal hashes. String fields are folded through
     * HashCombiner.combine with 31 as the multiplier; sets, the map and ints are added directly.
     */
    public int hashCode() {
        // The seven state strings are folded first, starting from appState's hash times 31.
        // appState's hashCode is called directly, with no null check.
        int result = HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(this.appState.hashCode() * 31, 31, this.inAppState), 31, this.geofenceState), 31, this.pelroTroState), 31, this.rttState), 31, this.periodicFlushState), 31, this.remoteLoggingState);

        // The long fields are copied into locals so each fold below can use a value twice, in v ^
        // (v >>> 32).
        long dataSyncRetryInterval = this.dataSyncRetryInterval;
        long periodicFlushTime = this.periodicFlushTime;
        long pelroTroSyncDelay = this.pelroTroSyncDelay;

        long userAttributeCacheTime = this.userAttributeCacheTime;

        long rttSyncTime = this.rttSyncTime;
        long sessionInActiveDuration = this.sessionInActiveDuration;

        long backgroundModeDataSyncInterval = this.backgroundModeDataSyncInterval;

        long syncInterval = this.syncInterval;

        long delayedAppCloseSyncInterval = this.delayedAppCloseSyncInterval;

        long crashTrackerCacheInterval = this.crashTrackerCacheInterval;

        long portfolioUserAttributeCacheTime = this.portfolioUserAttributeCacheTime;

        // Each long is reduced to an int as (int)(v ^ (v >>> 32)), the same formula as
        // Long.hashCode. For 1800 the upper 32 bits are zero, so it adds 1800 unchanged. Int
        // arithmetic may overflow and wrap, which is acceptable for a hash.
        result = (((result + (int) (dataSyncRetryInterval ^ (dataSyncRetryInterval >>> 32))) * 31 + (int) (periodicFlushTime ^ (periodicFlushTime >>> 32))) * 31 + this.eventBatchCount) * 31;
        // pelroTroSyncDelay is folded before blackListedEvents, matching declaration order;
        // swapping the order would change every hash value, though equal objects would still hash
        // alike.
        result = (this.blackListedEvents.hashCode() + (result + (int) (pelroTroSyncDelay ^ (pelroTroSyncDelay >>> 32))) * 31) * 31;
        result = (this.flushEvents.hashCode() + result) * 31;
        result = (this.blockUniqueIdRegex.hashCode() + (result + (int) (userAttributeCacheTime ^ (userAttributeCacheTime >>> 32))) * 31) * 31;
        // rttSyncTime and sessionInActiveDuration are folded before sourceIdentifiers, then
        // logLevel goes through HashCombiner like the other strings.
        result = HashCombiner.combine((this.sourceIdentifiers.hashCode() + ((result + (int) (rttSyncTime ^ (rttSyncTime >>> 32))) * 31 + (int) (sessionInActiveDuration ^ (sessionInActiveDuration >>> 32))) * 31) * 31, 31, this.logLevel);
        result = HashCombiner.combine(HashCombiner.combine((this.blackListedUserAttributes.hashCode() + result) * 31, 31, this.cardState), 31, this.inAppsStatsLoggingState);
        result = (this.whitelistedOEMs.hashCode() + result) * 31;
        result = (this.whitelistedEvents.hashCode() + result) * 31;
        result = HashCombiner.combine((result + (int) (backgroundModeDataSyncInterval ^ (backgroundModeDataSyncInterval >>> 32))) * 31, 31, this.gzipState);
        // syncInterval, then reportAddMaxRetryCount as a plain int, then the
        // isInstantAppCloseSyncEnabled string, keeping field order.
        result = HashCombiner.combine(((result + (int) (syncInterval ^ (syncInterval >>> 32))) * 31 + this.reportAddMaxRetryCount) * 31, 31, this.isInstantAppCloseSyncEnabled);
        result = HashCombiner.combine(HashCombiner.combine((this.userIdentifiers.hashCode() + (result + (int) (delayedAppCloseSyncInterval ^ (delayedAppCloseSyncInterval >>> 32))) * 31) * 31, 31, this.conditionEvaluatorKmmState), 31, this.crashTrackerStatus);
        // The map's hash comes from its entries, so two maps with the same contents contribute the
        // same value.
        result = HashCombiner.combine((this.gifBlackListedOEMs.hashCode() + (result + (int) (crashTrackerCacheInterval ^ (crashTrackerCacheInterval >>> 32))) * 31) * 31, 31, this.accessibilityStatus);
        result = (this.blackListedDeviceAttributes.hashCode() + result) * 31;
        // A null dataCenter contributes 0 instead of calling hashCode on null, consistent with the
        // null-safe comparison in equals.
        result = (result + (this.dataCenter == null ? 0 : this.dataCenter.hashCode())) * 31;

        // The last two fields are folded without a trailing multiply, so the final step adds the
        // set hash directly.
        return this.portfolioBlacklistedUserAttribute.hashCode() + (result + (int) (portfolioUserAttributeCacheTime ^ (portfolioUserAttributeCacheTime >>> 32))) * 31;
    }

    /**
     * Lists every field as name=value in declaration order, wrapped in ConfigResponse(...). Sets
     * and the map print through their own toString, and a null dataCenter prints as the text null.
     */
    public String toString() {
        return "ConfigResponse(appState=" + this.appState + ", inAppState=" + this.inAppState + ", geofenceState=" + this.geofenceState + ", pelroTroState=" + this.pelroTroState + ", rttState=" + this.rttState + ", periodicFlushState=" + this.periodicFlushState + ", remoteLoggingState=" + this.remoteLoggingState + ", dataSyncRetryInterval=" + this.dataSyncRetryInterval + ", periodicFlushTime=" + this.periodicFlushTime + ", eventBatchCount=" + this.eventBatchCount + ", pelroTroSyncDelay=" + this.pelroTroSyncDelay + ", blackListedEvents=" + this.blackListedEvents + ", flushEvents=" + this.flushEvents + ", userAttributeCacheTime=" + this.userAttributeCacheTime + ", blockUniqueIdRegex=" + this.blockUniqueIdRegex + ", rttSyncTime=" + this.rttSyncTime + ", sessionInActiveDuration=" + this.sessionInActiveDuration + ", sourceIdentifiers=" + this.sourceIdentifiers + ", logLevel=" + this.logLevel + ", blackListedUserAttributes=" + this.blackListedUserAttributes + ", cardState=" + this.cardState + ", inAppsStatsLoggingState=" + this.inAppsStatsLoggingState + ", whitelistedOEMs=" + this.whitelistedOEMs + ", whitelistedEvents=" + this.whitelistedEvents + ", backgroundModeDataSyncInterval=" + this.backgroundModeDataSyncInterval + ", gzipState=" + this.gzipState + ", syncInterval=" + this.syncInterval + ", reportAddMaxRetryCount=" + this.reportAddMaxRetryCount + ", isInstantAppCloseSyncEnabled=" + this.isInstantAppCloseSyncEnabled + ", delayedAppCloseSyncInterval=" + this.delayedAppCloseSyncInterval + ", userIdentifiers=" + this.userIdentifiers + ", conditionEvaluatorKmmState=" + this.conditionEvaluatorKmmState + ", crashTrackerStatus=" + this.crashTrackerStatus + ", crashTrackerCacheInterval=" + this.crashTrackerCacheInterval + ", gifBlackListedOEMs=" + this.gifBlackListedOEMs + ", accessibilityStatus=" + this.accessibilityStatus + ", blackListedDeviceAttributes=" + this.blackListedDeviceAttributes + ", dataCenter=" + this.dataCenter + ", portfolioUserAttributeCacheTime=" + this.portfolioUserAttributeCacheTime + ", portfolioBlacklistedUserAttribute=" + this.portfolioBlacklistedUserAttribute + ")";
    }
}
