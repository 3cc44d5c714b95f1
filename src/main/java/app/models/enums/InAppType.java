// How an in-app campaign is rendered: native views built from the payload, or an HTML page.
package app.models.enums;

public enum InAppType {
    NATIVE,
    HTML
}
