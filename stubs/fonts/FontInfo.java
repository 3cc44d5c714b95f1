// Stand-in for a fetched font: its file uri and result code (0 is OK).
package fonts;

import android.net.Uri;

public class FontInfo {
    public Uri uri;
    public int resultCode;
}
