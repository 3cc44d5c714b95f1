package app.models.enums;

/**
 * How an in-app campaign is rendered: native views built from the payload, or an HTML page.
 */
public enum InAppType {
    /**
     * By declaration order, NATIVE is ordinal 0 and HTML is 1.
     */
    NATIVE,
    HTML
}
