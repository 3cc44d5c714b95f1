package rest;

/**
 * Result of a REST call: either a SuccessResponse or an ErrorResponse.
 */
public abstract class Response {
}
