package initialisation;

/**
 * Gives callers the InitConfig serializer, for example for log output.
 */
public final class InitConfigCompanion {
    public final C7.a_2 serializer() {
        return InitConfigSerializer.INSTANCE;
    }
}
