// Stand-in for a bundled library's context holder (ValueHolder type 16): the context it was built with and its kind.
package platform;

import android.content.Context;

public class ContextAdapter {
    public final Context context;
    public final int kind;

    public ContextAdapter(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
