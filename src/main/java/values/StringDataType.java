/*
 * Holds a non-null string together with a case-sensitivity flag. getNormalizedValue passes both
 * fields to z and returns its result. Equality, hashing and toString all use both fields.
 */
package values;

import kotlin.jvm.internal.Intrinsics;

public final class StringDataType {
    public final String value;
    public final boolean isCaseSensitive;

    public StringDataType(String value, boolean isCaseSensitive) {
        // A null value throws here, which lets hashCode call value.hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
        this.isCaseSensitive = isCaseSensitive;
    }

    public final String getNormalizedValue() {
        return com.bumptech.glide.b_2.z(this.value, this.isCaseSensitive);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringDataType)) {
            return false;
        }
        StringDataType that = (StringDataType) obj;
        // The raw values are compared exactly, whatever the flag, so "A" and "a" are unequal even
        // when isCaseSensitive is false.
        if (!Intrinsics.areEqual(this.value, that.value)) {
            return false;
        }
        if (this.isCaseSensitive != that.isCaseSensitive) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are Boolean.hashCode's values for true and false. For example, value "a"
        // (hash 97) with true gives 97*31+1231 = 4238.
        return (this.value.hashCode() * 31) + (this.isCaseSensitive ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("StringDataType(value=");
        sb2.append(this.value);
        sb2.append(", isCaseSensitive=");
        sb2.append(this.isCaseSensitive);
        sb2.append(')');
        return sb2.toString();
    }
}
