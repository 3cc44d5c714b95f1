/*
 * Supplies one fixed logout-handler log text for Logger2 to call, chosen by the index given at
 * construction. Indexes 0 to 4 give the logout start, logout completion, handleLogout,
 * SDK-disabled and trackLogoutEvent texts. Any other index, such as the 5 that TaskRunner uses
 * when a logout listener throws, gives the notifyLogoutCompleteListener text.
 */
package app.internal;

import kotlin.jvm.functions.Function0;

public final class LogoutMessageSupplier implements Function0 {
    public final int index;
    public final PushActionHandler handler;

    public LogoutMessageSupplier(PushActionHandler pushActionHandler, int index) {
        this.index = index;
        this.handler = pushActionHandler;
    }

    @Override
    public final Object invoke() {
        int selected = this.index;
        PushActionHandler pushActionHandler = this.handler;
        switch (selected) {
            case 0:
                pushActionHandler.getClass();
                return "Core_LogoutHandler handleLogout() : Logout process started.";

            case 1:
                pushActionHandler.getClass();
                return "Core_LogoutHandler handleLogout() : Logout process completed.";

            case 2:
                pushActionHandler.getClass();
                return "Core_LogoutHandler handleLogout() : ";

            case 3:
                pushActionHandler.getClass();
                return "Core_LogoutHandler trackLogoutEvent() : SDK disabled.";

            case 4:
                pushActionHandler.getClass();
                return "Core_LogoutHandler trackLogoutEvent() : ";

            default:
                pushActionHandler.getClass();
                return "Core_LogoutHandler notifyLogoutCompleteListener() : ";
        }
    }

}
