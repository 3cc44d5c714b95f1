// Stand-in for AndroidX core's FileProvider.getUriForFile: a content uri of the authority with the file's path under "root".
package files;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class ContentFileProvider {
    private ContentFileProvider() {
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        // Any file maps under root here, unlike FileProvider, which throws for paths outside its
        // declared roots.
        return new Uri.Builder().scheme("content").authority(authority).encodedPath("/root" + Uri.encode(file.getAbsolutePath(), "/")).build();
    }
}
