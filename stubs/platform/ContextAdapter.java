// Stand-in for the context holder (with an R8 kind) that ValueHolder's Context constructor (type 16) builds; which library class it is the tree does not tell: nothing builds that ValueHolder or reads its value.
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
