package app.push.notify

import app.repository.LocalStorage
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The stored user unique id and user identities as PushHelper.ensureUserId reads them from the core storage.
 *
 * The unique id the host set (the cached attribute USER_ATTRIBUTE_UNIQUE_ID); null when none is set.
 */
internal fun LocalStorage.getUserUniqueId(): String? = getUserAttributeByName("USER_ATTRIBUTE_UNIQUE_ID")?.value

/** The identities stored under core_user_identifiers; null when none are stored or they cannot be read. */
internal fun LocalStorage.getUserIdentities(): Map<String, String>? {
    // Nothing stored gives null, not an empty map.
    val stored = storageHolder.preferences.getString("core_user_identifiers", null) ?: return null
    // Text that is not a JSON object of string to string also gives null, so callers cannot tell
    // unreadable identities from absent ones.
    return try {
        Json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), stored)
    } catch (t: Throwable) {
        null
    }
}

/**
 * The identity part of the init config. InitConfig has no such field yet, so every instance has
 * the default (no identifiers); a member of that name on InitConfig takes over from this one.
 */
internal val initialisation.InitConfig.identityConfig: app.config.IdentityConfig
    get() = app.config.IdentityConfig.DEFAULT
