// Stand-in for AppCompatDelegateImpl (R8-renamed g.x_2): a delegate with its context.
package g;

import android.content.Context;

public class x_2 extends l_2 {
    public Context q_2;
}
