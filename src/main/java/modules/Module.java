// The SDK modules that hand trigger campaigns to the trigger evaluator; each has its own evaluation state.
package modules;

public enum Module {
    IN_APP
}
