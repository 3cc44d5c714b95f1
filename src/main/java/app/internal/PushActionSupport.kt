package app.internal

import app.core.LocalDataRepository
import app.entities.DataPoint
import app.repository.LocalStorage
import app.tracking.IdentifierTrackingPreference
import model.TrackedEvent
import org.json.JSONObject
import storage.PreferenceStorage

/**
 * What PushActionHandler's logout, opt-out and ad-id jobs read from the core objects, written on top of their own members.
 *
 * Whether the user opted out of data tracking.
 */
class DataTrackingPreference(@JvmField val isOptedOut: Boolean)

/** The instance's local storage. */
val LocalDataRepository.localRepository: LocalStorage get() = repository

/** Deletes the instance's local data (events, attributes, batches, campaigns). */
fun LocalDataRepository.clearData() = clearDatabase()

/** Stores one tracked event. */
fun LocalDataRepository.addEvent(event: DataPoint) {
    // Stores one data point per call, directly in the storage.
    repository.addDataPoint(event)
}

/** Which device identifiers may be tracked; the ad id one decides the ad-id sync. */
fun LocalStorage.getAdIdTrackingState(): IdentifierTrackingPreference = getDeviceIdentifierPreference()

/** The advertising id last set as the MOE_GAID attribute; empty when none was. */
fun LocalStorage.getGaid(): String = dataAccessor.preferences.getString("PREF_KEY_MOE_GAID", "") ?: ""

/**
 * The same dataAccessor whose preferences hold the device attribute keys and PREF_KEY_MOE_GAID.
 */
val LocalStorage.preferenceStorage: PreferenceStorage get() = dataAccessor

/**
 * Each call builds a new wrapper from the current device preferences, so a later opt-out shows up
 * on the next call.
 */
fun LocalStorage.getDataTrackingPreference(): DataTrackingPreference =
    DataTrackingPreference(getDevicePreferences().isDataTrackingOptedOut)

/** The device attribute tracker of the instance. */
val CoreInstance.attributeHandler: DeviceAttributeHandler get() = DeviceAttributeHandler(instance)

/** The data sync of the instance. */
val CoreInstance.syncHandler: DataSyncHandler get() = DataSyncHandler(instance)

/** When the event was created (its EVENT_G_TIME), in epoch millis. */
val TrackedEvent.time: Long
    get() = JSONObject(dataPoint).optString("EVENT_G_TIME").toLongOrNull() ?: System.currentTimeMillis()
