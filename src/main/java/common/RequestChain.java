package common;

import rest.Request;
import rest.Response;

/**
 * What an interceptor hands to the next one: the request and, once the call has been made, its
 * response (null before that).
 */
public final class RequestChain {
    public final Request request;
    public final Response response;

    public RequestChain(Request request, Response response) {
        this.request = request;
        this.response = response;
    }

    /**
     * Starts a chain before the call is made, with no response yet.
     */
    public RequestChain(Request request) {
        this(request, null);
    }
}
