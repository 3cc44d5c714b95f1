package notification;

/**
 * Builds big-picture notifications.
 */
public final class BigPictureNotificationBuilder {
}
