/*
 * Tracks the analytics user session for one SDK instance: it loads the last session from
 * preferences in the constructor, keeps it in memory, and on app open, notification click or
 * explicit calls decides whether to keep it, give it a traffic source, or end it and start a new
 * one. Every new-session path goes through createAndPersistNewSession, which writes the session
 * under the same "user_session" key the constructor reads and then dispatches a SESSION_CHANGED
 * event. Ending a session first cancels scheduled session work, batches pending data and
 * dispatches USER_SESSION_EXPIRED. Session decisions and replacements run under one lock object,
 * and the app-open source is worked out once per handler, tracked by sourceProcessed.
 */
package analytics.session;

import app.authorization.CampaignProcessor;
import app.core.LocalDataRepository;
import app.tasks.DatabaseTask;
import events.EventPayload;
import events.EventType;
import events.SessionEventDispatcher;
import app.internal.PushActionHandler;
import app.internal.SdkInstanceCaches;
import app.logging.Logger2;
import app.repository.LocalStorage;
import app.logs.UserDataLogMessage;
import app.model.SdkInstance;
import work.NotificationUtils;
import instances.SdkRegistry;
import app.serialization.SerializableCampaign;
import app.serialization.SerializableUserSession;
import app.batch.data.BatchSource;
import app.session.UserSession;
import storage.PreferenceStorage;
import app.sync.SessionEventType;
import app.sync.SessionWorkScheduler;
import app.user.UserData;
import app.utils.DateFormatter;
import app.logging.LogUtils;
import messages.PushUtils;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import inapp.AlignmentCallback;
import inapp.nudge.DebugLogSupplier;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.xiaomi.push.service.H_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

public final class SessionHandler {
    public final Context context;
    public final SdkInstance sdkInstance;
    /**
     * Monitor for session decisions and replacement; Java monitors are reentrant, so
     * updateSessionIfRequired can call batchPreviousDataAndCreateNewSession while already holding
     * it.
     */
    public final Object lock = new Object();
    /**
     * Null until a stored session is loaded or one is created, and null again after
     * deleteUserSession; updateSessionIfRequired treats null as no session and creates one.
     */
    public UserSession session;
    /**
     * Starts false and becomes true after the first onActivityStart that passes the enabled and
     * data-allowed checks, even if working out the source threw, so later activity starts skip
     * source work.
     */
    public boolean sourceProcessed;

    public SessionHandler(Context context, SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        this.context = context;
        this.sdkInstance = sdkInstance;
        // The stored session is read in the constructor, so the handler starts out holding the
        // last persisted session, if any.
        LocalStorage store = SdkInstanceCaches.getController(context, sdkInstance).repository;
        store.getClass();
        SerializableUserSession serializedSession = null;
        try {
            // A missing key yields null and leaves session null; a string that fails to decode
            // throws, is logged below, and also leaves session null.
            String serializedSessionString = ((PreferenceStorage) store.dataAccessor).preferences.getString("user_session", null);
            if (serializedSessionString != null) {
                serializedSession = (SerializableUserSession) LogUtils.json.decodeFromString(SerializableUserSession.Companion.serializer(), serializedSessionString);
            }
        } catch (Throwable e) {
            Logger2.log(((SdkInstance) store.sdkInstance).tagManager, 1, e, null, new UserDataLogMessage(store, 11), 4);
        }
        UserSession userSession = null;
        if (serializedSession != null) {
            // Only the first stored campaign is used; persistUserSession writes at most one, and
            // an empty list gives a session with a null source.
            SerializableCampaign serializableCampaign = (SerializableCampaign) CollectionsKt.firstOrNull(serializedSession.campaigns);
            BatchSource sourceInfo = null;
            if (serializableCampaign != null) {
                Object obj = BatchSource.Companion;
                String content = serializableCampaign.content;
                String term = serializableCampaign.term;
                String source = serializableCampaign.source;
                String campaign = serializableCampaign.campaign;
                String medium = serializableCampaign.medium;
                String id = serializableCampaign.id;
                String clickId = serializableCampaign.clickId;
                Map extras = serializableCampaign.extras;
                sourceInfo = new BatchSource(source, medium, campaign, id, clickId, content, term, extras);
            }
            // The restored session keeps its original startDate and startTime, so the checks in
            // updateSessionIfRequired still measure from when it first began.
            userSession = new UserSession(serializedSession.sessionId, serializedSession.startDate, sourceInfo, serializedSession.startTime);
        }
        this.session = userSession;
    }

    /**
     * Order matters: the old session is still in the session field while its data is batched and
     * the expiry event is sent, and it is replaced only in the last step.
     */
    public final void batchPreviousDataAndCreateNewSession(Context context, BatchSource sourceInfo) {
        synchronized (this.lock) {
            Logger2.log(this.sdkInstance.tagManager, 0, null, null, new SessionLogMessage(this, 12), 7);
            ScheduledExecutorService executor = SessionWorkScheduler.executor;
            SessionWorkScheduler.cancelSessionWork(context, this.sdkInstance);
            SdkInstanceCaches.getReportsHandler(this.sdkInstance).batchData(context, false);
            SessionWorkScheduler.dispatchSessionEvent(context, this.sdkInstance, SessionEventType.USER_SESSION_EXPIRED);
            createAndPersistNewSession(context, sourceInfo);
        }
    }

    /**
     * Not synchronized itself; both callers here, batchPreviousDataAndCreateNewSession and
     * createNewSession, call it while holding lock.
     */
    public final void createAndPersistNewSession(Context context, BatchSource sourceInfo) {
        // One timestamp feeds both startTime and the formatted startDate, so the 3-second check,
        // which parses startDate, and the expiry check, which uses startTime, agree on when the
        // session began.
        long currentTimeMillis = System.currentTimeMillis();
        String sessionId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(sessionId, "toString(...)");
        Date date = new Date();
        date.setTime(currentTimeMillis);
        UserSession userSession = new UserSession(sessionId, DateFormatter.format(date), sourceInfo, currentTimeMillis);
        // The field is set before persisting and logging, so the message from SessionLogMessage
        // index 8 shows the new session.
        this.session = userSession;
        Logger2.log(this.sdkInstance.tagManager, 0, null, null, new SessionLogMessage(this, 8), 7);
        persistUserSession(context, userSession);
        LinkedHashMap instances = SdkRegistry.registry;
        AlignmentCallback callback = new AlignmentCallback(userSession, 16);
        Logger2.log(this.sdkInstance.tagManager, 0, null, null, callback, 7);
        // After saving, this instance's dispatcher receives a SESSION_CHANGED payload whose
        // UserData is filled by a CampaignProcessor built from the new session.
        SessionEventDispatcher dispatcher = SdkRegistry.getUserHandler(this.sdkInstance);
        Logger2.log(dispatcher.sdkInstance.tagManager, 0, null, null, new DebugLogSupplier(26, dispatcher, userSession), 7);
        CampaignProcessor processor = new CampaignProcessor(userSession, 10);
        UserData userData = new UserData();
        processor.invoke(userData);
        dispatcher.dispatch(new EventPayload(EventType.SESSION_CHANGED, true, userData));
    }

    /**
     * Clears both the in-memory session and the stored copy; it takes no lock, and sourceProcessed
     * keeps its value.
     */
    public final void deleteUserSession() {
        Logger2.log(this.sdkInstance.tagManager, 0, null, null, new SessionLogMessage(this, 0), 7);
        this.session = null;
        LinkedHashMap map = SdkInstanceCaches.coreInstances;
        SdkInstanceCaches.getController(this.context, this.sdkInstance).clearUserSession();
    }

    /**
     * Works out the traffic source of an app open at most once per handler: once sourceProcessed
     * is set, later calls only log and return.
     */
    public final void onActivityStart(H_2 pushPayload) {
        Logger2.log(this.sdkInstance.tagManager, 0, null, null, new DatabaseTask(6, this, pushPayload), 7);
        if (this.session != null) {
            Logger2.log(this.sdkInstance.tagManager, 0, null, null, new SessionLogMessage(this, 24), 7);
        }
        Context context = this.context;
        SdkInstance sdkInstance = this.sdkInstance;
        // When the SDK is disabled or data is not allowed, nothing happens and sourceProcessed
        // stays false, so a later start tries again.
        if (PushUtils.isSdkEnabled(context, sdkInstance) && PushUtils.isDataAllowed(context, sdkInstance)) {
            boolean z = this.sourceProcessed;
            SdkInstance sdkInstance2 = this.sdkInstance;
            if (z) {
                Logger2.log(sdkInstance2.tagManager, 0, null, null, new SessionLogMessage(this, 25), 7);
                return;
            }
            try {
                Logger2.log(sdkInstance2.tagManager, 0, null, null, new SessionLogMessage(this, 9), 7);
                PushActionHandler pushActionHandler = new PushActionHandler(sdkInstance2, 1);
                Uri uri = (Uri) pushPayload.c;
                BatchSource sourceInfo = null;
                // The source comes from the uri, else from the extras, else it is empty
                if (uri == null || NotificationUtils.isEmpty(sourceInfo = pushActionHandler.buildPayloadFromUri(uri))) {
                    Bundle bundle = (Bundle) pushPayload.j;
                    if (bundle == null || NotificationUtils.isEmpty(sourceInfo = pushActionHandler.buildPayloadFromExtras(bundle))) {
                        BatchSource.Companion.getClass();
                        // This source still goes to updateSessionIfRequired, so an app open
                        // without a source can still create a session when none exists or the old
                        // one has expired.
                        sourceInfo = new BatchSource(null, null, null, null, null, null, null, MapsKt.emptyMap());
                    }
                }
                Logger2.log(sdkInstance2.tagManager, 0, null, null, new SourceLogMessage(this, sourceInfo, 1), 7);
                updateSessionIfRequired(context, sourceInfo);
            } catch (Throwable e) {
                Logger2.log(sdkInstance2.tagManager, 1, e, null, new SessionLogMessage(this, 11), 4);
            }
            // Set after the try, so an exception while working out the source still marks the app
            // open as handled.
            this.sourceProcessed = true;
        }
    }

    /**
     * Unlike onActivityStart there is no once-only flag: every click with the SDK enabled and data
     * allowed re-runs the session decision with the click's source.
     */
    public final void onNotificationClicked(BatchSource sourceInfo) {
        Context context = this.context;
        SdkInstance sdkInstance = this.sdkInstance;
        try {
            Logger2.log(sdkInstance.tagManager, 0, null, null, new SourceLogMessage(this, sourceInfo, 2), 7);
            if (PushUtils.isSdkEnabled(context, sdkInstance) && PushUtils.isDataAllowed(context, sdkInstance)) {
                updateSessionIfRequired(context, sourceInfo);
            }
        } catch (Throwable e) {
            Logger2.log(sdkInstance.tagManager, 1, e, null, new SessionLogMessage(this, 22), 4);
        }
    }

    /**
     * Writes the session as JSON under the "user_session" key; a null session writes nothing and
     * leaves any stored copy in place.
     */
    public final void persistUserSession(Context context, UserSession userSession) {
        SerializableCampaign serializableCampaign;
        List singletonList;
        if (userSession == null) {
            return;
        }
        LinkedHashMap map = SdkInstanceCaches.coreInstances;
        LocalDataRepository store = SdkInstanceCaches.getController(context, this.sdkInstance);
        Object obj = SerializableUserSession.Companion;
        BatchSource sourceInfo = userSession.source;
        if (sourceInfo != null) {
            Object obj2 = SerializableCampaign.Companion;
            String content = sourceInfo.content;
            String term = sourceInfo.term;
            String source = sourceInfo.source;
            String campaign = sourceInfo.campaignName;
            String medium = sourceInfo.medium;
            String id = sourceInfo.campaignId;
            String clickId = sourceInfo.sourceUrl;
            Map extras = sourceInfo.extras;
            serializableCampaign = new SerializableCampaign(source, campaign, medium, id, content, term, clickId, extras);
        } else {
            serializableCampaign = null;
        }
        // The stored campaigns list holds one entry when there is a source and none otherwise,
        // which matches the constructor reading only the first.
        if (serializableCampaign != null) {
            singletonList = CollectionsKt.listOf(serializableCampaign);
        } else {
            singletonList = EmptyList.INSTANCE;
        }
        SerializableUserSession serializable = new SerializableUserSession(userSession.sessionId, userSession.startDate, singletonList, userSession.startTime);
        LocalStorage preferenceStore = store.repository;
        preferenceStore.getClass();
        try {
            ((PreferenceStorage) preferenceStore.dataAccessor).preferences.putString("user_session", LogUtils.json.encodeToJsonElement(SerializableUserSession.Companion.serializer(), serializable).toString());
        } catch (Throwable e) {
            // Encoding or storage failures are logged and swallowed, so the in-memory session may
            // then differ from the stored one.
            Logger2.log(((SdkInstance) preferenceStore.sdkInstance).tagManager, 1, e, null, new UserDataLogMessage(preferenceStore, 1), 4);
        }
    }

    /**
     * Decides under lock among these outcomes: no session creates one; a fresh session without a
     * source adopts the new source; an expired session is replaced; otherwise a changed source
     * replaces it, and anything else keeps the session as it is.
     */
    public final void updateSessionIfRequired(Context context, BatchSource sourceInfo) {
        long currentTimeMillis;
        long j;
        synchronized (this.lock) {
            Logger2.log(this.sdkInstance.tagManager, 0, null, null, new SourceLogMessage(this, sourceInfo, 0), 7);
            if (this.session != null) {
                Logger2.log(this.sdkInstance.tagManager, 0, null, null, new SessionLogMessage(this, 2), 7);
                UserSession userSession = this.session;
                // Seconds come from integer division: a session started 3,999 ms ago gives 3 and
                // still adopts the source, one started 4,000 ms ago gives 4 and goes on to the
                // expiry check.
                long currentTimeMillis2 = System.currentTimeMillis();
                // A session without a source that started at most 3 seconds ago takes the new source
                if ((userSession != null && (NotificationUtils.isEmpty(userSession.source) && (currentTimeMillis2 - DateFormatter.parse(userSession.startDate).getTime()) / 1000 <= 3))) {
                    Logger2.log(this.sdkInstance.tagManager, 0, null, null, new SessionLogMessage(this, 3), 7);
                    UserSession userSession2 = this.session;
                    if (userSession2 != null) {
                        // Only the in-memory session changes here; the new source is not persisted
                        // at this point.
                        userSession2.source = sourceInfo;
                    }
                    Logger2.log(this.sdkInstance.tagManager, 0, null, null, new SessionLogMessage(this, 4), 7);
                    return;
                }
                Logger2.log(this.sdkInstance.tagManager, 0, null, null, new SessionLogMessage(this, 5), 7);
                UserSession userSession3 = this.session;
                if (userSession3 != null) {
                    currentTimeMillis = userSession3.startTime;
                } else {
                    currentTimeMillis = 0;
                }
                // Expiry compares startTime plus the configured timeout with the clock in
                // milliseconds: a session started at 1,000,000 with a timeout of 1,800,000 expires
                // once the clock passes 2,800,000.
                if (this.sdkInstance.stateConfig.sessionConfig.sessionTimeout + currentTimeMillis < System.currentTimeMillis()) {
                    j = 1;
                } else {
                    j = 0;
                }
                if (j != 0) {
                    Logger2.log(this.sdkInstance.tagManager, 0, null, null, new SessionLogMessage(this, 6), 7);
                    batchPreviousDataAndCreateNewSession(context, sourceInfo);
                    return;
                }
                // Traced case by case: an empty old source and a non-empty new one start a new
                // session; both empty, or a non-empty old source with an empty new one, keep the
                // session; two non-empty sources start a new one only when they are not equal.
                UserSession userSession4 = this.session;
                BatchSource sourceInfo2 = null;
                if (userSession4 != null) {
                    sourceInfo2 = userSession4.source;
                }
                // A non-empty source that differs from the current one starts a new session
                if ((!NotificationUtils.isEmpty(sourceInfo2) || !NotificationUtils.isEmpty(sourceInfo))
                        && (NotificationUtils.isEmpty(sourceInfo2) && !NotificationUtils.isEmpty(sourceInfo)
                        || (NotificationUtils.isEmpty(sourceInfo2) || !NotificationUtils.isEmpty(sourceInfo)) && !Intrinsics.areEqual(sourceInfo2, sourceInfo))) {
                    Logger2.log(this.sdkInstance.tagManager, 0, null, null, new SessionLogMessage(this, 7), 7);
                    batchPreviousDataAndCreateNewSession(context, sourceInfo);
                }
                return;
            }
            Logger2.log(this.sdkInstance.tagManager, 0, null, null, new SessionLogMessage(this, 1), 7);
            batchPreviousDataAndCreateNewSession(context, sourceInfo);
        }
    }

    /**
     * The current session, as the event tracker reads it (null before the first one).
     */
    public final UserSession getCurrentSession() {
        return this.session;
    }

    /**
     * Once the app-open source has been worked out, a tracked event no longer starts a session of
     * its own before the expiry checks.
     */
    public final boolean getSkipExpiryCheck() {
        return this.sourceProcessed;
    }

    /**
     * Ends the current session (its data is batched and synced) and starts a new one with this
     * source; used by the event tracker when there is no live session.
     */
    public final void startSession(Context context, BatchSource sourceInfo) {
        // Takes no decision of its own: batchPreviousDataAndCreateNewSession takes the lock
        // itself, and no source or expiry check is made first.
        batchPreviousDataAndCreateNewSession(context, sourceInfo);
    }

    /**
     * A new session right after a logout: the old one was already deleted, so nothing is batched.
     */
    public final void createNewSession(Context context, BatchSource sourceInfo) {
        synchronized (this.lock) {
            Logger2.log(this.sdkInstance.tagManager, 0, null, null, new SessionLogMessage(this, 21), 7);
            createAndPersistNewSession(context, sourceInfo);
        }
    }

    /**
     * The user logged out: the session is deleted, in memory and stored.
     */
    public final void onLogout() {
        deleteUserSession();
    }
}
