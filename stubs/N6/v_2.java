// Stand-in for kotlin.Unit under its R8 name (N6.v_2): a is the Unit instance.
package N6;

import kotlin.Unit;

public final class v_2 {
    public static final Unit a = Unit.INSTANCE;

    private v_2() {
    }
}
