package inapp.model.style;

/**
 * The font of a text or button widget: font resource name, size in sp and colour.
 */
public final class Font {

    /**
     * The name of a font resource, not a file path.
     */
    public final String name;

    /**
     * In sp, so the text follows the user's font scale setting.
     */
    public final float size;

    public final Color color;

    public Font(String name, float size, Color color) {
        this.name = name;
        this.size = size;
        this.color = color;
    }


    @Override
    public String toString() {
        return "Font(name=" + name + ", size=" + size + ", color=" + color + ")";
    }
}
