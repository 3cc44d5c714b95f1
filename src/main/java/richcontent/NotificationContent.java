package richcontent;

/**
 * The text a notification shows, ready for the builder: title, message and summary, plain or styled (rich and HTML campaigns).
 */
public final class NotificationContent {
    public final CharSequence title;
    public final CharSequence message;
    public final CharSequence summary;

    /**
     * CharSequence, so styled text such as a Spanned keeps its spans; toString flattens it to
     * plain text.
     */
    public NotificationContent(CharSequence title, CharSequence message, CharSequence summary) {
        this.title = title;
        this.message = message;
        this.summary = summary;
    }

    @Override
    public String toString() {
        return "NotificationContent(title=" + title + ", message=" + message + ", summary=" + summary + ')';
    }
}
