package app.config;

import C7.a_2;

public final class ScreenNameTrackingConfigCompanion {
    public final a_2 serializer() {
        return ScreenNameTrackingConfigSerializer.INSTANCE;
    }
}
