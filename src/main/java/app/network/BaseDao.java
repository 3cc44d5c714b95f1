package app.network;

import rest.Response;

/**
 * What an interceptor returns: the response that comes back out of the rest of the chain.
 */
public final class BaseDao {
    public final Response response;

    public BaseDao(Response response) {
        // The response is kept as given; an error response is carried here as well.
        this.response = response;
    }
}
