/*
 * Holds one crash record as an immutable value: an integer id, the stack trace text, a time value
 * and a crash identifier. Equality compares all four fields, the hash code mixes all four, and
 * toString prints them in the form CrashData(id=…, trace=…, time=…, crashId=…).
 */
package app.crash;

import util.HashCombiner;
import kotlin.jvm.internal.Intrinsics;
import util.HashCombiner;

public final class CrashData {
    public final int id;
    public final String trace;
    public final long time;
    public final String crashId;

    /**
     * The parameter order is id, time, trace, crashId, so time comes before trace, unlike the
     * field order; swapping the two String arguments with each other would compile silently.
     */
    public CrashData(int id, long time, String trace, String crashId) {
        this.id = id;
        this.trace = trace;
        this.time = time;
        this.crashId = crashId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CrashData)) {
            return false;
        }
        CrashData data = (CrashData)obj;
        if (this.id != data.id) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so records with a null trace can still
        // match.
        if (!Intrinsics.areEqual(this.trace, data.trace)) {
            return false;
        }
        if (this.time != data.time) {
            return false;
        }
        String s = this.crashId;
        String s1 = data.crashId;
        return Intrinsics.areEqual(s, s1);
    }

    public final int hashCode() {
        // Each step multiplies by 31 (0x1F) before the next field is added, so the fields are
        // weighted by position and swapping two values changes the hash.
        int v = HashCombiner.combine(this.id * 0x1F, 0x1F, this.trace);
        long v1 = this.time;
        // The long time is folded to an int by XOR of its high and low 32 bits; for example, time
        // 0x100000002 gives 1 ^ 2 = 3.
        return this.crashId.hashCode() + (v + ((int)(v1 ^ v1 >>> 0x20))) * 0x1F;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CrashData(id=");
        builder.append(this.id);
        builder.append(", trace=");
        builder.append(this.trace);
        builder.append(", time=");
        builder.append(this.time);
        builder.append(", crashId=");
        return HashCombiner.build(builder, this.crashId, ')');
    }
}
