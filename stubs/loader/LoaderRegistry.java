// Stand-in for Glide's MultiModelLoaderFactory under its renamed name: gives the registered loader for a model and data class pair.
package loader;

import com.bumptech.glide.load.model.ModelLoader;

public interface LoaderRegistry {
    ModelLoader build(Class modelClass, Class dataClass);
}
