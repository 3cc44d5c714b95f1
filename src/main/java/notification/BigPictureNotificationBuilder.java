// Builds big-picture notifications.
package notification;

public final class BigPictureNotificationBuilder {
}
