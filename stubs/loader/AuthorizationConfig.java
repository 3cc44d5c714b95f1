// Stand-in for Glide's ModelLoaderFactory under its renamed name: builds a loader from the registry of the others.
package loader;

import com.bumptech.glide.load.model.ModelLoader;

public interface AuthorizationConfig {
    ModelLoader build(LoaderRegistry registry);
}
