// Stand-in for AndroidX core's ContentInfoCompat.BuilderCompat: builds a content-info value step by step.
package contentcompat;

import android.net.Uri;
import android.os.Bundle;

public interface ContentInfoProvider {
    ContentResult getContentResult();

    void setLinkUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
