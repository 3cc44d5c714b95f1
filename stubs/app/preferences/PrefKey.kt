// Stand-in for AndroidX DataStore's Preferences.Key: a named key for values of one type.
package app.preferences

class PrefKey<T>(@JvmField val name: String) {

    override fun equals(other: Any?): Boolean = other is PrefKey<*> && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name
}
