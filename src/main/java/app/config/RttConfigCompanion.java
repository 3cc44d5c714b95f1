package app.config;

import C7.a_2;

public final class RttConfigCompanion {
    public final a_2 serializer() {
        return RttConfigSerializer.INSTANCE;
    }
}
