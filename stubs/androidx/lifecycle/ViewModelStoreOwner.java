// Stand-in for AndroidX lifecycle-viewmodel's ViewModelStoreOwner: the owner of a ViewModelStore.
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
