// Stand-in for a Glide ModelLoader built around a merged holder; it handles no model, so Glide falls through to its other loaders.
package fetching;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

public class ValueLoader implements ModelLoader<Object, Object> {
    public final Object holder;

    public ValueLoader(Object holder) {
        this.holder = holder;
    }

    @Override
    public LoadData<Object> buildLoadData(Object model, int width, int height, Options options) {
        return null;
    }

    @Override
    public boolean handles(Object model) {
        return false;
    }
}
