package app.models.html;

import java.util.HashMap;
import java.util.Map;

/**
 * The meta of an HTML in-app: the asset files its page refers to, by name.
 */
public final class HtmlMeta extends HashMap<String, String> {
    public HtmlMeta(Map<String, String> assets) {
        // Copies the entries once, so later changes to assets are not seen. A null map throws
        // NullPointerException.
        super(assets);
    }
}
