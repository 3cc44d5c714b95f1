/*
 * Wraps a single project id string, with serializer support that requires the id to be present.
 * Equality, hashing and the text form all follow the id alone.
 */
package app.config;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;
import util.HashCombiner;

public final class ProjectConfig {
    public static final ProjectConfigCompanion Companion = new ProjectConfigCompanion();
    public final String projectId;

    // Used by the serializer; seen holds one bit per decoded field.
    public ProjectConfig(int seen, String projectId) {
        // Only bit 1 exists. seen 0 means the id was never decoded, so the missing-field exception
        // is thrown instead of storing null.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ProjectConfigSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.projectId = projectId;
    }

    public ProjectConfig(String projectId) {
        this.projectId = projectId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProjectConfig)) {
            return false;
        }
        return Intrinsics.areEqual(this.projectId, ((ProjectConfig) obj).projectId);
    }

    public final int hashCode() {
        // Needs a non-null projectId; equals, by contrast, would treat two null ids as equal.
        return this.projectId.hashCode();
    }

    public final String toString() {
        return HashCombiner.appendValueAndClose(new StringBuilder("ProjectConfig(projectId="), this.projectId, ')');
    }
}
