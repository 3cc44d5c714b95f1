/*
 * Supplies log text for building an image notification, prefixed with the owner's tag. The kind
 * picks the message: the start, a failed image load, a blank URL, or one of the reasons an
 * animated image falls back to the static one.
 */
package richpush;

import builder.TagProvider;
import kotlin.jvm.functions.Function0;

/**
 * Log texts of the big-picture style step of a notification, chosen by kind.
 */
public final class StyleLogMessage implements Function0 {
    public final TagProvider owner;
    public final int kind;

    public StyleLogMessage(TagProvider owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The tag is read when the text is built, not when this object is created.
        String tag = this.owner.tag;
        switch (this.kind) {
            case 0:
                return tag + " buildImageNotification() : Will try to build an image notification";
            case 1:
                return tag + " buildImageNotification() : Could not load an image, the notification is shown without one";
            case 2:
                return tag + " buildImageNotification() : Image url is blank";
            case 3:
                return tag + " buildImageNotification() : Animated image url is blank, will try the static image";
            case 4:
                return tag + " buildImageNotification() : Animated images need API 34 or above, will try the static image";
            case 5:
                return tag + " buildImageNotification() : Animated images are not supported for this manufacturer and API level, will try the static image";
            case 6:
                return tag + " buildImageNotification() : Animated image file is not available, will try the static image";
            // Any kind outside 0 to 6 gives only the tag and the method name.
            default:
                return tag + " buildImageNotification() : ";
        }
    }
}
