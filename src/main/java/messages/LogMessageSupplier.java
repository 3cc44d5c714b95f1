/*
 * Supplies log messages lazily, so the text is built only when a logger invokes the supplier. The
 * kind given at construction picks one result. Most kinds return fixed text. Kinds 2 to 9 return
 * whatever static methods of three picker fragment classes return. Kind 12 builds an enum
 * serializer for UserAttributeLevel. Kind 13 tries to instantiate an optional handler class and
 * logs through a kind-14 supplier when that fails.
 */
package messages;

import kotlinx.serialization.internal.EnumsKt;

import kotlin.Lazy;

import logsupport.LogListeners;


import com.moengage.inapp.internal.InAppHandlerImpl;
import com.moengage.pushbase.internal.fragments.DatePickerFragment;
import com.moengage.pushbase.internal.fragments.LaterDialogFragment;
import com.moengage.pushbase.internal.fragments.TimePickerFragment;

import kotlin.jvm.functions.Function0;

import inapp.InAppManager;

import inbox.InboxManager;

import inboxui.InboxUiManager;

import app.heartbeat.Logger2;


import inapp.ResourceWrapper;

import java.util.Set;

import model.UserAttributeLevel;

public final class LogMessageSupplier implements Function0 {
    public final int kind;

    public LogMessageSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 28 are matched explicitly; any other value, negative ones included, falls to
        // the default onAppBackground text.
        return switch (this.kind) {
            case 0 -> "Core_Utils jsonToMap() : ";
            case 1 -> "Core_DeviceUtils getAndroidId()";
            case 2 -> DatePickerFragment.i();
            case 3 -> DatePickerFragment.g();
            case 4 -> DatePickerFragment.h();
            case 5 -> LaterDialogFragment.h();
            case 6 -> LaterDialogFragment.g();
            case 7 -> TimePickerFragment.i();
            case 8 -> TimePickerFragment.h();
            case 9 -> TimePickerFragment.g();
            case 10 -> {
                InAppHandlerImpl inAppHandlerImpl = InAppManager.handler;
                yield "Core_InAppManager loadInAppHandler() : InApp Module not present ";
            }
            case 11 -> {
                int inboxModule = InboxManager.status;
                yield "Core_InboxManager loadInAppHandler() : Inbox Module not present ";
            }
            // The serializer is built from the enum's qualified name and the values() array, so
            // its constants follow declaration order.
            case 12 -> EnumsKt.createSimpleEnumSerializer("com.moengage.core.model.data.UserAttributeLevel", UserAttributeLevel.values());
            case 13 -> {
                // Probes whether the InboxUI module is on the classpath.
                try {
                    // Any Throwable, whether a missing class, a failed constructor or a linkage
                    // error, leads to the log call below.
                    Class.forName("com.moengage.inbox.ui.internal.InboxUIHandlerImpl").newInstance();
                } catch (Throwable th) {
                    ResourceWrapper resourceWrapper = app.logging.Logger2.adapterRegistry;
                    // Passes a new kind-14 supplier, so the "InboxUI module not found" text is
                    // built only if the logger asks for it.
                    Logger2.logWithDefaults(
                            3, null, null, new LogMessageSupplier(14), 6);
                }
                yield null;
            }
            case 14 -> {
                Lazy handler = InboxUiManager.handler;
                yield "Core_InboxUIManager loadHandler() : InboxUI module not found";
            }
            // Kinds 15 to 24 return fixed texts for the permission handler's methods; kinds 25 to
            // 28 and the default do the same for the lifecycle manager.
            case 15 -> "PushBase_9.2.2_PermissionHandler updateNotificationPermission() : ";
            case 16 -> "PushBase_9.2.2_PermissionHandler updatePermissionStateIfRequired(): Updating state.";
            case 17 -> "PushBase_9.2.2_PermissionHandler updatePermissionStateIfRequired() : ";
            case 18 -> "PushBase_9.2.2_PermissionHandler trackNotificationStatusChangeEvent(): ";
            case 19 -> "PushBase_9.2.2_PermissionHandler trackNotificationStatusChangeEvent(): Tracking permission change event.";
            case 20 -> "PushBase_9.2.2_PermissionHandler trackNotificationStatusChangeEvent() : ";
            case 21 -> "PushBase_9.2.2_PermissionHandler onPermissionGranted() : ";
            case 22 -> "PushBase_9.2.2_PermissionHandler onPermissionDenied() : ";
            case 23 -> "PushBase_9.2.2_PermissionHandler notifyListeners() : ";
            case 24 -> "PushBase_9.2.2_PermissionHandler updatePermissionStateAcrossInstances() : ";
            case 25 -> {
                Set listeners = LogListeners.listeners;
                yield "Core_LifecycleManager registerForObservers() : ";
            }
            case 26 -> {
                Set listeners2 = LogListeners.listeners;
                yield "Core_LifecycleManager onAppForeground() : Executing App foreground task";
            }
            case 27 -> {
                Set listeners3 = LogListeners.listeners;
                yield "Core_LifecycleManager onAppForeground() : Executed App foreground task";
            }
            case 28 -> {
                Set listeners4 = LogListeners.listeners;
                yield "Core_LifecycleManager onAppBackground() : Executing App background task";
            }
            default -> {
                Set listeners5 = LogListeners.listeners;
                yield "Core_LifecycleManager onAppBackground() : Executed App background task";
            }
        };
    }
}
