package rest;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A REST call answered with 200 or 207: the body text and the response headers.
 */
public final class SuccessResponse extends Response {
    public final String body;
    public final Map<String, List<String>> headers;

    public SuccessResponse(String body, Map<String, List<String>> headers) {
        this.body = body;
        // A null header map becomes an empty one, so headers is never null; the one-argument
        // constructor relies on this.
        this.headers = headers == null ? Collections.<String, List<String>>emptyMap() : headers;
    }

    public SuccessResponse(String body) {
        this(body, null);
    }

    @Override
    public String toString() {
        // The headers stay out of this text.
        return "SuccessResponse(body=" + body + ')';
    }
}
