package app.trigger;

// The trigger-evaluator module's handler: the class the core loads by reflection (CancelAlarmTask kind 6) to learn that the module is integrated.
public final class DataSecurityConfig {
    /**
     * Reflection finds this class by its name, so renaming or moving it breaks the integration
     * check.
     */
    public DataSecurityConfig() {
    }
}
