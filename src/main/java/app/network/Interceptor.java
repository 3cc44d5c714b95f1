package app.network;


import java.security.InvalidKeyException;

/**
 * Each interceptor gets the chain and returns the result of the call.
 */
public interface Interceptor {
    /**
     * Do the needful as per interceptor specification and proceed the [HostSession] to the next in the chain
     * @return terminal object processed by the chain
     */
    BaseDao intercept(HostSession chain) throws InvalidKeyException;
}
