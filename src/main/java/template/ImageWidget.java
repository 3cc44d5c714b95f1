package template;

/**
 * An image widget of a rich push template card; its content is the image URL.
 */
public final class ImageWidget extends Widget {
    public ImageWidget(int id, String content) {
        // Type fixed to "image", the value TemplateParser checks for.
        super("image", id, content);
    }
}
