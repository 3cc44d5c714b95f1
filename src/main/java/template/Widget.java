package template;

/**
 * One widget of a rich push template card: its type ("image", "text", "button" ...), its id and its content (text or image URL).
 */
public class Widget {
    public final String type;
    public final int id;
    public final String content;

    /**
     * Not copied or checked; TemplateParser always passes a type and builds ImageWidget for type
     * "image".
     */
    public Widget(String type, int id, String content) {
        this.type = type;
        this.id = id;
        this.content = content;
    }

    @Override
    public String toString() {
        return "Widget(type=" + type + ", id=" + id + ", content=" + content + ")";
    }
}
