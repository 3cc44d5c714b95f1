package template;

import app.push.model.TextContent;
import expanded.AttributeBundle;

/**
 * A rich push template: its name, default text, expanded part, asset colour and header style.
 */
public final class Template {
    public final String templateName;
    public final TextContent defaultText;
    /** null when the template has no expanded part. */
    public final AttributeBundle expandedTemplate;
    /** The colour set of the template's own icons: "darkGrey" or "lightGrey". */
    public final String assetColor;
    public final HeaderStyle headerStyle;

    /** The header style, under the name the template view builder reads. */
    public final HeaderStyle headerSetting;

    /**
     * Values kept as given; assetColor is not checked against its two names.
     */
    public Template(String templateName, TextContent defaultText, AttributeBundle expandedTemplate, String assetColor, HeaderStyle headerStyle) {
        this.templateName = templateName;
        this.defaultText = defaultText;
        this.expandedTemplate = expandedTemplate;
        this.assetColor = assetColor;
        this.headerStyle = headerStyle;
        // Both fields hold the same object; toString shows only headerStyle, so a split between
        // them would not show in logs.
        this.headerSetting = headerStyle;
    }

    @Override
    public String toString() {
        return "Template(templateName=" + templateName + ", defaultText=" + defaultText + ", expandedTemplate=" + expandedTemplate
                + ", assetColor=" + assetColor + ", headerStyle=" + headerStyle + ")";
    }
}
