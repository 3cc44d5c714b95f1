/*
 * Holds four untyped fields whose meaning is set by whichever constructor built the instance, and
 * each method casts them back to the types that constructor stored, so a method called on an
 * instance built for another role fails with ClassCastException. In the repository role, reads and
 * writes go through PreferenceStorage.dbAdapter to the INAPP_V3, INAPP_STATS and test in-app
 * tables, and InAppMarshaller turns cursor rows into objects. Database failures are logged and
 * become empty results, -1 or no change rather than being thrown. Other roles fill notification
 * RemoteViews, cache view models under a lock, cache two permission checks on the no-arg
 * singleton, and post a task built from stored strings.
 */
package app.inapp4

import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.lifecycle.P_2
import androidx.lifecycle.T_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.database.BaseDaoLogger
import app.database.DatabaseHelper
import app.database2.DatabaseColumns
import app.inapp.data.DatabaseMigrationHelper
import app.logging.Logger2
import app.model.SdkInstance
import app.models.CampaignEntity
import app.models.GlobalDelayState
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import com.razorpay.r_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import extras.DefaultExtras
import extras.MutableExtras
import handlers.JobCompletionListener
import app.push.RichNotificationData
import app.inapp.testinapp.TestInAppDataPoint
import inapp.storage.InAppMarshaller
import messages.PushUtils
import org.json.JSONException
import net.belvonia.InitRequest
import app.internal.SdkInstanceCaches
import app.storage.QueryParams
import storage.PreferenceStorage
import sync.LockObject
import template.Template
import work.NotificationUtils
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlin.reflect.KClass

class LocalRepositoryImpl : r_2 {
    /**
     * What these four fields hold depends on the constructor: the repository constructor stores
     * Context, PreferenceStorage, SdkInstance and an InAppMarshaller, while the view-model
     * constructor stores a store, a factory, extras and a LockObject; the other constructors are
     * described where they are declared.
     */
    @JvmField
    var context: Any?

    @JvmField
    var helper: Any?

    @JvmField
    var sdkInstance: Any?

    @JvmField
    val mapper: Any?

    constructor(context: Any?, helper: Any?, sdkInstance: Any?, mapper: Any?) {
        // Instances built here are the ones updateWidgetViews expects, with context as Context,
        // helper as Template, sdkInstance as RichNotificationData and mapper as SdkInstance.
        this.context = context
        this.helper = helper
        this.sdkInstance = sdkInstance
        this.mapper = mapper
    }

    /**
     * Applies the footer logo first when NotificationUtils allows it, then, only when hasImage is
     * true, fills the header: small icon, optional tint, current time, the text from b_2.y and the
     * header style. In both image choices the resource depends only on whether assetColor equals
     * "darkGrey".
     */
    @Throws(PackageManager.NameNotFoundException::class, JSONException::class)
    fun updateWidgetViews(
        e: DatabaseMigrationHelper,
        collapsedView: RemoteViews,
        hasImage: Boolean,
    ) {
        val templateData = sdkInstance as RichNotificationData
        val payload = templateData.payload
        val sdk = mapper as SdkInstance
        val showFooterLogo = NotificationUtils.shouldShowFooterLogo(payload, sdk)
        val appContext = context as Context
        val style = helper as Template
        val assetColor = style.assetColor
        if (showFooterLogo) {
            val branding = payload.addOnFeatures.brandingInfo
            val description = branding?.contentDescription
            collapsedView.setImageViewResource(2131296427, if ("darkGrey" == assetColor) 2131230940 else 2131230944)
            collapsedView.setViewVisibility(2131296427, View.VISIBLE)
            collapsedView.setContentDescription(2131296427, description)
            DatabaseMigrationHelper.applyBrandingIcon(collapsedView, appContext, templateData)
        }

        val headerStyle = style.headerStyle
        // Returning here leaves the header untouched, but the footer logo above has already been
        // applied either way.
        if (!hasImage) {
            return
        }

        collapsedView.setViewVisibility(2131296347, View.VISIBLE)
        val initConfig = sdk.initConfig
        collapsedView.setImageViewResource(2131296868, initConfig.push.meta.smallIcon)
        // A notificationColor of zero or below skips the tint, so getColor is only asked to
        // resolve positive resource ids.
        if (initConfig.push.meta.notificationColor > 0) {
            collapsedView.setInt(2131296868, "setColorFilter", appContext.resources.getColor(initConfig.push.meta.notificationColor))
        }

        // The pattern gives a 12-hour clock with an AM/PM marker, so 14:05 is shown as 02:05
        // followed by the marker.
        val currentTimeString = DateFormat.format("hh:mm aaa", Calendar.getInstance().time) as String

        collapsedView.setTextViewText(2131296953, currentTimeString)
        collapsedView.setTextViewText(2131296348, com.bumptech.glide.b_2.y(appContext))
        DatabaseMigrationHelper.applyHeaderStyle(collapsedView, headerStyle)
        collapsedView.setImageViewResource(2131296857, if ((assetColor == "darkGrey")) 2131230942 else 2131230945)
    }

    /**
     * The strings are handed to z_2 as context, sdkInstance, helper and then 0. Because the
     * callback constructor stores its arguments as arg1 to context, arg2 to helper and arg3 to
     * sdkInstance, z_2 receives arg1, arg3, arg2: the second and third strings change places.
     */
    override fun b() {
        val owner = (mapper as com.razorpay.s_2).a
        val arg3 = sdkInstance as String?
        val arg2 = helper as String?
        val arg1 = context as String?
        val task = com.razorpay.z_2(owner, arg1, arg3, arg2, 0)
        owner.a.runOnUiThread(task)
    }

    /**
     * Works only on instances from the repository constructor; the request comes from the
     * controller that SdkInstanceCaches returns for this context and SdkInstance.
     */
    fun createPayload(): InitRequest {
        return SdkInstanceCaches.getController(context as Context, sdkInstance as SdkInstance).repository.getBaseRequest()
    }

    /**
     * Datapoints are cleared before batch data. An exception on the first delete skips the second
     * and is only logged, so callers get no signal that anything failed.
     */
    fun clearTestData() {
        val storage = helper as PreferenceStorage
        val sdk = sdkInstance as SdkInstance
        try {
            sdk.logger.log { "clearTestData" }
            val dbAdapter = storage.dbAdapter
            dbAdapter.database.delete("TEST_INAPP_DATAPOINTS", null)
            dbAdapter.database.delete("TEST_INAPP_BATCH_DATA", null)
        } catch (t: Throwable) {
            sdk.logger.log(1, t) { "clearTestData failed" }
        }
    }

    /**
     * The log call runs outside the try, so only the database work is guarded.
     */
    fun deleteTestDataPoint(dataPoint: TestInAppDataPoint): Int {
        (sdkInstance as SdkInstance).logger.log { "deleteTestDataPoint" }
        val dbAdapter = (helper as PreferenceStorage).dbAdapter
        val args = arrayOf(dataPoint.id.toString())
        val database = dbAdapter.database
        // Returns the delete count that the database reports, or -1 after logging any failure, so
        // callers can tell a failure apart from a row that did not match.
        try {
            val db = (database.openHelper as DatabaseHelper).writableDatabase
            val str = "_id = ?"

            val delete = db.delete("TEST_INAPP_DATAPOINTS", str, args)
            return delete
        } catch (t: Throwable) {
            Logger2.print(1, t, message = BaseDaoLogger(database, 4))
            return -1
        }
    }

    /**
     * Returns at most 100 mapped batch rows, or the empty list when the query yields null, no rows
     * or throws; the cursor is closed on every path.
     */
    fun getTestBatchData(): List<*> {
        val empty = emptyList<Any?>()
        val sdk = sdkInstance as SdkInstance
        var cursor: Cursor? = null
        var result: List<*> = empty
        try {
            sdk.logger.log { "getTestBatchData" }
            cursor = (helper as PreferenceStorage).dbAdapter.query(
                "TEST_INAPP_BATCH_DATA",
                QueryParams(DatabaseColumns.batchBidColumns, null, limit = 100)
            )

            if (cursor == null || cursor.count == 0) {
                cursor?.close()
            } else {
                val list = ArrayList<Any?>(cursor.count)
                if (cursor.moveToFirst()) {
                    do {
                        // The per-row try drops only the row that fails to map. For example, five
                        // rows where the third fails give a list of four.
                        try {
                            list.add((mapper as InAppMarshaller).batchFromCursor(cursor))
                        } catch (t: Throwable) {
                            sdk.logger.log(1, t) { "getTestBatchData item failed" }
                        }
                    } while (cursor.moveToNext())
                }
                result = list
                cursor.close()
            }
        } catch (t: Throwable) {
            // The finally closes the cursor even if logging itself throws.
            try {
                sdk.logger.log(1, t) { "getTestBatchData failed" }
            } finally {
                cursor?.close()
            }
        }
        return result
    }

    /**
     * A delay that was never stored reads as 900 and a missing last-shown time reads as 0; both
     * are paired with the current seconds from PushUtils.
     */
    fun getGlobalDelayState(): GlobalDelayState {
        val preferences = (helper as PreferenceStorage).preferences
        val lastShownTime = preferences.getLong("MOE_LAST_IN_APP_SHOWN_TIME", 0L)

        return GlobalDelayState(preferences.getLong("in_app_global_delay", 900L), lastShownTime, PushUtils.currentSeconds())
    }

    /**
     * There are four possible results. When b_2.S is true for the remote config mode, the limit is
     * 100 if reduced and 286 otherwise; when it is false, the limit is 64 if reduced and 256
     * otherwise.
     */
    fun getMaxDisplayCount(reduced: Boolean): Int {
        val sdk = mapper as SdkInstance
        if (reduced) {
            if (com.bumptech.glide.b_2.S(sdk.remoteConfig.mode)) {
                return 100
            } else {
                return 64
            }
        }
        if (com.bumptech.glide.b_2.S(sdk.remoteConfig.mode)) {
            return 286
        } else {
            return 256
        }
    }

    /**
     * Same pattern as getTestBatchData, but it reads up to 30 INAPP_STATS rows through
     * dataPointFromCursor.
     */
    fun getInAppStats(): List<*> {
        val empty = emptyList<Any?>()
        val sdk = sdkInstance as SdkInstance
        var cursor: Cursor? = null
        var result: List<*> = empty
        try {
            cursor = (helper as PreferenceStorage).dbAdapter.query(
                "INAPP_STATS",
                QueryParams(DatabaseColumns.requestColumns, null, limit = 30)
            )

            // moveToFirst runs before the count check, so the do/while below starts on the first
            // row and does not skip it.
            if (cursor == null || !cursor.moveToFirst() || cursor.count == 0) {
                cursor?.close()
            } else {
                val list = ArrayList<Any?>(cursor.count)
                do {
                    try {
                        list.add((mapper as InAppMarshaller).dataPointFromCursor(cursor))
                    } catch (t: Throwable) {
                        sdk.logger.log(1, t) { "getInAppStats item failed" }
                    }
                } while (cursor.moveToNext())
                result = list
                cursor.close()
            }
        } catch (t: Throwable) {
            try {
                sdk.logger.log(1, t) { "getInAppStats failed" }
            } finally {
                cursor?.close()
            }
        }
        return result
    }

    /**
     * Rows are keyed by campaignId, and there is no row limit. If two rows share a campaign id,
     * the later row replaces the earlier one. A null or empty cursor returns the shared empty map,
     * not the HashMap.
     */
    fun getInAppCampaigns(): Map<*, *> {
        val empty = emptyMap<Any?, Any?>()
        val sdk = sdkInstance as SdkInstance
        var cursor: Cursor? = null
        var result: Map<*, *> = empty
        try {
            val campaigns = HashMap<Any?, Any?>()
            cursor = (helper as PreferenceStorage).dbAdapter.query(
                "INAPP_V3",
                QueryParams(DatabaseColumns.campaignStateColumns, null)
            )

            if (cursor == null || !cursor.moveToFirst()) {
                cursor?.close()
            } else {
                do {
                    try {
                        val entity = (mapper as InAppMarshaller).campaignFromCursor(cursor)
                        campaigns.put(entity.campaignId, entity)
                    } catch (t: Throwable) {
                        sdk.logger.log(1, t) { "getInAppCampaigns item failed" }
                    }
                } while (cursor.moveToNext())
                result = campaigns
                cursor.close()
            }
        } catch (t: Throwable) {
            try {
                sdk.logger.log(1, t) { "getInAppCampaigns failed" }
            } finally {
                cursor?.close()
            }
        }
        return result
    }

    fun getTestDataPoints(): List<*> {
        val empty = emptyList<Any?>()
        val sdk = sdkInstance as SdkInstance
        var cursor: Cursor? = null
        var dataPoints: List<*> = empty
        try {
            sdk.logger.log { "getTestDataPoints" }
            val dbAdapter = (helper as PreferenceStorage).dbAdapter
            val projection = DatabaseColumns.campaignDetailsColumns
            // Rows come oldest gtime first, capped at 100.
            val str = "gtime ASC"
            cursor = dbAdapter.query(
                "TEST_INAPP_DATAPOINTS",
                QueryParams(projection, null, orderBy = str, limit = 100)
            )

            if (cursor == null || cursor.count == 0) {
                sdk.logger.log { "getTestDataPoints empty" }
                cursor?.close()
            } else {
                val list = ArrayList<TestInAppDataPoint>()
                // The cursor starts before the first row, so calling moveToNext first still visits
                // every row.
                while (true) {
                    if (!cursor.moveToNext()) {
                        break
                    }
                    val marshaller = mapper as InAppMarshaller
                    marshaller.sdkInstance.logger.log { "getTestDataPoints row" }

                    // Columns are read as 0, 3, 1, 2 into the constructor. There is no per-row
                    // try, so one bad row sends control to the outer catch and returns the empty
                    // list.
                    list.add(
                        TestInAppDataPoint(
                            cursor.getLong(0),
                            cursor.getString(3),
                            cursor.getLong(1),
                            cursor.getString(2)
                        )
                    )
                }
                dataPoints = list
                cursor.close()
            }
        } catch (t: Throwable) {
            try {
                sdk.logger.log(1, t) { "getTestDataPoints failed" }
            } finally {
                cursor?.close()
            }
        }
        return dataPoints
    }

    /**
     * Returns the view model stored under key when it is already an instance of modelClass;
     * otherwise it creates one, stores it and calls a() on any model it replaced.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T {
        // Holding the LockObject stops two callers with the same key from both creating and
        // storing a model.
        return synchronized(mapper as LockObject) {
            val store = context as ViewModelStore
            var viewModel = store.a.get(key) as ViewModel?
            if (modelClass.isInstance(viewModel)) {
                val factory = helper
                // Re-attaches saved state to a reused view model.
                if (factory is T_2) {
                    val lifecycle = factory.d
                    if (lifecycle != null) {
                        val registry = factory.e
                        P_2.a(viewModel!!, registry!!, lifecycle)
                    }
                }
            } else {
                val extras = MutableExtras(sdkInstance as DefaultExtras)
                extras.values.put(P_2.d, key)
                val factory = helper as ViewModelProvider.Factory
                // AbstractMethodError arises when the factory's class does not implement an
                // overload, so the calls fall back from KClass with extras to Class with extras,
                // and then to Class alone.
                viewModel = try {
                    factory.create(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.create(modelClass.java, extras)
                    } catch (e2: AbstractMethodError) {
                        factory.create(modelClass.java)
                    }
                }
                val previous = store.a.put(key, viewModel) as ViewModel?
                previous?.a()
            }
            viewModel as T
        }
    }

    /**
     * The result is cached as a Boolean in sdkInstance. The context is only consulted on the first
     * call, and later calls return the cached value. The debug message is written on every call
     * while the permission is missing.
     */
    fun hasNetworkStatePermission(context: Context): Boolean {
        if (sdkInstance == null) {
            val checkCallingOrSelfPermission =
                context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE")
            // A value of 0 is PackageManager.PERMISSION_GRANTED.
            sdkInstance = checkCallingOrSelfPermission == 0
        }
        if (!(sdkInstance as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return sdkInstance as Boolean
    }

    fun hasWakeLockPermission(context: Context): Boolean {
        // The permission check result is cached after the first call.
        if (helper == null) {
            // The result is stored in helper, so this cache is independent of the network-state
            // result kept in sdkInstance.
            helper =
                context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED
        }

        if (!(helper as Boolean) && Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return helper as Boolean
    }

    @Throws(JSONException::class)
    fun updateInAppCampaign(entity: CampaignEntity) {
        val dbAdapter = (helper as PreferenceStorage).dbAdapter
        // The conversion runs outside the try, so a JSONException from the marshaller reaches the
        // caller, while update failures are only logged.
        val values = (mapper as InAppMarshaller).campaignToContentValues(entity)
        val args = arrayOf(entity.id.toString())
        val database = dbAdapter.database
        try {
            val db = (database.openHelper as DatabaseHelper).writableDatabase

            db.update("INAPP_V3", values, "_id = ?", args)
        } catch (t: Throwable) {
            Logger2.print(1, t, message = BaseDaoLogger(database, 3))
        }
    }

    /**
     * Every INAPP_V3 row with this campaign_id gets the IN_ACTIVE status. Database errors are
     * logged by the inner catch; failures before that, such as the casts, are logged by the outer
     * catch.
     */
    fun markCampaignInactive(campaignId: String) {
        try {
            val dbAdapter = (helper as PreferenceStorage).dbAdapter
            val values = ContentValues()
            values.put("status", "IN_ACTIVE")
            val args = arrayOf(campaignId)
            val database = dbAdapter.database
            try {
                val db = (database.openHelper as DatabaseHelper).writableDatabase
                db.update("INAPP_V3", values, "campaign_id = ? ", args)

            } catch (t: Throwable) {
                Logger2.print(1, t, message = BaseDaoLogger(database, 3))
            }
        } catch (t: Throwable) {
            (sdkInstance as SdkInstance).logger.log(1, t) { "markCampaignInactive failed" }
        }
    }

    constructor(scope: CoroutineScope, onComplete: (Throwable?) -> Unit, handler: suspend (Any?) -> Unit) {
        context = scope
        helper = handler
        // A capacity of Int.MAX_VALUE is Channel.UNLIMITED, so sends to this channel never
        // suspend.
        sdkInstance = Channel<Any?>(Int.MAX_VALUE)
        mapper = AtomicInteger(0)
        // Notifies the listener once the scope's job completes.
        val job = scope.coroutineContext.get(Job.Key)
        // If the scope has no Job, no listener is registered and onComplete is never called from
        // here.
        if (job != null) {
            val listener = JobCompletionListener(2, onComplete, this)
            job.invokeOnCompletion(listener)
        }
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory?, defaultExtras: DefaultExtras) {
        context = store
        helper = factory
        sdkInstance = defaultExtras
        // This LockObject is the monitor that getViewModel synchronizes on.
        mapper = LockObject(9)
    }

    constructor(context: Context, storage: PreferenceStorage, sdkInstance: SdkInstance) {
        this.context = context
        helper = storage
        this.sdkInstance = sdkInstance
        // The marshaller is built from the same context and SdkInstance as the repository.
        mapper = InAppMarshaller(context, sdkInstance, 0)
    }

    constructor() {
        // Leaving sdkInstance and helper null means both permission caches start unset, so the
        // first calls perform the real checks.
        context = null
        helper = null
        sdkInstance = null
        mapper = ArrayDeque<Any?>()
    }

    /**
     * Stores the callback as mapper and the three strings as context, helper and sdkInstance, the
     * fields that b() later reads.
     */
    constructor(callback: com.razorpay.s_2, arg1: String?, arg2: String?, arg3: String?) {
        mapper = callback
        context = arg1
        helper = arg2
        sdkInstance = arg3
    }

    companion object {
        @JvmField
        var instance: LocalRepositoryImpl? = null

        /**
         * Because the method is synchronized, concurrent first calls create a single no-arg
         * instance, which keeps the permission results cached across callers.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): LocalRepositoryImpl {
            if (instance == null) {
                instance = LocalRepositoryImpl()
            }
            return instance!!
        }
    }
}
