/*
 * Bundles unrelated roles in one class whose kind picks what state and count mean: a JSON tree
 * reader over a TokenReader, an event tracker for an SdkInstance, a dialog builder, a char buffer,
 * a heap of entries, a bitmap transcoder and a cached device setting. Every method casts state to
 * the type its role needs, so an instance should only get calls for the role its constructor set
 * up. For parsing, readElement dispatches on the next token to readPrimitive, its inline object
 * reader or readArray, using count as the object depth and switching to a deep recursive path at
 * depth 200. For tracking, trackEvent gates an event through isEventAllowed and a size limit, runs
 * processInAppEvent for in-app triggers, sessions and listeners, saves it, and uses count to
 * trigger batch syncs. The char buffer methods share count as the used length, with ensureCapacity
 * run before each append and release handing the array back to a shared pool.
 */
package app.tasks

import android.content.Context
import android.graphics.Bitmap
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ListAdapter
import androidx.appcompat.app.AlertController
import app.authorization.CampaignProcessor
import com.bumptech.glide.load.resource.bytes.BytesResource as ByteArrayHolder
import messages.PushUtils
import com.bumptech.glide.load.Options as CodecOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.xiaomi.push.service.r0
import config.ConfigMessage
import core.CoreMessage
import app.internal.SdkInstanceCaches
import analytics.session.SessionLogMessage as SessionMessage
import dialog.AppAlertDialog
import dialog.CheckedItemsAdapter
import dialog.DialogParams
import dialog.ItemClickHandler
import eventlog.EventSizeMessage
import core.log.event.FlushLogMessage as EventDetailMessage
import core.log.event.TrackedEventMessage as EventMessage
import core.log.event.EventFilterLogMessage as EventNameMessage
import core.log.event.TrackEventLogMessage as TrackerMessage
import app.sync.SessionEventType
import app.sync.SessionWorkScheduler
import inapp.InAppInstanceProvider
import inapp.InAppErrorMessage
import inapp.InAppLogMessage
import inapp.InAppManager
import java.io.ByteArrayOutputStream
import java.util.Collections
import app.tasks.TaskEvent
import json.ElementReadLambda
import jsonreader.CharPools
import jsonreader.ParseErrors
import jsonreader.PoolLimits
import jsonreader.TokenReader
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import jsontree.TreeLiteral
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonConfiguration
import app.inapp.data.DebugFlags
import instances.SdkRegistry
import app.logging.Logger2
import app.model.SdkInstance
import app.model.EventData
import model.TrackedEvent
import modules.Module
import notifier.NotifierErrorMessage
import events.EventPayload
import events.EventType
import notifier.NotifierMessage
import app.user.UserData
import com.bumptech.glide.load.engine.Resource as ResourceHolder
import app.dispatch.TaskRunnable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder as ResourceConverter
import triggers.TriggerEvaluators
import utils.EventStore
import viewcommands.ViewCommand

/**
 * Holder whose [state] and [count] are interpreted according to [kind].
 */
class EventHandler : ViewCommand, ResourceConverter<Bitmap, ByteArray> {

    /**
     * Set once per constructor and never changed; toString uses it to pick the char-buffer form
     * when it is 1.
     */
    @JvmField
    val kind: Int

    /**
     * Holds a different object per role: a TokenReader, an SdkInstance, DialogParams, a Context, a
     * list, a char array, a heap array or a compress format; a method called on the wrong role
     * fails with ClassCastException at its cast.
     */
    @JvmField
    var state: Any? = null

    /**
     * Reused per role as object nesting depth, stored-event counter, used buffer length, heap
     * size, theme id, compress quality or cached setting value.
     */
    @JvmField
    var count: Int = 0

    /** Kind 4: events stored since the last flush, as the tracker's log texts read it. */
    val cacheCounter: Int
        get() = count

    /**
     * The flag argument is ignored; only kind is recorded, leaving state null and count 0 until
     * the caller fills them, as getInstance does.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Lets a caller supply state and count directly for any kind, for example a char array and its
     * used length, which toString reads as text when kind is 1.
     */
    constructor(value: Any?, count: Int, kind: Int) {
        this.kind = kind
        state = value
        this.count = count
    }

    /**
     * The settings argument is not kept; the reader becomes state and count starts at 0 as the
     * object nesting depth used by readElement.
     */
    constructor(settings: JsonConfiguration, lexer: TokenReader) {
        kind = 2
        state = lexer
    }

    /**
     * Kind 3 starts as a fixed one-element list holding null, kind 10 as JPEG at quality 100 for
     * transcode, and any other kind as an empty list with count 128.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                count = 1
                state = Collections.singletonList<Any?>(null)
            }
            10 -> {
                val format = Bitmap.CompressFormat.JPEG
                state = format
                count = 100
            }
            else -> {
                state = ArrayList<Any?>()
                count = 128
            }
        }
    }

    /**
     * The event-tracker role: count starts at 0 and is raised by trackEvent for each stored event
     * until a sync resets it.
     */
    constructor(sdkInstance: SdkInstance) {
        kind = 4
        state = sdkInstance
    }

    /**
     * The theme is resolved twice, first from id 0 and then from that result; the context is
     * wrapped in the second result while count keeps the first, which buildAlertDialog passes to
     * the dialog.
     */
    constructor(context: Context) {
        kind = 9
        val theme = AppAlertDialog.resolveTheme(context, 0)
        state = DialogParams(ContextThemeWrapper(context, AppAlertDialog.resolveTheme(context, theme)))
        count = theme
    }

    /**
     * Wraps the given list without copying it; items() later hands out snapshots. Count is left at
     * 0.
     */
    constructor(items: ArrayList<Any?>) {
        kind = 3
        count = 0
        state = items
    }

    /**
     * Reads one object the same way as the object branch of readElement, but each member value
     * comes from callRecursive on the surrounding deep recursive scope, so further nesting grows
     * heap frames instead of the thread stack.
     */
    suspend fun DeepRecursiveScope<Unit, JsonElement>.readObjectDeep(): JsonObject {
        val lexer = state as TokenReader
        var token = lexer.expectToken(6)
        // A separator right after the opening token is rejected before any member is read.
        if (lexer.peekToken() == 4.toByte()) {
            TokenReader.fail(lexer, "Unexpected leading comma", 0, null, 6)
        }
        val result = LinkedHashMap<String, JsonElement>()
        while (lexer.hasValue()) {
            val key = lexer.readString()
            lexer.expectToken(5)
            result[key] = callRecursive(Unit)
            // After each value, token 4 continues with the next member, token 7 ends the loop and
            // anything else fails.
            token = lexer.nextToken()
            if (token == 4.toByte()) {
                continue
            }
            if (token != 7.toByte()) {
                TokenReader.fail(lexer, "Expected end of the object or comma", 0, null, 6)
            }
            break
        }
        // Token is still 6 only when the loop never ran, an empty object, so its closing token 7
        // is consumed here; a final token 4 means the last value was followed by a comma and is
        // reported as a trailing comma.
        if (token == 6.toByte()) {
            lexer.expectToken(7)
        } else if (token == 4.toByte()) {
            ParseErrors.reportTrailingComma(lexer, "object")
        }
        return JsonObject(result)
    }

    /**
     * Passes the stored count to B on the behavior held in state and always reports the command as
     * handled.
     */
    override fun perform(view: View): Boolean {
        (state as BottomSheetBehavior<*>).B(count)
        return true
    }

    /**
     * A nonzero device_provisioned value is cached in count and returned from then on; a 0 result
     * or an exception is not cached, so later calls read the setting again. State must be a
     * Context, as getInstance sets it.
     */
    fun provisionedState(): Int {
        val current = count
        if (current != 0) {
            return current
        }
        try {
            count = Settings.Global.getInt((state as Context).contentResolver, "device_provisioned", 0)
        } catch (e: Exception) {
            // An unreadable setting leaves the cached value unset.
        }
        return count
    }

    /**
     * Delete expired entries
     */
    fun removeExpiredEntries() {
        var i = 0
        while (i < count) {
            if ((state as Array<r0?>)[i]!!.b) {
                removeHeapEntry(i)
                // removeHeapEntry moves the last entry into slot i, so i is stepped back to test
                // that moved entry too; with count 3 and slot 0 flagged, the former slot 2 entry
                // lands in slot 0 (or sinks lower), count drops to 2, and slot 0 is tested again.
                i--
            }
            i++
        }
    }

    /**
     * Remove entry from heap and fix heap property.
     */
    fun removeHeapEntry(index: Int) {
        // Negative indexes and indexes not below count are ignored.
        var k = index
        if (k >= 0) {
            var size = count
            if (k < size) {
                val heap = state as Array<r0?>
                size--
                count = size
                // The last entry fills the gap and its old slot is cleared, then it is sifted
                // down; the children of slot k are 2k+1 and 2k+2.
                heap[k] = heap[size]
                heap[size] = null
                var j = k * 2 + 1
                while (true) {
                    val current = count
                    if (j >= current || current <= 0) {
                        return
                    }
                    val rightChild = j + 1
                    if (rightChild < current) {
                        val entries = state as Array<r0?>
                        // The child with the smaller c is the one compared, so the smallest c
                        // stays nearest the root.
                        if (entries[rightChild]!!.c < entries[j]!!.c) {
                            j = rightChild
                        }
                    }
                    val entries = state as Array<r0?>
                    val entry = entries[k]!!
                    val entryTime = entry.c
                    val child = entries[j]!!
                    // Sifting stops once the moved entry's c is below its smaller child's c; an
                    // equal value still swaps and keeps going down.
                    if (entryTime < child.c) {
                        return
                    }
                    entries[k] = child
                    entries[j] = entry
                    k = j
                    j = j * 2 + 1
                }
            }
        }
    }

    /**
     * Builds the dialog from the params in state using the theme id kept in count; state must be
     * the DialogParams set by the Context constructor.
     */
    fun buildAlertDialog(): AppAlertDialog {
        val params = state as DialogParams
        val result = AppAlertDialog(params.context, count)
        val customTitle = params.customTitleView
        val alertParams = result.controller
        // A custom title view takes precedence: when it is set, the title and icon from params are
        // not applied.
        if (customTitle != null) {
            alertParams.customTitleView = customTitle
        } else {
            val title = params.title
            if (title != null) {
                alertParams.title = title
                // The controller keeps each value even when its view doesn't exist yet; the view
                // is only updated when it does.
                val v = alertParams.titleView
                if (v != null) v.text = title
            }
            val icon = params.icon
            if (icon != null) {
                alertParams.icon = icon
                val imageView = alertParams.iconView
                if (imageView != null) {
                    imageView.visibility = 0
                    alertParams.iconView.setImageDrawable(icon)
                }
            }
        }
        val message = params.message
        if (message != null) {
            alertParams.message = message
            val v = alertParams.messageView
            if (v != null) v.text = message
        }
        val positiveText = params.positiveText
        if (positiveText != null) {
            // -1 and -2 are the platform's positive and negative button ids.
            alertParams.setButton(-1, positiveText, params.positiveListener)
        }
        val negativeText = params.negativeText
        if (negativeText != null) {
            alertParams.setButton(-2, negativeText, params.negativeListener)
        }
        // The list view is only built when params carry an adapter; the single-choice flag picks
        // the item layout and turns on single choice mode.
        if (params.adapter != null) {
            val listView = params.inflater.inflate(alertParams.listLayout, null) as AlertController.RecycleListView
            val listItemLayoutResourceId = if (params.isSingleChoice) {
                alertParams.singleChoiceItemLayout
            } else {
                alertParams.listItemLayout
            }
            val adapter = params.adapter
            alertParams.adapter = if (adapter == null) CheckedItemsAdapter(
                params.context, listItemLayoutResourceId,
                android.R.id.text1, null
            ) else adapter as ListAdapter
            alertParams.checkedItem = params.checkedItem
            if (params.itemClickListener != null) {
                listView.setOnItemClickListener(ItemClickHandler(params, alertParams))
            }
            if (params.isSingleChoice) {
                listView.choiceMode = 1
            }
            alertParams.listView = listView
        }
        // Every built dialog is cancelable, also by touching outside, and starts with no cancel or
        // dismiss listener; only a key listener from params is carried over.
        result.setCancelable(true)
        result.setCanceledOnTouchOutside(true)
        result.setOnCancelListener(null)
        result.setOnDismissListener(null)
        val keyListener = params.keyListener
        if (keyListener != null) {
            result.setOnKeyListener(keyListener)
        }
        return result
    }

    /**
     * Grows the array to the larger of the needed size and twice oldSize whenever its length is
     * not above the needed size. Example: oldSize 10, additional 5, length 12 gives needed 15 and
     * doubled 20, so length becomes 20; length 16 is left unchanged.
     */
    fun ensureCapacity(oldSize: Int, additional: Int) {
        val newSize = additional + oldSize
        val chars = state as CharArray
        if (chars.size <= newSize) {
            val doubled = oldSize * 2
            state = chars.copyOf(if (newSize < doubled) doubled else newSize)
        }
    }

    /**
     * Returns an unmodifiable copy of the items.
     */
    @Synchronized
    fun items(): List<Any?> {
        // The copy is taken under the instance lock, so callers get a snapshot that later list
        // changes don't reach and that they can't modify.
        return Collections.unmodifiableList(ArrayList(state as ArrayList<Any?>))
    }

    /**
     * Runs three steps for a tracked event: in-app trigger evaluation, session upkeep, then
     * notifying user listeners; each has its own try, so a failure is logged and the next step
     * still runs.
     */
    fun processInAppEvent(context: Context, event: TrackedEvent) {
        val sdkInstance = state as SdkInstance
        val handler = InAppManager.handler
        if (handler != null) {
            val config = sdkInstance.remoteConfig
            // Evaluation needs a handler plus remote config enabling both the SDK and the in-app
            // module; it runs later on the SDK task handler, stamped with the current time.
            if (config.moduleStatus.isInAppEnabled && config.isSdkEnabled && handler != null) {
                val controller = InAppInstanceProvider.getTriggeredInAppHandler(context, sdkInstance)
                val controllerSdk = controller.sdkInstance
                try {
                    Logger2.log(controllerSdk.logger, 0, null, null, InAppLogMessage(4, controller, event), 7)
                    val controllerContext = context
                    val evaluator = TriggerEvaluators.get(controllerContext, controllerSdk, Module.IN_APP)
                    evaluator.sdkInstance.taskHandler.submit(
                        TaskEvent("TAG_TRG_EVL_EVENT_EVALUATION", false, TaskRunnable(28, evaluator, EventData(event.name, event.attributes, System.currentTimeMillis())))
                    )
                } catch (e: Throwable) {
                    Logger2.log(controllerSdk.logger, 1, e, null, InAppErrorMessage(controller, 7), 4)
                }
            }
        }
        val sessionHandler = SdkInstanceCaches.getSessionHandler(context, sdkInstance)
        val sessionContext = sessionHandler.context
        val sessionSdk = sessionHandler.sdkInstance
        try {
            Logger2.log(sessionSdk.logger, 0, null, null, ConfigMessage(5, sessionHandler, event), 7)
            // Session upkeep needs the SDK enabled and data tracking allowed; non-interactive
            // events and the user-attribute action never touch the session.
            if (PushUtils.isSdkEnabled(sessionContext, sessionSdk) &&
                PushUtils.isDataTrackingAllowed(sessionContext, sessionSdk)
            ) {
                if (!event.isInteractive) {
                    Logger2.log(sessionSdk.logger, 0, null, null, SessionMessage(sessionHandler, 14), 7)
                } else if ("EVENT_ACTION_USER_ATTRIBUTE" == event.name) {
                    Logger2.log(sessionSdk.logger, 0, null, null, SessionMessage(sessionHandler, 15), 7)
                } else {
                    val session = sessionHandler.currentSession
                    // Unless skipExpiryCheck is set, a session whose last interaction plus
                    // sessionTimeout is in the past is replaced. Example: lastInteractionTime
                    // 1000, timeout 1800000, now 1801001 gives 1801000 < 1801001, so a new session
                    // starts; with no session the sum is just the timeout.
                    if (!sessionHandler.skipExpiryCheck &&
                        (session?.lastInteractionTime ?: 0L) + sessionSdk.remoteConfig.sessionConfig.sessionTimeout < System.currentTimeMillis()
                    ) {
                        Logger2.log(sessionSdk.logger, 0, null, null, SessionMessage(sessionHandler, 16), 7)
                        sessionHandler.startSession(sessionContext, null)
                    } else if (DebugFlags.isAppForeground) {
                        Logger2.log(sessionSdk.logger, 0, null, null, SessionMessage(sessionHandler, 17), 7)
                    } else {
                        val currentSession = sessionHandler.currentSession
                        if (currentSession == null) {
                            Logger2.log(sessionSdk.logger, 0, null, null, SessionMessage(sessionHandler, 18), 7)
                            sessionHandler.startSession(sessionContext, null)
                        } else if (currentSession.lastInteractionTime + sessionSdk.remoteConfig.sessionConfig.sessionTimeout < System.currentTimeMillis()) {
                            Logger2.log(sessionSdk.logger, 0, null, null, SessionMessage(sessionHandler, 19), 7)
                            sessionHandler.startSession(sessionContext, null)
                        } else {
                            // Only a live, unexpired session in the background has its last
                            // interaction time moved to now.
                            val currentTimeMillis = System.currentTimeMillis()
                            val latestSession = sessionHandler.currentSession
                            if (latestSession != null) {
                                latestSession.lastInteractionTime = currentTimeMillis
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            Logger2.log(sessionSdk.logger, 1, e, null, SessionMessage(sessionHandler, 20), 4)
        }
        val trackedMessage = EventMessage(event, 1)
        Logger2.log(sdkInstance.logger, 0, null, null, trackedMessage, 7)
        val notifier = SdkRegistry.getUserHandler(sdkInstance)
        val notifierSdk = notifier.sdkInstance
        try {
            // The writer gets the event and is applied to a fresh UserData, which is then logged
            // and dispatched as EVENT_TRACKED.
            val writer = CampaignProcessor(event, 9)
            val eventPayload = UserData()
            writer.invoke(eventPayload)
            Logger2.log(notifierSdk.logger, 0, null, null, NotifierMessage(notifier, eventPayload, 1), 7)
            notifier.dispatch(EventPayload(EventType.EVENT_TRACKED, true, eventPayload))
        } catch (e: Throwable) {
            Logger2.log(notifierSdk.logger, 1, e, null, NotifierErrorMessage(notifier, 1), 4)
        }
    }

    /**
     * Dispatches on the next token without consuming it: token 1 reads a quoted string, token 0 an
     * unquoted literal, token 6 an object, token 8 an array, and any other token fails with its
     * name in the message.
     */
    fun readElement(): JsonElement {
        val lexer = state as TokenReader
        val token = lexer.peekToken()
        if (token == 1.toByte()) {
            return readPrimitive(true)
        }
        if (token == 0.toByte()) {
            return readPrimitive(false)
        }
        if (token == 6.toByte()) {
            val element: JsonElement
            // count goes up on entering and down on leaving each object, so it counts enclosing
            // objects; arrays don't add to it. An object inside 199 others makes count 200 and
            // takes the deep recursive path.
            if (++count != 200) {
                var current = lexer.expectToken(6)
                if (lexer.peekToken() == 4.toByte()) {
                    TokenReader.fail(lexer, "Unexpected leading comma", 0, null, 6)
                }
                val map = LinkedHashMap<String, JsonElement>()
                while (lexer.hasValue()) {
                    val key = lexer.readString()
                    lexer.expectToken(5)
                    map[key] = readElement()
                    current = lexer.nextToken()
                    if (current == 4.toByte()) {
                        continue
                    }
                    if (current != 7.toByte()) {
                        TokenReader.fail(lexer, "Expected end of the object or comma", 0, null, 6)
                    }
                    break
                }
                // Same empty-object and trailing-comma handling as in readObjectDeep.
                if (current == 6.toByte()) {
                    lexer.expectToken(7)
                } else if (current == 4.toByte()) {
                    ParseErrors.reportTrailingComma(lexer, "object")
                }
                element = JsonObject(map)
            } else {
                // Deeply nested objects are read without growing the call stack.
                element = DeepRecursiveFunction<Unit, JsonElement> { ElementReadLambda(this@EventHandler) }.invoke(Unit)
            }
            // Restored on both paths so sibling values see the same depth.
            count--
            return element
        }
        if (token != 8.toByte()) {
            TokenReader.fail(
                lexer,
                "Cannot read Json element because of unexpected " + ParseErrors.tokenName(token),
                0,
                null,
                6
            )
        }
        return readArray()
    }

    /**
     * Compresses with the format in state and quality in count, JPEG at 100 for kind 10, then
     * recycles the input resource before returning the bytes, so the caller must not use it
     * afterwards.
     */
    override fun transcode(resource: ResourceHolder<Bitmap>, options: CodecOptions): ResourceHolder<ByteArray> {
        val stream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(state as Bitmap.CompressFormat, count, stream)
        resource.recycle()
        return ByteArrayHolder(stream.toByteArray())
    }

    /**
     * The opening token is taken with nextToken, since readElement has already peeked token 8;
     * elements go back through readElement.
     */
    fun readArray(): JsonArray {
        val lexer = state as TokenReader
        var token = lexer.nextToken()
        if (lexer.peekToken() == 4.toByte()) {
            TokenReader.fail(lexer, "Unexpected leading comma", 0, null, 6)
        }
        val list = ArrayList<JsonElement>()
        while (lexer.hasValue()) {
            list.add(readElement())
            token = lexer.nextToken()
            if (token != 4.toByte()) {
                // After an element, anything other than token 4 or token 9 fails at the lexer's
                // current position; token 9 lets the loop end when no value follows.
                val isEnd = token == 9.toByte()
                val position = lexer.position
                if (!isEnd) {
                    TokenReader.fail(lexer, "Expected end of the array or comma", position, null, 4)
                }
            }
        }
        // Token still 8 means an empty array, whose closing token 9 is consumed here; a final
        // token 4 is reported as a trailing comma.
        if (token == 8.toByte()) {
            lexer.expectToken(9)
        } else if (token == 4.toByte()) {
            ParseErrors.reportTrailingComma(lexer, "array")
        }
        return JsonArray(list)
    }

    /**
     * Unquoted text null becomes JsonNull, while the same text in quotes stays a string literal;
     * all other text is kept raw in TreeLiteral with its quoting flag.
     */
    fun readPrimitive(isString: Boolean): JsonPrimitive {
        val lexer = state as TokenReader
        val text: String = if (!isString) {
            lexer.readUnquoted()
        } else {
            lexer.readString()
        }
        if (!isString && text == "null") {
            return JsonNull
        }
        return TreeLiteral(text, isString, null)
    }

    /**
     * The array joins the shared pool only if the pool's total length stays below
     * PoolLimits.maxTotal, otherwise it is dropped; check and update happen under the pool lock so
     * concurrent releases can't pass the limit together.
     */
    fun release() {
        val pool = CharPools.shared
        val chars = state as CharArray
        synchronized(pool) {
            val size = pool.totalSize
            if (chars.size + size < PoolLimits.maxTotal) {
                pool.totalSize = size + chars.size
                pool.arrays.addLast(chars)
            }
        }
    }

    /**
     * The block list is checked first and wins over the whitelist. With tracking opted out, an
     * event in both lists is rejected, one only whitelisted passes and one in neither is rejected;
     * without opt-out every event not blocked passes.
     */
    fun isEventAllowed(
        isDataTrackingOptedOut: Boolean,
        gdprWhitelistEvent: Set<String>,
        blackListEvents: Set<String>,
        eventName: String
    ): Boolean {
        val contains = blackListEvents.contains(eventName)
        val sdkInstance = state as SdkInstance
        if (contains) {
            Logger2.log(sdkInstance.logger, 0, null, null, EventNameMessage(this, eventName, 1), 7)
            return false
        }
        if (isDataTrackingOptedOut) {
            Logger2.log(sdkInstance.logger, 0, null, null, TrackerMessage(this, 5), 7)
            val allowed = gdprWhitelistEvent.contains(eventName)
            if (!allowed) {
                val blockedMessage = EventNameMessage(this, eventName, 0)
                Logger2.log(sdkInstance.logger, 0, null, null, blockedMessage, 7)
            }
            return allowed
        }
        return true
    }

    /**
     * Gates run in order: SDK enabled, account enabled with tracking allowed, event allowed, then
     * the size limit; an event failing any gate is logged and never stored.
     */
    fun trackEvent(context: Context, event: TrackedEvent) {
        val sdkInstance = state as SdkInstance
        val eventName = event.name
        try {
            Logger2.log(sdkInstance.logger, 4, null, EventMessage(event, 0), TrackerMessage(this, 0), 2)
            if (PushUtils.isSdkEnabled(context, sdkInstance)) {
                if (PushUtils.isAccountEnabled(sdkInstance) && PushUtils.isDataTrackingAllowed(context, sdkInstance)) {
                    val repository = SdkInstanceCaches.getController(context, sdkInstance)
                    val config = sdkInstance.remoteConfig
                    val optedOut = repository.repository.getDevicePreferences().isDataTrackingOptedOut
                    val gdprWhitelist = config.dataTrackingConfig.whitelistedEvents
                    val trackingConfig = config.dataTrackingConfig
                    if (!isEventAllowed(optedOut, gdprWhitelist, trackingConfig.blockedEvents, eventName)) {
                        Logger2.log(sdkInstance.logger, 3, null, null, EventDetailMessage(this, event, 1), 6)
                        return
                    }
                    val data = event.toString()
                    val length = data.encodeToByteArray().size
                    // Events whose toString text takes more than 199680 bytes in UTF-8 are dropped
                    // before in-app processing or storage.
                    if (length > 199680) {
                        Logger2.log(sdkInstance.logger, 2, null, null, EventSizeMessage(this, event, length, 1), 6)
                        return
                    }
                    // In-app and session work run before the event is counted and saved.
                    processInAppEvent(context, event)
                    count++
                    EventStore.save(context, event, sdkInstance)
                    // An event named in flushEvents forces an immediate sync and resets the
                    // counter, so it doesn't count toward the batch.
                    if (sdkInstance.remoteConfig.dataTrackingConfig.flushEvents.contains(eventName)) {
                        Logger2.log(sdkInstance.logger, 0, null, null, EventDetailMessage(this, event, 0), 7)
                        SessionWorkScheduler.syncData(context, sdkInstance, SessionEventType.EVENT_TRIGGERED_DATA_FLUSH, true)
                        count = 0
                    }
                    Logger2.log(sdkInstance.logger, 0, null, null, TrackerMessage(this, 2), 7)
                    // With batchSize 30, the 30th event stored since the last reset triggers a
                    // batch sync and sets count back to 0.
                    if (count == trackingConfig.batchSize) {
                        Logger2.log(sdkInstance.logger, 0, null, null, TrackerMessage(this, 3), 7)
                        SessionWorkScheduler.syncData(context, sdkInstance, SessionEventType.EVENT_BATCH_COUNT_LIMIT_REACHED, true)
                        count = 0
                        return
                    }
                    return
                }
                val disabledMessage = CoreMessage(2)
                Logger2.log(sdkInstance.logger, 0, null, null, disabledMessage, 7)
            }
            // Reached when the SDK is disabled, and also after the account or tracking log line
            // when either check fails.
            Logger2.log(sdkInstance.logger, 0, null, null, TrackerMessage(this, 1), 7)
        } catch (e: Throwable) {
            Logger2.log(sdkInstance.logger, 1, e, null, TrackerMessage(this, 4), 4)
        }
    }

    /**
     * Empty text returns before touching state; otherwise the chars are copied in at count after
     * ensureCapacity has made room.
     */
    fun append(text: String) {
        val length = text.length
        if (length == 0) {
            return
        }
        ensureCapacity(count, length)
        val chars = state as CharArray
        val start = count
        text.toCharArray(chars, start, 0, text.length)
        count += length
    }

    /**
     * Only kind 1 renders as text, the first count chars of the array.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> String(state as CharArray, 0, count)
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var INSTANCE: EventHandler? = null

        /**
         * Lazily creates one kind 6 instance holding the application context, so provisionedState
         * can read settings; later calls return that instance whatever context they pass.
         */
        @JvmStatic
        fun getInstance(context: Context): EventHandler {
            var current = INSTANCE
            if (current == null) {
                current = EventHandler(6, false)
                current.count = 0
                current.state = context.applicationContext
                INSTANCE = current
            }
            return current
        }
    }
}
