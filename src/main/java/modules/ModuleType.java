package modules;

/**
 * The optional modules an instance can report on; TaskRunner kind 8 reads the full list.
 */
public final class ModuleType {
    /**
     * Empty, so a reader of the full list gets no modules.
     */
    public static final ModuleType[] $VALUES = new ModuleType[0];

    private ModuleType() {
    }
}
