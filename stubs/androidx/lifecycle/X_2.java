// Stand-in for the R8-renamed AndroidX ViewModelProvider.Factory (androidx.lifecycle.X_2) with its three create forms a, b and c.
package androidx.lifecycle;

import kotlin.reflect.KClass;

import viewmodel.ViewModelExtras;

public interface X_2 {
    V_2 a(Class modelClass);

    V_2 b(KClass modelClass, ViewModelExtras extras);

    V_2 c(Class modelClass, ViewModelExtras extras);
}
