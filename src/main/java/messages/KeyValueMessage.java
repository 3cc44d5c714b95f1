/*
 * Builds log text on demand in the form "key [ value = data ]"; for example key "k", value "v" and
 * data 3 give "k [ v = 3 ]". Every kind produces the same text, and data goes through string
 * concatenation, so null prints as "null".
 */
package messages;

import kotlin.jvm.functions.Function0;

public final class KeyValueMessage implements Function0 {
    public final int kind;
    public final String key;
    public final String value;
    public final Object data;

    public KeyValueMessage(String key, String value, int mode, Object data) {
        this.kind = mode;
        this.key = key;
        this.value = value;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        return switch (this.kind) {
            case 0 -> this.key + " [ " + this.value + " = " + this.data + " ]";
            default -> this.key + " [ " + this.value + " = " + this.data + " ]";
        };
    }
}
