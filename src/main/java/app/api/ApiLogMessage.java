/*
 * Returns a fixed log prefix naming one ApiManager operation, chosen by the kind given at
 * construction; kinds 0 to 3 each name one operation, and any other kind reuses the kind 3 text.
 */
package app.api;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the log prefix for a ApiManager call, chosen by kind.
 */
public final class ApiLogMessage implements Function0 {
    public final int kind;
    public final ApiManager manager;

    public ApiLogMessage(ApiManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ApiManager manager = this.manager;
        // Each branch calls getClass() on the manager only as a null check; a null manager throws
        // before any text is returned, and no manager state is read.
        switch (kind) {
            case 0:
                manager.getClass();
                return "Core_ApiManager reportAdd() : ";
            case 1:
                manager.getClass();
                return "Core_ApiManager sendLog() : ";
            case 2:
                manager.getClass();
                return "Core_ApiManager configApi() : ";
            case 3:
                manager.getClass();
                return "Core_ApiManager deviceAdd() : ";
            default:
                manager.getClass();
                return "Core_ApiManager deviceAdd() : ";
        }
    }
}
