/*
 * Creates the DebuggerViewModel for the debugger activity, passing the log level and SDK instance
 * given to this factory and a repository obtained from DebuggerInstanceProvider with the
 * activity's application context. The creation methods lead to a single builder: c ignores its
 * extras and calls a, while b forwards the Kotlin class form to n_2.a.
 */
package app.debugger;

import android.content.Context;

import androidx.datastore.preferences.protobuf.n_2;
import androidx.lifecycle.V_2;
import androidx.lifecycle.X_2;

import app.core.support.ParserMessageSupplier;

import app.logging.Logger2;

import app.model.SdkInstance;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import com.moengage.sdk.debugger.MoEDebuggerActivity;

import provider.DebuggerInstanceProvider;

import viewmodel.ViewModelExtras;

public final class DebuggerViewModelFactory implements X_2 {
    public final int logLevel;

    public final SdkInstance sdkInstance;

    public final MoEDebuggerActivity debuggerActivity;

    public DebuggerViewModelFactory(int logLevel, SdkInstance sdkInstance, MoEDebuggerActivity debuggerActivity) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        this.logLevel = logLevel;
        this.sdkInstance = sdkInstance;
        this.debuggerActivity = debuggerActivity;
    }

    @Override
    public final V_2 a(Class modelClass) {
        DebuggerViewModel viewModel;
        SdkInstance sdkInstanceValue = this.sdkInstance;
        try {

            // isAssignableFrom accepts DebuggerViewModel itself or any supertype of it; an
            // unrelated class goes straight to the exception below.
            if (modelClass.isAssignableFrom(DebuggerViewModel.class)) {
                int id = this.logLevel;
                Context applicationContext = debuggerActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                viewModel = new DebuggerViewModel(id, sdkInstanceValue, DebuggerInstanceProvider.getRepository(applicationContext, sdkInstanceValue));
                return viewModel;
            }
        } catch (Throwable e) {
            // A failure while building, such as one from the repository lookup, is logged and then
            // also ends in the UnsupportedOperationException, so callers never receive null.
            Logger2.log(sdkInstanceValue.tagManager, 1, e, null, new ParserMessageSupplier(this, 9), 4);
        }
        throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
    }

    @Override
    public final V_2 b(KClass modelClass, ViewModelExtras extras) {
        return n_2.a(this, modelClass, extras);
    }

    @Override
    public final V_2 c(Class modelClass, ViewModelExtras extras) {
        return a(modelClass);
    }
}
