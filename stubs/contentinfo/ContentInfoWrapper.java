// Stand-in for AndroidX core's ContentInfoCompat.Compat: the platform ContentInfo and the parts of it callers read.
package contentinfo;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoWrapper {
    ContentInfo getWrapped();

    int getSource();

    int getFlags();

    ClipData getClip();
}
