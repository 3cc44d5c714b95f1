package modules;

/**
 * The SDK modules that hand trigger campaigns to the trigger evaluator; each has its own evaluation state.
 */
public enum Module {
    /**
     * Key of ModuleCacheManager's map; each constant gets its own cached value.
     */
    IN_APP
}
