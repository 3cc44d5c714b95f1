/*
 * Supplies the token handler's log texts on demand, picked by the kind given at construction.
 */
package push;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the token handler.
 */
public final class TokenLogMessage implements Function0<String> {
    private final TokenHandler handler;
    private final int kind;

    public TokenLogMessage(TokenHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        switch (kind) {
            case 0:
                return "PushBase_9.2.2_TokenHandler processToken() : ";
            case 1:
                return "PushBase_9.2.2_TokenHandler processToken() : Token is the stored one, nothing to do.";
            // Kind 2, logged after a changed token is stored, lands here, as does any kind other
            // than 0 and 1.
            default:
                return "PushBase_9.2.2_TokenHandler processToken() : Token saved, will register the device.";
        }
    }
}
