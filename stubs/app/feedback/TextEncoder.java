// Stand-in for the Xiaomi push client's URL text encoder, as app.media.MediaHelper's resolver URL code calls it.
package app.feedback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class TextEncoder {
    private TextEncoder() {
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
