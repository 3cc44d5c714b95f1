// The SDK debugger screen: for the instance named by the "appId" extra it builds the debugger's view model, which loads the debugger state and turns debugger logging on (at the "logLevel" extra, verbose by default) when it is off.
package com.moengage.sdk.debugger;

import android.app.Activity;
import android.os.Bundle;

import app.debugger.DebuggerViewModel;
import app.debugger.DebuggerViewModelFactory;
import app.internal.InstanceMap;
import app.model.SdkInstance;

public class MoEDebuggerActivity extends Activity {
    public DebuggerViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getIntent().getStringExtra("appId");
        SdkInstance sdkInstance = appId == null ? InstanceMap.defaultInstance : InstanceMap.getInstanceForAppId(appId);
        if (sdkInstance == null) {
            finish();
            return;
        }
        int logLevel = getIntent().getIntExtra("logLevel", 5);
        this.viewModel = (DebuggerViewModel) new DebuggerViewModelFactory(logLevel, sdkInstance, this).a(DebuggerViewModel.class);
    }
}
