// Stand-in for Glide's merged AssetUriLoader (kind 0) and ResourceLoader (kind 1) under their R8 name; the real Glide loaders do the work.
package loader;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ResourceLoader;

public class DelegatingLoader implements ModelLoader {
    public final int kind;
    private final ModelLoader delegate;

    /**
     * Whatever kind is passed, this constructor builds an AssetUriLoader; only the other
     * constructor gives the kind-1 ResourceLoader.
     */
    public DelegatingLoader(int kind, AssetManager assets, AssetFetcherFactory factory) {
        this.kind = kind;
        this.delegate = new AssetUriLoader(assets, factory::createFetcher);
    }

    public DelegatingLoader(Resources resources, ModelLoader uriLoader) {
        this.kind = 1;
        this.delegate = new ResourceLoader(resources, uriLoader);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return delegate.buildLoadData(model, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return delegate.handles(model);
    }
}
