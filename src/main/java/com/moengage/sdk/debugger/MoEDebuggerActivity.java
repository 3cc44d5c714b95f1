/*
 * A single observer is registered with observeForever on the view model's four LiveData fields:
 * status, log config, session state and sync time. Any change redraws the whole screen from their
 * current values. Because these observers are not tied to the activity lifecycle, onDestroy
 * removes them. The extend button is enabled only while the status is ENABLED.
 */
package com.moengage.sdk.debugger;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.text.DateFormat;
import java.util.Date;

import app.debugger.DebuggerViewModel;
import app.debugger.DebuggerViewModelFactory;
import app.internal.InstanceMap;
import app.model.SdkInstance;
import app.res.R;
import config.DebuggerLogConfig;
import state.DebuggerStatus;

/**
 * The SDK debugger screen: for the instance named by the "appId" extra it builds the debugger's
 * view model, which loads the debugger state and turns debugger logging on (at the "logLevel"
 * extra, verbose by default) when it is off. It shows the view model's state as it changes, and
 * its buttons extend or disable the debugger logs.
 */
public class MoEDebuggerActivity extends Activity {
    /**
     * Stays null when onCreate finishes early because no instance matches the extra.
     */
    public DebuggerViewModel viewModel;

    /**
     * The new value is ignored, because showState re-reads all four fields on every change.
     */
    private final Observer<Object> stateObserver = value -> showState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getIntent().getStringExtra("appId");
        // With no extra the default instance is used; an unknown app id gives null, and the screen
        // closes.
        SdkInstance sdkInstance = appId == null ? InstanceMap.defaultInstance : InstanceMap.getInstanceForAppId(appId);
        if (sdkInstance == null) {
            finish();
            return;
        }
        // When the extra is absent the level is 5.
        int logLevel = getIntent().getIntExtra("logLevel", 5);
        this.viewModel = (DebuggerViewModel) new DebuggerViewModelFactory(logLevel, sdkInstance, this).a(DebuggerViewModel.class);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.debugger_activity);
        // Extending keeps the running session's level.
        findViewById(R.id.debugger_extend).setOnClickListener(view -> {
            DebuggerLogConfig config = (DebuggerLogConfig) viewModel.logConfig.getValue();
            // Without a stored config, the level falls back to the one this screen was opened
            // with.
            viewModel.updateDebuggerExpiry(config == null ? viewModel.logLevel : config.level);
        });
        findViewById(R.id.debugger_disable).setOnClickListener(view -> viewModel.disableDebuggerLogs());
        // observeForever keeps delivering after the screen stops, so the matching removals in
        // onDestroy are what let go of this activity.
        viewModel.debuggerStatus.observeForever(stateObserver);
        viewModel.logConfig.observeForever(stateObserver);
        viewModel.sessionStateData.observeForever(stateObserver);
        viewModel.syncStateData.observeForever(stateObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the early finish in onCreate, when no observers were added.
        if (viewModel != null) {
            viewModel.debuggerStatus.removeObserver(stateObserver);
            viewModel.logConfig.removeObserver(stateObserver);
            viewModel.sessionStateData.removeObserver(stateObserver);
            viewModel.syncStateData.removeObserver(stateObserver);
        }
    }

    private void showState() {
        Object status = viewModel.debuggerStatus.getValue();
        DebuggerLogConfig config = (DebuggerLogConfig) viewModel.logConfig.getValue();
        Object session = viewModel.sessionStateData.getValue();
        Long syncTime = (Long) viewModel.syncStateData.getValue();
        // Shown in place of a missing value and of a zero or negative time.
        String none = getString(R.string.debugger_none);
        setText(R.id.debugger_status, getString(R.string.debugger_status, status));
        // With no config the level line is left blank, while expiry shows the placeholder.
        setText(R.id.debugger_log_level, config == null ? "" : getString(R.string.debugger_log_level, config.level));
        setText(R.id.debugger_expiry, getString(R.string.debugger_expiry, config == null || config.expiryTime <= 0 ? none : formatTime(config.expiryTime)));
        setText(R.id.debugger_session_state, getString(R.string.debugger_session_state, session == null ? none : session));
        setText(R.id.debugger_sync_state, getString(R.string.debugger_sync_state, syncTime == null || syncTime <= 0 ? none : formatTime(syncTime)));
        // Compares by identity with the enum constant, so a null or any other status disables
        // extending.
        findViewById(R.id.debugger_extend).setEnabled(status == DebuggerStatus.ENABLED);
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /** An epoch millisecond time as the device's date and time. */
    private static String formatTime(long time) {
        // Formats in the device's default locale and time zone; the time is epoch millis.
        return DateFormat.getDateTimeInstance().format(new Date(time));
    }
}
