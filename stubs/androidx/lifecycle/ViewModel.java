// Stand-in for AndroidX lifecycle-viewmodel's ViewModel (R8 named its clear step a()), as app.inapp4.LocalRepositoryImpl's view-model lookup uses it.
package androidx.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }

    public final void a() {
        onCleared();
    }
}
