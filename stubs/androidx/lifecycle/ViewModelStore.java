// Stand-in for AndroidX lifecycle-viewmodel's ViewModelStore (R8 named its map a): view models by key.
package androidx.lifecycle;

import java.util.LinkedHashMap;

public class ViewModelStore {
    public final LinkedHashMap<String, ViewModel> a = new LinkedHashMap<String, ViewModel>();
}
