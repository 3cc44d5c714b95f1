package inapp.model.style;

/**
 * The background of an in-app view: a colour and/or an image or GIF url.
 */
public final class Background {

    /**
     * Either field may be left null when the background uses only the other.
     */
    public final Color color;

    public final String url;

    public Background(Color color, String url) {
        this.color = color;
        this.url = url;
    }


    @Override
    public String toString() {
        return "Background(color=" + color + ", url=" + url + ")";
    }
}
