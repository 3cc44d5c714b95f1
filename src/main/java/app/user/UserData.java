package app.user;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Container to hold users data as key-value pairs
 */
public final class UserData {

    /**
     * Insertion order is kept, so toString and iteration list attributes in the order they were
     * first put; replacing a key does not move it.
     */
    public final LinkedHashMap attributes;

    public UserData() {
        attributes = new LinkedHashMap<>();
        Map defaultValues = MapsKt.emptyMap();
        // The defaults map is empty, so a new instance always starts with no attributes.
        attributes.putAll(defaultValues);
    }

    /**
     * Stores the value with the provided key.
     * It updates the attribute if it already contains an attribute with the key.
     */
    public final void put(Object value, String key) {
        // A null value is rejected here, so a stored value is never null and a null from get
        // always means the key is absent.
        Intrinsics.checkNotNullParameter(value, "value");
        attributes.put(key,value);
    }

    /**
     * Return a Map from [UserData] if found, return null otherwise.
     */
    public final Map getMap(String key) {

        Object value = attributes.get(key);
        if (value == null) return null;

        // A present value of any other type fails loudly with ClassCastException rather than
        // returning null, so null strictly means "not stored".
        if (value instanceof Map) {
            return (Map)value;
        } else throw new ClassCastException(key.concat(" is not of type Map<String, Any>"));
    }

    /**
     * Return a uid from [UserData] if found, return null otherwise.
     */
    public final String getUid() {
        Object value = attributes.get("uid");
        if (value == null) return null;

        // Same rule as getMap: absent gives null, a non-String "uid" throws.
        if (value instanceof String) {
            return (String)value;
        } else throw new ClassCastException("uid".concat(" is not of type String"));
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof UserData)) return false;

        // Equality depends only on the attribute maps, which compare by entries, not by insertion
        // order.
        return Intrinsics.areEqual(attributes, ((UserData) other).attributes);
    }

    @Override
    public final int hashCode() {
        return attributes.hashCode();
    }

    @Override
    public final String toString() {
        return this.attributes.toString();
    }
}
