package render;

// How an in-app campaign is drawn: with native views or as HTML.
public enum RenderMode {
    /**
     * Declaration order fixes ordinal(): NATIVE is 0, HTML is 1.
     */
    NATIVE,
    HTML
}
