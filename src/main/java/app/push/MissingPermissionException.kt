package app.push

/**
 * Raised in debug builds when the app lacks the notification permission.
 */
class MissingPermissionException(message: String) : Exception(message)
