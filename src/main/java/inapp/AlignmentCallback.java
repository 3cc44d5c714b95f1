/*
 * Builds log texts lazily for several callers. Kind 13 and the default cast owner to
 * ImageWidgetBuilder to read its tag, while 8 and 16 only print owner.
 */
package inapp;

import inapp.widgets.ImageWidgetBuilder;
import kotlin.jvm.functions.Function0;

/**
 * Lazy log texts of the widget builder: focus navigation (8), close-button icon (13) and video widget (14).
 */
public final class AlignmentCallback implements Function0<String> {
    public final Object owner;
    public final int kind;

    public AlignmentCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        // Any kind other than 8, 16 and 13 takes the video text, so its owner must be an
        // ImageWidgetBuilder. Otherwise the cast throws ClassCastException when the text is built.
        switch (kind) {
            case 8:
                return "InApp_9.4.0_WidgetBuilder createWidget() : focus navigation: " + owner;
            case 16:
                return "Core_AnalyticsHandler createAndPersistNewSession() : notifying session change: " + owner;
            case 13:
                return ((ImageWidgetBuilder) owner).tag + " createCloseButton() : Will scale the close icon";
            default:
                return ((ImageWidgetBuilder) owner).tag + " createVideoView() : Will create video widget";
        }
    }
}
