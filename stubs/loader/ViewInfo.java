// Stand-in for Glide's UriLoader.LocalUriFetcherFactory under its renamed name: builds the fetcher for one content URI.
package loader;

import android.net.Uri;

import com.bumptech.glide.load.data.e_2;

public interface ViewInfo {
    e_2 createFetcher(Uri uri);
}
