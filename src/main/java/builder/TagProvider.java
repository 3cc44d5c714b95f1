package builder;

/**
 * The log owner of a notification-building step; its kind chooses the tag its log texts start with.
 */
public final class TagProvider {
    public final int kind;
    public final String tag;

    public TagProvider(int kind) {
        this.kind = kind;
        // Only kind 4 gets the image tag. Every other kind gets the general builder tag.
        switch (kind) {
            case 4:
                // the big-picture (static or animated image) style of a notification
                this.tag = "PushBase_9.2.2_ImageNotificationBuilder";
                break;
            default:
                this.tag = "PushBase_9.2.2_NotificationBuilder";
                break;
        }
    }
}
