/*
 * Builds one of four log texts only when it is invoked, as a Function0 given to a logger. The kind
 * picks the text, and the store's tag prefixes it.
 */
package app.repository;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the local storage's clean-up steps (expired data, user data), chosen by kind.
 */
public final class ClearDataLogMessage implements Function0 {
    public final int kind;
    public final LocalStorage store;

    public ClearDataLogMessage(LocalStorage store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return this.store.tag + " deleteExpiredData() : ";
            case 1:
                return this.store.tag + " deleteExpiredData() : Deleting expired data";
            case 2:
                return this.store.tag + " clearUserData() : Clearing user data";
            // Every kind other than 0, 1 or 2 ends up here, negative ones included; for example,
            // kind 3 and kind 7 both give the bare clearUserData() prefix.
            default:
                return this.store.tag + " clearUserData() : ";
        }
    }
}
