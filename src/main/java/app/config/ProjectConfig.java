package app.config;

import G7.Q_2;
import b7.j_2;
import strings.TaggedStringBuilder;

/**
 * Wraps the project identifier.
 */
public final class ProjectConfig {
    public static final ProjectConfigCompanion Companion = new ProjectConfigCompanion();
    public final String projectId;

    // Used by the serializer; seen holds one bit per decoded field.
    public ProjectConfig(int seen, String projectId) {
        // Bit 1 marks that projectId was decoded.
        if (1 != (seen & 1)) {
            Q_2.g(seen, 1, ProjectConfigSerializer.INSTANCE.c());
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
        return j_2.a(this.projectId, ((ProjectConfig) obj).projectId);
    }

    public final int hashCode() {
        // Throws NullPointerException if projectId is null.
        return this.projectId.hashCode();
    }

    public final String toString() {
        return TaggedStringBuilder.appendValueAndClose(new StringBuilder("ProjectConfig(projectId="), this.projectId, ')');
    }
}
