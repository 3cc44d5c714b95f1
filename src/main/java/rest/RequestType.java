// HTTP method of a REST request; toString() gives the method name sent on the wire.
package rest;

public enum RequestType {
    GET,
    POST,
    PUT,
    DELETE
}
