/*
 * Returns the shared InitConfigSerializer singleton, so every caller serialises InitConfig with
 * the same descriptor.
 */
package initialisation;

public final class InitConfigCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return InitConfigSerializer.INSTANCE;
    }
}
