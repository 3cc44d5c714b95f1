package rest;

/**
 * HTTP method of a REST request; toString() gives the method name sent on the wire.
 */
public enum RequestType {
    /**
     * toString() gives the constant name, which is the method sent on the wire.
     */
    GET,
    POST,
    PUT,
    DELETE
}
