// Stand-in for AndroidX core's InputContentInfoCompat base impl (before API 25): keeps the content URI, its description and the link URI.
package input;

import android.content.ClipDescription;
import android.net.Uri;

public class CompatInputContent {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public CompatInputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
