// Stand-in for Glide's UriLoader under its renamed name: loads content URIs through the fetchers of its factory; the real Glide loader does the work.
package loader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.UriLoader;

public class CompressedPacket implements ModelLoader {
    private final ModelLoader delegate;

    public CompressedPacket(ViewInfo factory) {
        this.delegate = new UriLoader(factory::createFetcher);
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
