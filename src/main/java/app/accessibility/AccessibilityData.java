package app.accessibility;

/**
 * The text read out by accessibility services for an image or a view of a campaign; null when none was sent.
 */
public final class AccessibilityData {
    public final String text;

    public AccessibilityData(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // With no text sent, this prints "text=null".
        return "AccessibilityData(text=" + text + ")";
    }
}
