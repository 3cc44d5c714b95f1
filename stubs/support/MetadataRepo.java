// Stand-in for the emoji metadata repo: the emoji typeface and its metadata list.
package support;

import android.graphics.Typeface;

public class MetadataRepo {
    public final Typeface typeface;
    public final Object metadataList;

    public MetadataRepo(Typeface typeface, Object metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;
    }
}
