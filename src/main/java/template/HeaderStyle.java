package template;

/**
 * The look of a rich push template's header row: the colour of the app name ("#RRGGBB" text, or null for the default).
 */
public final class HeaderStyle {
    public final String appNameColor;

    /**
     * Stored as given; no check is made that the text is a colour.
     */
    public HeaderStyle(String appNameColor) {
        this.appNameColor = appNameColor;
    }

    @Override
    public String toString() {
        return "HeaderStyle(appNameColor=" + appNameColor + ")";
    }
}
