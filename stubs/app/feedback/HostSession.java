// Stand-in for the push client's per-host fallback list (Fallback): the urls to try for a host, and the results reported back, as MessageBase.resolveServerAddress uses it.
package app.feedback;

import java.util.ArrayList;
import java.util.List;

public final class HostSession {
    public final String host;
    /** One line per reported attempt: host, result code, time, size. */
    public final List<String> results = new ArrayList<String>();

    public HostSession(String host) {
        this.host = host;
    }

    /** The stand-in knows no other address than the url itself. */
    public ArrayList getUrls(String url) {
        ArrayList urls = new ArrayList();
        urls.add(url);
        return urls;
    }

    public synchronized void reportResult(String host, int result, long time, long size, Exception error) {
        results.add(host + " " + result + " " + time + " " + size + (error == null ? "" : " " + error));
    }
}
