// Stand-in for AndroidX lifecycle-viewmodel's ViewModelProvider.Factory with its three create forms, as app.inapp4.LocalRepositoryImpl calls them.
package androidx.lifecycle;

import extras.DefaultExtras;
import kotlin.reflect.KClass;

public class ViewModelProvider {
    public interface Factory {
        <T extends ViewModel> T create(KClass<T> modelClass, DefaultExtras extras);

        <T extends ViewModel> T create(Class<T> modelClass, DefaultExtras extras);

        <T extends ViewModel> T create(Class<T> modelClass);
    }
}
