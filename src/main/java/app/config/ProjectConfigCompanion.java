/*
 * Returns the single shared ProjectConfig serializer instance.
 */
package app.config;

import kotlinx.serialization.KSerializer;

public final class ProjectConfigCompanion {
    public final KSerializer serializer() {
        return ProjectConfigSerializer.INSTANCE;
    }
}
