/*
 * Gathers several small media and campaign services behind one class. It builds a request URL with
 * device and build details and fetches it. It parses campaign attributes from JSON strings into a
 * bundle. It evaluates date filters against an attribute value. It also hands bitmaps and
 * ByteBuffer sources to the platform media APIs, trims long stack traces, and passes push payloads
 * to a single shared PushHelper.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build

import analytics.AttributeBundle

import app.bitmap.BitmapSource

import app.filter.FilterDateTime

import app.common.ValueConsumer

import app.condition.ConditionEvaluator
import app.condition.FilterMessage

import app.core.support.ConditionMessageSupplier

import app.utils.DateFormatter


import app.evaluator.SdkLogger

import app.feedback.HttpLoader
import app.feedback.TextEncoder

import app.filter.CampaignAttributeFilter
import app.filter.DateMode

import model.GeoPoint

import kotlinx.serialization.json.jsonPrimitive

import kotlinx.serialization.json.JsonElement


import app.heartbeat.Logger2

import android.os.Bundle as Payload

import app.push.notify.PushHelper

import app.reflect.ClassResolver

import app.session.HostSession

import app.stacktrace.StackTraceTrimmer




import app.video.ByteBufferMediaSource
import app.video.MediaSourceInitializer

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import app.utils.JsonUtils

import java.io.IOException
import java.net.URL
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.time.Clock

import org.json.JSONException
import org.json.JSONObject

class MediaHelper : SuccessContinuation<Void, Boolean>, ValueConsumer,
    HostSession, BitmapSource, MediaSourceInitializer, ConditionEvaluator, StackTraceTrimmer {

    companion object {
        @JvmField
        var instance: MediaHelper? = null

        /**
         * Appends build and device query parameters to the given URL, loads it through HttpLoader
         * with the shared resolver, and returns the loaded text; a malformed URL throws from the
         * URL constructor to the caller.
         */
        @JvmStatic
        fun buildUrl(url: String): String {
            val builder = Uri.parse(url).buildUpon()
            builder.appendQueryParameter("sdkver", 48.toString())
            builder.appendQueryParameter("osver", Build.VERSION.SDK_INT.toString())
            builder.appendQueryParameter("os", TextEncoder.encode(Build.MODEL + ":" + Build.VERSION.INCREMENTAL))
            // The "mi" value is 3 for a stable build, 2 for a development build, and 1 when
            // miui.os.Build exists but neither flag is set. It stays 0 when the class or either
            // field cannot be read.
            var miui = 0

            try {
                val clz = ClassResolver.find(null, "miui.os.Build")
                miui = if (clz.getField("IS_STABLE_VERSION").getBoolean(null)) {
                    3
                } else if (clz.getField("IS_DEVELOPMENT_VERSION").getBoolean(null)) {
                    2
                } else {
                    1
                }
            } catch (ex: Exception) {
                // not a MIUI build
            }

            builder.appendQueryParameter("mi", miui.toString())
            val remoteHost = URL(builder.toString())
            if (remoteHost.port != -1) {
                remoteHost.port
            }
            System.currentTimeMillis()
            val response = HttpLoader.load(ClassResolver.shared, remoteHost)
            System.currentTimeMillis()
            return response
        }


        /**
         * Fills a bundle from up to three JSON object strings, skipping any input that is null,
         * blank or rejected by JsonUtils.isJson. Within each object, only non-blank keys are kept;
         * for example {"a":1,"":2} adds only "a".
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseCampaignAttributes(
            string: String?,
            location: String?,
            date: String?,
            shouldTrack: Boolean
        ): AttributeBundle {
            val properties = AttributeBundle(2)
            if (string != null && !string.isBlank() && JsonUtils.isJson(string)) {
                val obj = JSONObject(string)
                val keys = obj.keys()

                while (keys.hasNext()) {
                    val key = keys.next()
                    if (key != null && !key.isBlank()) {
                        properties.addAttribute(obj.get(key), key)
                    }
                }
            }

            if (location != null && !location.isBlank() && JsonUtils.isJson(location)) {
                val loc = JSONObject(location)
                val keys = loc.keys()

                while (keys.hasNext()) {
                    val key = keys.next()
                    // The cast happens before the key check, so every location value, even one
                    // under a blank key, must be an object with numeric latitude and longitude.
                    // Otherwise a ClassCastException or JSONException propagates.
                    val jsonObject = loc.get(key) as JSONObject
                    if (key != null && !key.isBlank()) {
                        properties.addAttribute(
                            GeoPoint(jsonObject.getDouble("latitude"),
                                jsonObject.getDouble("longitude")),
                            key
                        )
                    }
                }
            }
            if (date != null && !date.isBlank() && JsonUtils.isJson(
                    date
                )) {
                val dateAttributes = JSONObject(date)
                val dateKeys = dateAttributes.keys()

                while (dateKeys.hasNext()) {
                    val key = dateKeys.next()
                    if (key != null && !key.isBlank()) {
                        // Date values are read as strings, parsed with DateFormatter and stored in
                        // the bundle's dates map, which must really be a LinkedHashMap for the
                        // cast to succeed.
                        val value = dateAttributes.getString(key)
                        if (key.isBlank()) {
                            continue
                        }
                        (properties.dates as LinkedHashMap<String, Any?>).put(key,
                            DateFormatter.parse(value))
                    }
                }
            }
            // When shouldTrack is false, isInteractive keeps whatever value AttributeBundle gives
            // it.
            if (shouldTrack) {
                properties.isInteractive = false
            }
            return properties
        }

    }

    override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun accept(value: Any?) {
    }

    override fun updateDigest(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {
    }

    /**
     * No pooling is done here, so obtain and obtainDirty both return a freshly allocated bitmap.
     */
    override fun obtainDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * The bitmap is recycled, so callers must not draw or read it afterwards.
     */
    override fun release(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun trim(totalConsumed: Int) {
        //Nothing to do here
    }

    /**
     * Traces of up to 1024 frames come back unchanged. Longer ones are cut to 1024 frames made of
     * the first 512 and the last 512. For example, 3000 frames keep indexes 0 to 511 and 2488 to
     * 2999.
     */
    override fun trimStackTrace(frames: Array<StackTraceElement?>): Array<StackTraceElement?> {
        if (frames.size <= 1024) return frames
        val truncatedSize = 512
        val truncFrames =
            arrayOfNulls<StackTraceElement>(truncatedSize * 2)
        // Keep the head and tail of the stack trace
        java.lang.System.arraycopy(frames, 0, truncFrames, 0, truncatedSize)
        java.lang.System.arraycopy(
            frames, frames.size - truncatedSize, truncFrames,
            truncatedSize, truncatedSize
        )
        return truncFrames
    }

    /**
     * The source must be a ByteBuffer, otherwise the cast throws.
     */
    override fun initRetriever(mediaMetadataRetriever: MediaMetadataRetriever, source: Any) {
        mediaMetadataRetriever.setDataSource(ByteBufferMediaSource(source as ByteBuffer))
    }

    /**
     * Decides whether the attribute's date matches the filter, dispatching on the operator's
     * ordinal. A filter without a dateMode logs and fails.
     */
    override fun evaluate(campaignAttributeFilter: CampaignAttributeFilter, batchData: JsonElement): Boolean {
        SdkLogger.log(ConditionMessageSupplier(12, this, batchData))

        val type = campaignAttributeFilter.dateMode
        if (type == null) {
            SdkLogger.log(FilterMessage(this, 0))
            return false
        } else {
            val dateTime = batchData.jsonPrimitive.content
            // The attribute value is always read in ABSOLUTE mode, while the filter's own values
            // use the filter's dateMode.
            val firstTime = FilterDateTime(dateTime, DateMode.ABSOLUTE)
            val op = campaignAttributeFilter.operator
            val time = campaignAttributeFilter.value
            if (time == null) {
                // When the filter has no value, ordinal 5 always matches, ordinal 17 matches only
                // dates on the current day, and every other ordinal fails.
                return when (op.ordinal) {
                    5 -> true
                    17 -> firstTime.isSameDay(FilterDateTime.now())
                    else -> false
                }
            } else {
                val secondTime = FilterDateTime(time.jsonPrimitive.content, type).toDateTime()
                return when (op.ordinal) {
                    // Ordinals 12 and 13 differ only in argument order: 12 checks the range from
                    // the filter date up to now, and 13 checks the range from now up to the filter
                    // date.
                    12 -> firstTime.isBetween(secondTime, FilterDateTime.now())
                    13 -> firstTime.isBetween(FilterDateTime.now(), secondTime)
                    // Ordinal 3 needs both value and endValue. A missing endValue is logged and
                    // the check fails.
                    3 -> {
                        val allInfTime = campaignAttributeFilter.endValue
                        if (allInfTime == null) {
                            SdkLogger.log(FilterMessage(this, 1))
                            false
                        } else {
                            val end = allInfTime.jsonPrimitive.content
                            val factoryEnd = FilterDateTime(end, type).toDateTime()
                            firstTime.isBetween(secondTime, factoryEnd)
                        }
                    }
                    14 -> firstTime.toDateTime().date > secondTime.date
                    15 -> firstTime.toDateTime().date < secondTime.date
                    16 -> firstTime.isSameDay(secondTime)
                    else -> {
                        // Unlisted ordinals log and fail rather than throw.
                        SdkLogger.log(FilterMessage(this, 2))
                        false
                    }
                }
            }
        }
    }

    override fun clear() {
    }

    @Throws(IOException::class)
    override fun initExtractor(mediaExtractor: MediaExtractor, source: Any) {
        mediaExtractor.setDataSource(ByteBufferMediaSource(source as ByteBuffer))
    }

    /**
     * Forwards the payload to a single PushHelper, which is created under its class lock if none
     * exists yet. Any exception from creation or handling is logged and not rethrown.
     */
    fun handlePayload(context: Context, payload: Payload) {
        try {
            val handler = PushHelper.instance ?: synchronized(PushHelper::class.java) {
                val created = PushHelper.instance ?: PushHelper()
                PushHelper.instance = created
                created
            }
            handler.handlePushPayload(context, payload)
        } catch (e: Exception) {
            app.logging.Logger2.instance
            Logger2.logWithDefaults(1, e, null, MediaHelperMessage(this, 0), 4)
        }
    }

    /**
     * Ignores the result and returns an already completed task holding true.
     */
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }
}
