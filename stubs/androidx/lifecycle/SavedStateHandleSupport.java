// Stand-in for AndroidX lifecycle-viewmodel-savedstate's SavedStateHandleSupport: the owner's view model that keeps its saved-state handles by key.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateHandleSupport {
    public static final String VIEWMODEL_KEY = "androidx.lifecycle.internal.SavedStateHandlesVM";

    private SavedStateHandleSupport() {
    }

    /** The owner's SavedStateHandlesVM, created and kept in its store on first use. */
    public static SavedStateHandlesVM getSavedStateHandlesVM(ViewModelStoreOwner owner) {
        ViewModelStore store = owner.getViewModelStore();
        synchronized (store) {
            ViewModel model = store.a.get(VIEWMODEL_KEY);
            if (!(model instanceof SavedStateHandlesVM)) {
                model = new SavedStateHandlesVM();
                store.a.put(VIEWMODEL_KEY, model);
            }
            return (SavedStateHandlesVM) model;
        }
    }

    /** The saved-state handles of one owner, by key. */
    public static class SavedStateHandlesVM extends ViewModel {
        public final Map<String, Object> handles = new LinkedHashMap<String, Object>();
    }
}
