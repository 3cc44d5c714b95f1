// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory under its renamed name: builds the fetcher for one asset path.
package loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.e_2;

public interface AssetFetcherFactory {
    e_2 createFetcher(AssetManager assets, String path);
}
