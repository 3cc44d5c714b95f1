// The two callbacks of an authorization-token request: one gets the new token, the other is told the request failed.
package app.authorization

typealias AuthorizationRequest = (String) -> Unit

typealias AuthorizationListener = () -> Unit
