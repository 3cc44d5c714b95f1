package app.sync;

/**
 * Why a report sync runs (the trigger point sent with the batch; serial names in core.log.storage.StorageLogMessage kind 9, in this order).
 */
public enum SessionEventType {
    /**
     * The serial names are listed in this declaration order; add new values only at the end.
     */
    APP_BACKGROUND,
    BACKGROUND_SYNC_RETRY,
    PUSH_NOTIFICATION_DEEPLINK,
    PUSH_NOTIFICATION_SYNC,
    APP_FOREGROUND_PERIODIC_FLUSH,
    EVENT_TRIGGERED_DATA_FLUSH,
    APP_BACKGROUND_PERIODIC_FLUSH,
    EVENT_BATCH_COUNT_LIMIT_REACHED,
    UNIQUE_ID_ATTRIBUTE_TRACKED,
    FORCE_LOGOUT,
    SYNC_INTERACTION_DATA_METHOD_TRIGGERED,
    USER_SESSION_EXPIRED,
    USER_LOGOUT,
    DELETE_USER,
    UNREGISTER_USER,
    APP_OPEN,
    APP_BACKGROUND_FALLBACK,
    USER_IDENTITY_SET_UPDATE;

    /**
     * The enum's serializer, created on first use (read by SerializerHolder).
     */
    public static final kotlin.Lazy serializers = kotlin.LazyKt.lazy(
            () -> kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("app.sync.SessionEventType", values()));
}
