package rest;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A REST call that failed: the HTTP status (or a negative SDK code: -100 transport failure,
 * -1/-2 key or encryption failure, -99 no response), the body text and the response headers.
 */
public final class ErrorResponse extends Response {
    public final int errorCode;
    public final String body;
    public final Map<String, ? extends Object> headers;

    public ErrorResponse(int errorCode, String body, Map<String, ? extends Object> headers) {
        this.errorCode = errorCode;
        this.body = body;
        // A null header map becomes an empty one, so headers is never null. toString leaves the
        // headers out.
        this.headers = headers == null ? Collections.<String, Object>emptyMap() : headers;
    }

    @Override
    public String toString() {
        return "ErrorResponse(errorCode=" + errorCode + ", body=" + body + ')';
    }
}
