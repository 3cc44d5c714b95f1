package app.exceptions

/**
 * Raised when the host app is set up wrongly for a feature it uses (a missing small icon, a missing module).
 */
class IntegrationException(message: String) : Exception(message)
