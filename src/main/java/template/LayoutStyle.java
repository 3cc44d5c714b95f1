package template;

/**
 * The look of a rich push template area: its background colour ("#RRGGBB" text, or null for none).
 */
public final class LayoutStyle {
    public final String backgroundColor;

    /**
     * Kept as given; TemplateParser makes none when backgroundColor is absent.
     */
    public LayoutStyle(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public String toString() {
        return "LayoutStyle(backgroundColor=" + backgroundColor + ")";
    }
}
