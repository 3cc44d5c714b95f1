// Stand-in for the push client's network helper (HTTP GET of a url, and the traffic record MessageBase.resolveServerAddress estimates against); it reaches no server.
package stats;

import android.content.Context;

import java.io.IOException;
import java.util.List;

public class ConnectionStats {
    /** The body of a GET of url; the stand-in has no server to ask and gives null. */
    public static String fetch(Context context, String url, List params) throws IOException {
        return null;
    }
}
