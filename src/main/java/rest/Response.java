// Result of a REST call: either a SuccessResponse or an ErrorResponse.
package rest;

public abstract class Response {
}
