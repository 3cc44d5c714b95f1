// Stand-in for androidx.collection's ArrayMap (R8-renamed r.e_2) as the data map of a received push message: string keys to string values.
package r;

import java.util.HashMap;

public class e_2 extends HashMap<String, String> {
}
