package app.config;

import C7.a_2;

public final class ProjectConfigCompanion {
    public final a_2 serializer() {
        return ProjectConfigSerializer.INSTANCE;
    }
}
