// Stand-in for the R8-placed default body of AndroidX ViewModelProvider.Factory.create(KClass, CreationExtras) (androidx.datastore.preferences.protobuf.n_2.a): it creates from the Java class.
package androidx.datastore.preferences.protobuf;

import androidx.lifecycle.V_2;
import androidx.lifecycle.X_2;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import viewmodel.ViewModelExtras;

public final class n_2 {
    private n_2() {
    }

    public static V_2 a(X_2 factory, KClass modelClass, ViewModelExtras extras) {
        return factory.c(JvmClassMappingKt.getJavaClass(modelClass), extras);
    }

    /** Kotlin's string-template ending: appends the value and the closing char, then builds. */
    public static String o(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
