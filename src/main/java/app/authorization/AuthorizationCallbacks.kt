package app.authorization

/**
 * The two callbacks of an authorization-token request: one gets the new token, the other is told the request failed.
 */
typealias AuthorizationRequest = (String) -> Unit

/**
 * Takes nothing, since a failed request has no token to pass.
 */
typealias AuthorizationListener = () -> Unit
