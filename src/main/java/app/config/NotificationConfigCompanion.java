package app.config;

import C7.a_2;

public final class NotificationConfigCompanion {
    public final a_2 serializer() {
        return NotificationConfigSerializer.INSTANCE;
    }
}
