// Stand-in for AndroidX DataStore's Preferences and MutablePreferences: the values of one snapshot by key.
package app.preferences

class Prefs(@JvmField val map: MutableMap<PrefKey<*>, Any?> = LinkedHashMap()) {

    fun asMap(): Map<PrefKey<*>, Any?> = java.util.Collections.unmodifiableMap(LinkedHashMap(map))

    operator fun set(key: PrefKey<*>, value: Any?) {
        map[key] = value
    }

    fun remove(key: PrefKey<*>): Any? = map.remove(key)
}
