// Stand-in for Glide's MultiModelLoaderFactory (R8-renamed h1.A_2): b(model, data) gives the registered loader for a model and data class pair.
package h1;

import java.util.HashMap;
import java.util.Map;

public class A_2 {
    public final Map<String, u_2> loaders = new HashMap<String, u_2>();

    public u_2 b(Class modelClass, Class dataClass) {
        // Null when nothing is registered, unlike Glide, which throws
        // NoModelLoaderAvailableException.
        return loaders.get(modelClass.getName() + "->" + dataClass.getName());
    }
}
