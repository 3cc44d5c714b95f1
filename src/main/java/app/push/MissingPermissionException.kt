// Raised in debug builds when the app lacks the notification permission.
package app.push

class MissingPermissionException(message: String) : Exception(message)
