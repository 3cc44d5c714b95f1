/*
 * Describes a module by name, version and whether it is nested, with equality and hashing over all
 * three fields. The first constructor is for direct use and rejects a null version; the second is
 * used during deserialization and fails when any of the three fields was not read. Name may be
 * null in both.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;

import util.HashCombiner;

public final class ModuleInfo {

    public static final Device Companion = new Device();

    public ModuleInfo(String name, String version, boolean isNestedModule) {
        Intrinsics.checkNotNullParameter(version, "version");
        this.name = name;
        this.version = version;
        this.isNestedModule = isNestedModule;
    }

    // Deserialization constructor: all three fields must be marked as present in seenFields.
    public ModuleInfo(String name, String version, int seenFields, boolean isNestedModule) {
        // seenFields has one bit per field and 7 (binary 111) means all three were read; for
        // seenFields 5 one bit is clear, 5 & 7 = 5 is not 7, so the missing-field exception is
        // raised with the expected mask 7.
        if (7 != (seenFields & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 7, ModuleInfoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        this.version = version;
        this.isNestedModule = isNestedModule;
    }

    public final String name;
    public final String version;
    public final boolean isNestedModule;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModuleInfo)) {
            return false;
        }
        ModuleInfo other = (ModuleInfo) obj;
        // areEqual treats two nulls as equal, so two modules without a name can still match.
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(version, other.version)) {
            return false;
        }
        if (isNestedModule != other.isNestedModule) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null name counts as 0; the boolean adds 1231 for true or 1237 for false, the values
        // Boolean.hashCode uses, so equal objects get equal hashes.
        return HashCombiner.addHash((name == null ? 0 : name.hashCode()) * 31, 31, version) + (isNestedModule ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ModuleInfo(name=");
        sb.append(name);
        sb.append(", version=");
        sb.append(version);
        sb.append(", isNestedModule=");
        return HashCombiner.finishWithFlag(sb, isNestedModule, ')');
    }
}
