/*
 * Runs one small job per instance, picked by the kind number fixed at construction and applied to
 * a single target object. run() casts that target to the type its kind needs, so a target of the
 * wrong type fails with ClassCastException when run. The kinds cover logout listener notification,
 * device id loading, crash report upload, key writes, log batch flushing, in-app context checks,
 * rich push handling, emoji font loading, spring animation frames and various UI callbacks.
 * Several kinds catch every Throwable and report it through Logger2 with a message object, so it
 * never reaches the executing thread. Kind 12 keeps posting frame callbacks while animations
 * remain.
 */
package app.internal;

import actionhandlers.ActionHandler;

import actions.ActionEvent;

import actiontypes.ActionType;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.I_2;

import animation.Animation;
import animation.AnimationFrameCallback;
import animation.AnimationHandler;
import animation.DurationScaleListener;
import animation.Spring;

import base.CallbackBase;

import callbacks.ResultCallback;

import campaign.Campaign;

import repository.InAppRepository;
import app.models.CampaignEntity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import common.DispatchRunnable;
import common.NetworkRequestConfigSerializer;
import app.dispatch.TaskRunnable;

import compat.ContextHelper;

import crash.CrashReporter;
import crash.CrashReporterMessage;

import app.crash.CrashData;

import drag.DragHelper;

import emojiloading.FontMetadataLoader;

import events.Event;
import events.CrashEventPayload;

import executors.TaskExecutor;

import fonts.FontInfo;

import kotlin.jvm.functions.Function0;

import helpers.TaskMessage;

import inapp.ControllerMessage;
import inapp.InAppController;
import inapp.InAppInstanceProvider;
import inapp.InAppModuleManager;
import inapp.ResourceWrapper;
import inapp.ViewSizeHelper;

import inappmessages.CampaignMessage;

import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import app.logging.LogWriter;
import app.logging.Logger2;


import maps.IndexedMap;

import messages.StaticMessage;

import messaging.IntentRequest;

import metadata.KeysMap;
import metadata.KeysMapSerializer;
import app.tasks.HostResolver;



import modules.ModuleType;

import work.NotificationUtils;

import physics.MassState;

import app.push.notify.PushHelper;
import push.PushMessage;

import repository.ReportsRepository;

import app.model.SdkInstance;

import session.LogoutRequest;
import app.listener.LogoutData;

import sheet.StateSettleRunnable;

import state.UserMetadata;

import storage.CrashDao;

import app.feedback.BaseDao;
import support.MetadataRepo;

import app.tasks.TaskEvent;

import textfield.DropdownDelegate;
import textfield.IconDelegate;

import tracing.TraceUtil;

import typeface.TypefaceFactory;

import ui.Dispatcher;
import ui.PendingRunnableHolder;

import util.FrameScheduler;
import util.ListenerHolder;
import util.RichPushIntent;

import work.WorkProcessor;

public final class TaskRunner implements Runnable {
    // Selects the task performed by run().
    public final int kind;
    /**
     * The object the selected kind works on; run() casts it to that kind's type, for example a
     * DeviceIdTask for kind 0 or a Dispatcher for kind 15.
     */
    public final Object target;

    /**
     * Always selects kind 1; the logout request becomes the logout listener and no logout data is
     * kept.
     */
    public TaskRunner(LogoutRequest logoutRequest, PushActionHandler pushActionHandler) {
        this.kind = 1;
        this.target = pushActionHandler;
        this.logoutListener = logoutRequest;
    }

    /**
     * Kind 1: tells one logout listener that the logout has completed.
     */
    public TaskRunner(LogoutRequest logoutListener, LogoutData logoutData, PushActionHandler pushActionHandler) {
        this.kind = 1;
        this.target = pushActionHandler;
        this.logoutListener = logoutListener;
        this.logoutData = logoutData;
    }

    // Set by the logout constructors above; logoutData only by the three-argument one.
    public LogoutRequest logoutListener;
    public LogoutData logoutData;

    /**
     * General constructor: kinds 0 to 26 select the matching case in run(). Any other value falls
     * to the default case, which treats the target as an ActionHandler and sends it a dismiss
     * event.
     */
    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always selects kind 8 with the listener set as target; the name argument is not stored.
     */
    public TaskRunner(LinkedHashSet listeners, String name) {
        this.kind = 8;
        ModuleType[] moduleTypes = ModuleType.$VALUES;
        this.target = listeners;
    }

    /**
     * Kind 16: fetches the emoji font, builds a typeface and a metadata repository from it and
     * reports the result to the loader's callback. The loader's lock is held only while the
     * callback is read, so the slow font work runs unlocked. Every outcome after the first check,
     * success or failure, ends in cleanUp.
     */
    private final void buildEmojiTypeface() {
        FontMetadataLoader loader = (FontMetadataLoader) this.target;
        // A null callback means no one is waiting for the result, so nothing is fetched.
        synchronized (loader.lock) {
            if (loader.callback == null) {
                return;
            }
        }
        try {
            FontInfo fontInfo = loader.fetchFont();
            int resultCode = fontInfo.resultCode;
            // Any result code other than 0 becomes an exception, so it reaches the failure
            // callback below with the code in its message; a code of 1, for example, gives
            // fetchFonts result is not OK. (1).
            if (resultCode != 0) {
                if (resultCode == 2) {
                    synchronized (loader.lock) {
                    }
                }
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            MetadataRepo metadataRepo;
            // Trace sections are opened and closed in nested try/finally blocks, so each
            // beginSection is matched by an endSection even when typeface or buffer creation
            // throws.
            try {
                int traceFlags = TraceUtil.flags;
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontInfo[] fonts = new FontInfo[]{fontInfo};
                Trace.beginSection(com.bumptech.glide.c_2.R("TypefaceCompat.createFromFontInfo"));
                Typeface typeface;
                try {
                    typeface = TypefaceFactory.impl.createTypeface(loader.context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer buffer = com.bumptech.glide.b_2.Z(loader.context, fontInfo.uri);
                // The metadata repository needs both the typeface and the mapped font file; if
                // either is missing, the failure path runs instead.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new MetadataRepo(typeface, com.bumptech.glide.c_2.O(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock because it may have been cleared while the
            // font was being built; a cleared callback is skipped.
            synchronized (loader.lock) {
                CallbackBase callback = loader.callback;
                if (callback != null) {
                    callback.onLoaded(metadataRepo);
                }
            }
            loader.cleanUp();
        } catch (Throwable th) {
            synchronized (loader.lock) {
                CallbackBase callback = loader.callback;
                if (callback != null) {
                    callback.onFailed(th);
                }
            }
            loader.cleanUp();
        }
    }

    /**
     * Kind 22: passes the rich push intent's extras to two helpers and makes sure the PushHelper
     * singleton exists. It then resolves the SDK instance from the payload and queues the rest of
     * the handling on that instance's task handler.
     */
    private final void handleRichPushIntent() {
        RichPushIntent richPushIntent = (RichPushIntent) this.target;
        com.bumptech.glide.b_2.R((Context) richPushIntent.context, (Bundle) richPushIntent.extras);
        cache.InAppUtils.cachePayload((Bundle) richPushIntent.extras);
        // Double-checked creation: the unlocked null test skips the lock in the common case, and
        // the locked re-read stops two threads from each creating an instance.
        if (PushHelper.instance == null) {
            synchronized (PushHelper.class) {
                PushHelper provider = PushHelper.instance;
                if (provider == null) {
                    provider = new PushHelper();
                }
                PushHelper.instance = provider;
            }
        }
        SdkInstance sdkInstance = PushHelper.getSdkInstanceFromPayload((Bundle) richPushIntent.extras);
        // A payload that maps to no SDK instance is dropped without further work.
        if (sdkInstance == null) {
            return;
        }
        // The follow-up work runs as TaskRunnable kind 25 with the instance and the intent, on the
        // instance's own task handler rather than on this thread.
        sdkInstance.taskHandler.submit(new TaskEvent("MOE_RICH_PUSH_INTENT_ACTION_TASK", false, new TaskRunnable(25, sdkInstance, richPushIntent)));
    }

    /**
     * Kind 19: writes the serializer's queued strings into its preferences, under its key, as one
     * joined string.
     */
    private final void saveStringList() {
        NetworkRequestConfigSerializer networkRequestConfigSerializer = (NetworkRequestConfigSerializer) this.target;
        // Locking the queue keeps other users of that lock from changing it while it is iterated
        // and written.
        synchronized ((ArrayDeque) networkRequestConfigSerializer.queue) {
            SharedPreferences.Editor edit = ((SharedPreferences) networkRequestConfigSerializer.preferences).edit();
            String str = (String) networkRequestConfigSerializer.key;
            StringBuilder sb = new StringBuilder();
            ArrayDeque arrayDeque = (ArrayDeque) networkRequestConfigSerializer.queue;
            Iterator it = arrayDeque.iterator();
            // Each item is followed by the separator, including the last one: items a and b with a
            // comma separator are stored as a,b, and an empty queue stores an empty string.
            while (it.hasNext()) {
                sb.append((String) it.next());
                sb.append((String) networkRequestConfigSerializer.separator);
            }
            // commit writes synchronously, so the stored value is current by the time run()
            // returns.
            edit.putString(str, sb.toString()).commit();
        }
    }

    @Override
    public final void run() {
        // Every case returns or throws, so exactly one job runs per call.
        switch (this.kind) {
            case 0:
                // Failures from getDeviceId are logged at level 1 with DeviceIdMessage 2 and
                // swallowed, which leaves deviceId unchanged.
                DeviceIdTask deviceIdTask = (DeviceIdTask) this.target;
                try {
                    deviceIdTask.getDeviceId();
                    return;
                } catch (Throwable e) {
                    SdkInstance sdkInstance = deviceIdTask.sdk;
                    DeviceIdMessage deviceIdMessage = new DeviceIdMessage(deviceIdTask, 2);
                    Logger2.log(sdkInstance.logger, 1, e, null, deviceIdMessage, 4);
                    return;
                }

            case 1:
                // Kind 1: notifies one logout listener. logoutData is null when the two-argument
                // constructor was used, so in that case the listener receives null.
                PushActionHandler pushActionHandler = (PushActionHandler) this.target;
                try {
                    this.logoutListener.onLogoutComplete(this.logoutData);
                    return;
                } catch (Throwable e) {
                    SdkInstance logoutSdkInstance = pushActionHandler.sdkInstance;
                    LogoutMessageSupplier logoutMessageSupplier = new LogoutMessageSupplier(pushActionHandler, 5);
                    Logger2.log(logoutSdkInstance.logger, 1, e, null, logoutMessageSupplier, 4);
                    return;
                }

            // Kind 2: builds a dialog from the stored builder and shows it straight away.
            case 2:
                ((AlertDialog.Builder) this.target).create().show();
                return;

            case 3:
                // Kind 3: persists changed keys; the dirty mark on the keys reference decides
                // whether anything is written.
                KeysMapSerializer keysMapSerializer = (KeysMapSerializer) this.target;
                ((AtomicReference) keysMapSerializer.pendingWrite).set(null);
                Map map = null;
                // Reading the keys and clearing the mark happen together under the serializer's
                // lock, so the copy taken and the cleared mark stay consistent with each other.
                synchronized (keysMapSerializer) {
                    if (((AtomicMarkableReference) keysMapSerializer.keysMap).isMarked()) {
                        map = ((KeysMap) ((AtomicMarkableReference) keysMapSerializer.keysMap).getReference()).getKeys();
                        AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) keysMapSerializer.keysMap;
                        atomicMarkableReference.set((KeysMap) atomicMarkableReference.getReference(), false);
                    }
                }
                // The write to the store happens outside the lock; when the map was not marked,
                // nothing is written.
                if (map != null) {
                    UserMetadata userMetadata = (UserMetadata) keysMapSerializer.owner;
                    ((HostResolver) userMetadata.store).writeKeys((String) userMetadata.sessionId, map, keysMapSerializer.isInternal);
                    return;
                }
                return;

            case 4:
                // Kind 4: completes the callback with a null result; a null callback is skipped.
                ResultCallback resultCallback = (ResultCallback) this.target;
                if (resultCallback != null) {
                    resultCallback.onResult(null);
                    return;
                }
                return;

            case 5:
                // Kind 5: does not do the work here but hands a DispatchRunnable of kind 11 for
                // the processor to the processor's executor.
                WorkProcessor workProcessor = (WorkProcessor) this.target;
                workProcessor.getClass();
                DispatchRunnable dispatchRunnable = new DispatchRunnable(workProcessor, 11);
                ((TaskExecutor) workProcessor.executor).execute(dispatchRunnable);
                return;

            case 6:
                // Rethrows the stored throwable unchanged.
                throw sneakyThrow((Throwable) this.target);

            case 7:
                // Kind 7: uploads stored crash records in batches while crash reporting is enabled
                // in the instance's state config. The reporter's lock is held for the whole
                // upload.
                CrashReporter crashReporter = (CrashReporter) this.target;
                crashReporter.getClass();
                try {
                    Logger2.log(crashReporter.sdkInstance.logger, 0, null, null, new CrashReporterMessage(crashReporter, 2), 7);
                    synchronized (crashReporter) {
                        SdkInstance crashSdkInstance = crashReporter.sdkInstance;
                        if (crashSdkInstance.stateConfig.crashConfig.enabled) {
                            LinkedHashMap repositories = SdkInstanceCaches.coreInstances;
                            ReportsRepository reportsRepository = SdkInstanceCaches.getReportsRepository(crashReporter.context, crashSdkInstance);
                            // Loops batch by batch until the store returns no crashes (logged with
                            // message 4) or a send fails (message 5); any exception is logged with
                            // message 6.
                            while (true) {
                                List crashes = ((CrashDao) reportsRepository.storage.dao).getCrashes();
                                if (crashes.isEmpty()) {
                                    Logger2.log(crashReporter.sdkInstance.logger, 0, null, null, new CrashReporterMessage(crashReporter, 4), 7);
                                    return;
                                }
                                // Sized to the crash list, since each record maps to one crash
                                // event.
                                ArrayList crashEvents = new ArrayList(CollectionsKt.collectionSizeOrDefault(crashes, 10));
                                Iterator it = crashes.iterator();
                                while (it.hasNext()) {
                                    CrashData crashRecord = (CrashData) it.next();
                                    // Every event in a batch is named crash and stamped with the
                                    // send time, not the crash time. Its payload carries the trace
                                    // formatted with the record id, plus the crash id.
                                    crashEvents.add(new Event("crash", String.valueOf(System.currentTimeMillis()),
                                            new CrashEventPayload("", CrashReporter.formatDetails(crashRecord.trace, String.valueOf(crashRecord.id)), crashRecord.crashId)));
                                }
                                // When the batch is not accepted, the records are neither cleared
                                // nor deleted and the loop ends.
                                if (!reportsRepository.sendBatch(crashEvents)) {
                                    Logger2.log(crashReporter.sdkInstance.logger, 0, null, null, new CrashReporterMessage(crashReporter, 5), 7);
                                    return;
                                }
                                // The records are cleared from pending and deleted only after a
                                // successful send, so the next getCrashes call returns the
                                // remaining records and not this batch again.
                                reportsRepository.clearPending(crashes);
                                reportsRepository.deleteRecords(crashes);
                            }
                        } else {
                            // With crash reporting disabled, nothing is read or sent and message 3
                            // is logged.
                            Logger2.log(crashSdkInstance.logger, 0, null, null, new CrashReporterMessage(crashReporter, 3), 7);
                            return;
                        }
                    }
                } catch (Throwable e) {
                    Logger2.log(crashReporter.sdkInstance.logger, 1, e, null, new CrashReporterMessage(crashReporter, 6), 4);
                    return;
                }

            case 8:
                Set set = (LinkedHashSet) this.target;
                ModuleType[] moduleTypes = ModuleType.$VALUES;
                // Kind 8: every failure, inside the loop or around it, is logged through the
                // shared logger with StaticMessage 20 and never rethrown.
                try {
                    for (Iterator it2 = set.iterator(); it2.hasNext(); ) {
                        Object listener = it2.next();
                        if (listener != null) {
                            throw new ClassCastException();
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            ResourceWrapper loggerCompanion = Logger2.adapterRegistry;
                            app.heartbeat.Logger2.logWithDefaults(1, e, null, new StaticMessage(20), 4);
                        }
                    }
                    return;
                } catch (Throwable e) {
                    ResourceWrapper loggerCompanion = Logger2.adapterRegistry;
                    app.heartbeat.Logger2.logWithDefaults(1, e, null, new StaticMessage(20), 4);
                    return;
                }

            case 9:
                // Kind 9: logs the provider before calling it, then logs any throwable with
                // PushMessage 18 instead of rethrowing it. The provider's return value is ignored.
                Function0 provider = (Function0) this.target;
                try {
                    ResourceWrapper loggerCompanion = Logger2.adapterRegistry;
                    app.heartbeat.Logger2.logWithDefaults(0, null, null, new TaskMessage(1, provider), 7);
                    provider.invoke();
                    return;
                } catch (Throwable e) {
                    ResourceWrapper loggerCompanion = Logger2.adapterRegistry;
                    app.heartbeat.Logger2.logWithDefaults(1, e, null, new PushMessage(18), 4);
                    return;
                }

            case 10:
                MaterialButton.a((MaterialButton) this.target);
                return;

            case 11:
                ((CarouselLayoutManager) this.target).m0();
                return;

            case 12:
                // Advances every running animation by one frame.
                BaseDao frameCallback = ((AnimationHandler) this.target).frameCallback;
                // There are two clock reads: uptimeMillis is this frame's time stamp, stored in
                // each animation, while uptimeMillis2 decides whether delayed starts have passed.
                long uptimeMillis = SystemClock.uptimeMillis();
                AnimationHandler animationHandler = (AnimationHandler) frameCallback.animationHandler;
                long uptimeMillis2 = SystemClock.uptimeMillis();
                int index = 0;
                while (true) {
                    // The list is read again on each pass, and finished entries are nulled rather
                    // than removed, so indices stay valid while animations finish during the loop.
                    ArrayList animations = animationHandler.animations;
                    if (index >= animations.size()) {
                        break;
                    }
                    Animation frameAnimation = (Animation) animations.get(index);
                    if (frameAnimation != null) {
                        IndexedMap delayedStartTimes = animationHandler.delayedStartTimes;
                        Long startTime = (Long) delayedStartTimes.get(frameAnimation);
                        // An animation runs this frame if it has no delayed start or its start
                        // time is already earlier than now. A start at 1000 ms checked at 1005 ms
                        // runs and its entry is removed; checked at 995 ms, it waits.
                        boolean ready = startTime == null || startTime < uptimeMillis2;
                        if (startTime != null && ready) {
                            delayedStartTimes.remove(frameAnimation);
                        }
                        if (ready) {
                            long lastFrameTime = frameAnimation.lastFrameTime;
                            // A zero lastFrameTime marks the first frame: the time is recorded and
                            // the current value is reapplied without stepping the spring.
                            if (lastFrameTime == 0L) {
                                frameAnimation.lastFrameTime = uptimeMillis;
                                frameAnimation.setValue(frameAnimation.value);
                            } else {
                                frameAnimation.lastFrameTime = uptimeMillis;
                                float durationScale = Animation.getHandler().durationScale;
                                // Elapsed time is divided by the duration scale, so 32 ms at scale
                                // 2 gives 16 and at scale 0.5 gives 64. A scale of 0 uses
                                // 2147483647 instead of dividing by zero.
                                long deltaT = durationScale == 0.0f ? 2147483647L : (long) ((uptimeMillis - lastFrameTime) / durationScale);
                                boolean finished;
                                // An end request skips the physics: any pending final position is
                                // applied, the value snaps to the spring's final position and
                                // velocity drops to 0, which finishes the animation.
                                if (frameAnimation.endRequested) {
                                    float pendingPosition = frameAnimation.pendingPosition;
                                    if (pendingPosition != Float.MAX_VALUE) {
                                        Spring pendingSpring = frameAnimation.spring;
                                        pendingSpring.finalPosition = (double) pendingPosition;
                                        frameAnimation.pendingPosition = Float.MAX_VALUE;
                                    }
                                    frameAnimation.value = (float) frameAnimation.spring.finalPosition;
                                    frameAnimation.velocity = 0.0f;
                                    frameAnimation.endRequested = false;
                                    finished = true;
                                } else {
                                    float nextPosition = frameAnimation.pendingPosition;
                                    // A final position changed mid-flight takes effect halfway
                                    // through the frame. The first half step runs toward the old
                                    // target, then the target is swapped and the second half runs
                                    // from that intermediate state. A 16 ms frame becomes two 8 ms
                                    // steps, and an odd 17 ms frame also becomes two 8 ms steps.
                                    if (nextPosition != Float.MAX_VALUE) {
                                        Spring spring = frameAnimation.spring;
                                        double startValue = frameAnimation.value;
                                        float startVelocity = frameAnimation.velocity;
                                        long halfDeltaT = deltaT / 2L;
                                        MassState halfState = spring.update(startValue, startVelocity, halfDeltaT);
                                        Spring finalSpring = frameAnimation.spring;
                                        finalSpring.finalPosition = (double) frameAnimation.pendingPosition;
                                        frameAnimation.pendingPosition = Float.MAX_VALUE;
                                        MassState endState = finalSpring.update(halfState.value, halfState.velocity, halfDeltaT);
                                        frameAnimation.value = endState.value;
                                        frameAnimation.velocity = endState.velocity;
                                    } else {
                                        MassState fullState = frameAnimation.spring.update(frameAnimation.value, frameAnimation.velocity, deltaT);
                                        frameAnimation.value = fullState.value;
                                        frameAnimation.velocity = fullState.velocity;
                                    }
                                    // Results are clamped to the finite float range, so an
                                    // overshooting spring never stores an infinite value.
                                    frameAnimation.value = Math.max(frameAnimation.value, -3.4028235E38f);
                                    frameAnimation.value = Math.min(frameAnimation.value, Float.MAX_VALUE);
                                    float currentValue = frameAnimation.value;
                                    float currentVelocity = frameAnimation.velocity;
                                    Spring checkSpring = frameAnimation.spring;
                                    checkSpring.getClass();
                                    // The animation finishes only when its speed is below
                                    // velocityThreshold and its distance to the final position is
                                    // below valueThreshold. It then snaps exactly onto the final
                                    // position with zero velocity.
                                    if (!(Math.abs(currentVelocity) < checkSpring.velocityThreshold) || !(Math.abs(currentValue - ((float) checkSpring.finalPosition)) < checkSpring.valueThreshold)) {
                                        finished = false;
                                    } else {
                                        frameAnimation.value = (float) frameAnimation.spring.finalPosition;
                                        frameAnimation.velocity = 0.0f;
                                        finished = true;
                                    }
                                }
                                // Clamped again so that the end-request branch, which skips the
                                // clamp above, also stores a finite value before setValue applies
                                // it.
                                frameAnimation.value = Math.min(frameAnimation.value, Float.MAX_VALUE);
                                frameAnimation.value = Math.max(frameAnimation.value, -3.4028235E38f);
                                frameAnimation.setValue(frameAnimation.value);
                                // A finished animation stops running, loses any delayed start
                                // entry and is taken off the current handler's list.
                                if (finished) {
                                    frameAnimation.running = false;
                                    AnimationHandler currentHandler = Animation.getHandler();
                                    IndexedMap currentStartTimes = currentHandler.delayedStartTimes;
                                    currentStartTimes.remove(frameAnimation);
                                    ArrayList currentAnimations = currentHandler.animations;
                                    int indexOf = currentAnimations.indexOf(frameAnimation);
                                    if (indexOf >= 0) {
                                        // The entry is nulled instead of removed so the index loop
                                        // above does not skip the next animation; listDirty
                                        // triggers the compaction after the loop.
                                        currentAnimations.set(indexOf, null);
                                        currentHandler.listDirty = true;
                                    }
                                    // Resetting lastFrameTime makes the next start count as a
                                    // first frame.
                                    frameAnimation.lastFrameTime = 0;
                                    int listenerIndex = 0;
                                    while (true) {
                                        ArrayList endListeners = frameAnimation.endListeners;
                                        if (listenerIndex < endListeners.size()) {
                                            if (endListeners.get(listenerIndex) != null) {
                                                endListeners.get(listenerIndex).getClass();
                                                throw new ClassCastException();
                                            }
                                            listenerIndex++;
                                        } else {
                                            // Walks backward so that removing a null entry does
                                            // not shift the entries still to be checked.
                                            for (int size = endListeners.size() - 1; size >= 0; size--) {
                                                if (endListeners.get(size) == null) {
                                                    endListeners.remove(size);
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    index++;
                }
                // Compaction runs once per frame and only after something finished; it also walks
                // backward to keep indices stable.
                if (animationHandler.listDirty) {
                    ArrayList animationList = animationHandler.animations;
                    for (int size2 = animationList.size() - 1; size2 >= 0; size2--) {
                        if (animationList.get(size2) == null) {
                            animationList.remove(size2);
                        }
                    }
                    // On API 33 and later, an empty list also unregisters the duration scale
                    // listener and drops it from the holder.
                    if (animationList.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        ListenerHolder listenerHolder = animationHandler.durationScaleHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) listenerHolder.listener);
                        listenerHolder.listener = null;
                    }
                    animationHandler.listDirty = false;
                }
                // While any animation remains, a new frame callback is posted so the loop
                // continues on the next frame; with none left, no frame is requested.
                if (animationHandler.animations.size() > 0) {
                    FrameScheduler frameScheduler = animationHandler.scheduler;
                    frameScheduler.getClass();
                    AnimationFrameCallback animationFrameCallback = new AnimationFrameCallback(animationHandler.frameTarget);
                    ((Choreographer) frameScheduler.choreographer).postFrameCallback(animationFrameCallback);
                    return;
                }
                return;

            case 13:
                // Kind 13: sends ON_PAUSE to the registry when the first field read is 0. It sends
                // ON_STOP only when the second field is 0 and the flag set by the pause branch is
                // true.
                I_2 processOwner = (I_2) this.target;
                int activeCount = processOwner.b;
                androidx.lifecycle.w_2 registry = processOwner.l;
                if (activeCount == 0) {
                    processOwner.c = true;
                    registry.e(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (processOwner.a == 0 && processOwner.c) {
                    registry.e(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    processOwner.j = true;
                    return;
                }
                return;

            case 14:
                // Kind 14: runs the pending runnable once and then forgets it; a null pending does
                // nothing. If the runnable throws, pending is not cleared.
                PendingRunnableHolder runnableHolder = (PendingRunnableHolder) this.target;
                Intrinsics.checkNotNullParameter(runnableHolder, "this$0");
                Runnable runnable = runnableHolder.pending;
                if (runnable != null) {
                    runnable.run();
                    runnableHolder.pending = null;
                    return;
                }
                return;

            case 15:
                Dispatcher.dispatch((Dispatcher) this.target);
                return;

            case 16:
                buildEmojiTypeface();
                return;

            case 17:
                // Kind 17: drains the queued log batches into the reports repository while
                // isFlushing is true, and sets the flag back to false before returning.
                LogWriter batchUploader = (LogWriter) this.target;
                try {
                    // If even marking the flush as started fails, the flag is reset and no batch
                    // is sent.
                    batchUploader.isFlushing.update(Boolean.TRUE);
                } catch (Throwable e) {
                    batchUploader.isFlushing.update(Boolean.FALSE);
                    return;
                }
                // Each poll removes one batch. The loop ends when the queue is empty, when the
                // poll returns null, or when a send throws; in each case the remaining batches
                // stay queued.
                while (true) {
                    LinkedBlockingQueue linkedBlockingQueue = batchUploader.queue;
                    try {
                        if (linkedBlockingQueue.isEmpty()) {
                            break;
                        }
                        List list = (List) linkedBlockingQueue.poll();
                        if (list == null) {
                            break;
                        }
                        LinkedHashMap uploadRepositories = SdkInstanceCaches.coreInstances;
                        SdkInstanceCaches.getReportsRepository(batchUploader.context, batchUploader.sdkInstance).sendBatch(list);
                    } catch (Throwable e) {
                        break;
                    }
                }
                batchUploader.isFlushing.update(Boolean.FALSE);
                return;

            case 18:
                // Kind 18: asks the input method manager, taken from the view's context, to show
                // the soft keyboard for the view.
                View view = (View) this.target;
                ((InputMethodManager) ContextHelper.getSystemService(view.getContext(), InputMethodManager.class)).showSoftInput(view, 1);
                return;

            case 19:
                saveStringList();
                return;

            case 20:
                IntentRequest intentRequest = (IntentRequest) this.target;
                // Kind 20: logs a warning with the intent's action, then completes the request's
                // completion source with null.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentRequest.intent.getAction() + " finishing.");
                intentRequest.completionSource.trySetResult(null);
                return;

            case 21:
                // Kind 21: re-checks the cached in-app campaigns after the in-app context changes
                // and logs a context_change event for the eligible ones. Failures are logged with
                // controller message 28.
                InAppController inAppController = (InAppController) this.target;
                SdkInstance inAppSdkInstance = inAppController.sdkInstance;
                try {
                    Logger2.log(inAppSdkInstance.logger, 0, null, null, new ControllerMessage(inAppController, 26), 7);
                    InAppModuleManager inAppModuleManager = InAppModuleManager.INSTANCE;
                    Context moduleContext = InAppModuleManager.getContext();
                    Context context;
                    // Without a module context, or without its application context, nothing is
                    // checked and controller message 27 is logged.
                    if (moduleContext == null || (context = moduleContext.getApplicationContext()) == null) {
                        Logger2.log(inAppSdkInstance.logger, 0, null, null, new ControllerMessage(inAppController, 27), 7);
                    } else {
                        // Only campaigns whose ids are keys in the cache, and for which the
                        // repository still returns an entity, are considered.
                        Map campaigns = InAppInstanceProvider.getCache(inAppSdkInstance).campaignsById;
                        InAppRepository campaignRepository = InAppInstanceProvider.getRepository(context, inAppSdkInstance);
                        ArrayList entities = new ArrayList();
                        for (Object entry : campaigns.entrySet()) {
                            CampaignEntity campaignEntity = campaignRepository.getCampaign((String) ((Map.Entry) entry).getKey());
                            if (campaignEntity != null) {
                                entities.add(campaignEntity);
                            }
                        }
                        ArrayList contextualEntities = new ArrayList();
                        Iterator entityIterator = entities.iterator();
                        while (entityIterator.hasNext()) {
                            CampaignEntity campaignEntity = (CampaignEntity) entityIterator.next();
                            Object contexts = InAppRepository.toCampaign(campaignEntity).contexts;
                            // Campaigns with null or empty contexts are left out here.
                            if (contexts != null && !((Collection) contexts).isEmpty()) {
                                contextualEntities.add(campaignEntity);
                            }
                        }
                        Iterator contextualIterator = contextualEntities.iterator();
                        while (contextualIterator.hasNext()) {
                            CampaignEntity campaignEntity = (CampaignEntity) contextualIterator.next();
                            Logger2.log(inAppSdkInstance.logger, 0, null, null, new CampaignMessage(28, inAppController, campaignEntity), 7);
                            // Only campaigns that share no context with the current in-app
                            // context, as Collections.disjoint decides, go on to the eligibility
                            // check. Campaign contexts {a} against current {b} continue; against
                            // {a, b} they are skipped.
                            if (java.util.Collections.disjoint(InAppInstanceProvider.getCache(inAppSdkInstance).inAppContext, (Set) InAppRepository.toCampaign(campaignEntity).contexts)) {
                                Campaign campaign = (Campaign) campaigns.get(campaignEntity.campaignId);
                                if (campaign != null) {
                                    Logger2.log(inAppSdkInstance.logger, 0, null, null, new CampaignMessage(29, inAppController, campaign), 7);
                                    // The event is logged only for campaigns that pass the
                                    // eligibility check with the application context.
                                    if (ViewSizeHelper.isEligible(context, inAppSdkInstance, campaign, null)) {
                                        NotificationUtils.logCampaignEvent(context, inAppSdkInstance, campaign, "context_change");
                                    }
                                }
                            }
                        }
                    }
                    return;
                } catch (Throwable e) {
                    Logger2.log(inAppSdkInstance.logger, 1, e, null, new ControllerMessage(inAppController, 28), 4);
                    return;
                }

            case 22:
                handleRichPushIntent();
                return;

            case 23:
                StateSettleRunnable settleRunnable = (StateSettleRunnable) this.target;
                // Kind 23: clearing posted first lets the sheet post a new settle runnable while
                // this one runs.
                settleRunnable.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleRunnable.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                // While the drag helper is still settling, settling continues toward the same
                // target state; otherwise the behavior's own state check decides whether the
                // target state is applied.
                if (dragHelper == null || !dragHelper.isSettling()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.r(settleRunnable.targetState);
                        return;
                    }
                    return;
                }
                settleRunnable.continueSettling(settleRunnable.targetState);
                return;
            case 24:
                ((IconDelegate) this.target).setEndIconChecked(true);
                return;

            case 25:
                // Kind 25: makes the end icon's checked state and popupShowing match whether the
                // dropdown popup is showing right now.
                DropdownDelegate dropdownDelegate = (DropdownDelegate) this.target;
                boolean isPopupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.setEndIconChecked(isPopupShowing);
                dropdownDelegate.popupShowing = isPopupShowing;
                return;

            case 26:
                ((TextInputLayout) this.target).k.requestLayout();
                return;

            default:
                // Any kind not listed above, including negative values, sends a dismiss action
                // event to the target as an ActionHandler.
                ActionEvent dismissEvent = new ActionEvent(ActionType.DISMISS);
                ((ActionHandler) this.target).handle(dismissEvent);
                return;
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast checks nothing and a checked throwable passes
        // through unchanged. The RuntimeException return type lets callers write throw
        // sneakyThrow(t) to end their branch.
        throw (T) thrown;
    }
}
