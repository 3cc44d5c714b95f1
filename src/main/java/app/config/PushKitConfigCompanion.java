package app.config;

import C7.a_2;

public final class PushKitConfigCompanion {
    public final a_2 serializer() {
        return PushKitConfigSerializer.INSTANCE;
    }
}
