package messages;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.config.ConfigChangeMeta;
import app.core.LocalDataRepository;
import app.core.support.CampaignInfo;
import app.internal.SdkInstanceCaches;
import app.logging.Logger2;
import app.model.SdkInstance;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The SDK's core static helpers: SDK and data checks, time, ids and hashes, device facts, main-thread posting, pending intents, bundles and images.
 */
public final class PushUtils {
    /**
     * Prefix of this class's own failure logs.
     */
    private static final String TAG = "Core_CoreUtility";

    /**
     * The core SDK version, as the init log reports it (major, minor and patch, two digits each).
     * No build metadata carries it in this tree.
     */
    public static final int SDK_VERSION = 140000;

    /**
     * Created lazily by mainHandler(). It is volatile so that the double-checked creation
     * publishes a fully built Handler to other threads.
     */
    private static volatile Handler mainHandler;

    private PushUtils() {
    }

    // ---- time --------------------------------------------------------------------------------

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static long currentSeconds() {
        // Whole seconds, truncated: 1714558530999 ms gives 1714558530.
        return System.currentTimeMillis() / 1000L;
    }

    public static long epochSeconds() {
        return currentSeconds();
    }

    /**
     * The current time in UTC as ISO 8601 with milliseconds, e.g. 2024-05-01T10:15:30.123Z.
     */
    public static String currentISOTime() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // literal 'Z' is right only because the zone is set to UTC next.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    public static String currentIsoTime() {
        return currentISOTime();
    }

    public static String currentTimestamp() {
        return currentISOTime();
    }

    public static String getTimeStamp() {
        return currentISOTime();
    }

    // ---- ids and hashes ----------------------------------------------------------------------

    public static String generateBatchId() {
        return UUID.randomUUID().toString();
    }

    /**
     * A number for request codes and alarm ids, taken from the clock so that calls made at
     * different moments differ.
     */
    public static int getUniqueNumber() {
        // The nanosecond clock modulo 1,000,000 always fits an int. For example, 5123456789012 ns
        // gives 789012. The result's sign follows the clock's.
        return (int) (System.nanoTime() % 1000000L);
    }

    /**
     * The SHA-256 of the UTF-8 bytes of the text, as lower-case hex.
     */
    public static String getSha256Hash(String text) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(text, "text");
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        // Two hex characters per byte, so the 32 bytes of SHA-256 give 64 characters.
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masking with 0xff turns the signed byte into 0..255, so -1 prints as "ff" rather
            // than as a sign-extended value.
            hex.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * Unchecked form of getSha256Hash, for callers that cannot declare the checked exception.
     */
    public static String getSha256ForString(String text) {
        try {
            return getSha256Hash(text);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has SHA-256, so this is not reached in practice.
            throw new IllegalStateException(e);
        }
    }

    public static String hashUrl(String url) {
        // The hash is over the exact text, so URLs that differ in any character, case included,
        // hash differently.
        return getSha256ForString(url);
    }

    // ---- SDK and data checks -----------------------------------------------------------------

    /**
     * Whether the account is enabled in the instance's remote config.
     */
    public static boolean isSdkEnabled(SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        // Unlike the overload that takes a Context, this reads no stored state, only the remote
        // config.
        return sdkInstance.getRemoteConfig().isSdkEnabled;
    }

    public static boolean isAccountEnabled(SdkInstance sdkInstance) {
        return isSdkEnabled(sdkInstance);
    }

    public static boolean isAppEnabled(SdkInstance sdkInstance) {
        return isSdkEnabled(sdkInstance);
    }

    public static boolean isInstanceEnabled(SdkInstance sdkInstance) {
        return isSdkEnabled(sdkInstance);
    }

    /**
     * The remote config of this tree carries one account-level switch and no per-module one, so
     * the push module is enabled exactly when the account is.
     */
    public static boolean isPushModuleEnabled(SdkInstance sdkInstance) {
        return isSdkEnabled(sdkInstance);
    }

    /**
     * Enabled in the remote config, not disabled by the app (stored SDK status), and storage and
     * API calls allowed.
     */
    public static boolean isSdkEnabled(Context context, SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        return getRepositoryForInstance(context, sdkInstance).isSdkEnabled();
    }

    public static boolean isStorageAndApiEnabled(Context context, SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        return getRepositoryForInstance(context, sdkInstance).repository.isStorageAndAPICallEnabled();
    }

    public static boolean isStorageAndApiCallEnabled(Context context, SdkInstance sdkInstance) {
        return isStorageAndApiEnabled(context, sdkInstance);
    }

    /**
     * False once the user has opted out of data tracking on this device.
     */
    /**
     * Whether data may be tracked and sent for the current user at all (storage and API calls
     * enabled); a data-tracking opt-out is applied per event by the tracker, where only the remote
     * config's GDPR white-listed events still pass.
     */
    public static boolean isDataTrackingAllowed(Context context, SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        // Only the storage and API state is checked; the opt-out flag that isDataAllowed reads is
        // not part of this answer.
        return isStorageAndApiEnabled(context, sdkInstance);
    }

    /** Whether the user has not opted out of data tracking (sessions and their sources). */
    public static boolean isDataAllowed(Context context, SdkInstance sdkInstance) {
        // The device preferences are read on every call; nothing is cached here.
        return !getRepositoryForInstance(context, sdkInstance).repository.getDevicePreferences().isDataTrackingOptedOut;
    }

    public static boolean isDataSyncAllowed(Context context, SdkInstance sdkInstance) {
        return isDataTrackingAllowed(context, sdkInstance);
    }

    // ---- instance objects --------------------------------------------------------------------

    /**
     * The instance's data repository (local storage and backend calls).
     */
    public static LocalDataRepository getRepositoryForInstance(Context context, SdkInstance sdkInstance) {
        // Resolved through SdkInstanceCaches on every call, so this class holds no reference to
        // the repository.
        return SdkInstanceCaches.getController(context, sdkInstance);
    }

    public static LocalDataRepository getDeviceCacheProvider(Context context, SdkInstance sdkInstance) {
        return getRepositoryForInstance(context, sdkInstance);
    }

    /**
     * The account meta handed to listeners: the instance's app id.
     */
    public static CampaignInfo getAccountMeta(SdkInstance sdkInstance) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        // Only the instance id is carried; no other instance meta reaches listeners.
        return new CampaignInfo(sdkInstance.instanceMeta.instanceId);
    }

    public static CampaignInfo getHandler(SdkInstance sdkInstance) {
        return getAccountMeta(sdkInstance);
    }

    /**
     * A fresh config-change record: no screen seen yet, orientation -1.
     */
    public static ConfigChangeMeta createConfigChangeMeta(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The context is not read; every caller gets the same fresh record.
        return new ConfigChangeMeta(null, -1);
    }

    /**
     * The host app's package name and version from the package manager; an unknown package gives
     * an empty version and code 0.
     */
    public static resolver.HostResolver createHostResolver(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String packageName = context.getPackageName();
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // getLongVersionCode exists from API 28; below that, the int versionCode is widened to
            // long.
            long code = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
            // A missing versionName becomes an empty string, so the resolver never holds a null
            // version name.
            return new resolver.HostResolver(packageName, info.versionName == null ? "" : info.versionName, code);
        } catch (PackageManager.NameNotFoundException e) {
            // A package the manager cannot find still yields a resolver with its name, so this
            // never returns null.
            return new resolver.HostResolver(packageName, "", 0L);
        }
    }

    // ---- context, device and permissions -----------------------------------------------------

    public static Context applicationContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getApplicationContext();
    }

    public static Context toAppContext(Context context) {
        return applicationContext(context);
    }

    public static int getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * The platform info cached at setup (ConfigChangeRegistry.connectionInfo) and sent with every
     * base request: Fire OS on Amazon devices, else Android.
     */
    public static net.belvonia.PlatformInfo getConnectionInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Either the Fire TV system feature or an Amazon manufacturer marks Fire OS; the
        // manufacturer match ignores case.
        boolean isFireOs = context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")
                || "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
        return new net.belvonia.PlatformInfo(isFireOs ? "FIRE_OS" : "ANDROID", SDK_VERSION);
    }

    public static boolean isMainThread() {
        // Compares loopers, so a background thread with a Looper of its own still counts as not
        // main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Whether the host app is a debuggable build.
     */
    public static boolean isDebugMode(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // This is the host app's manifest debuggable flag, not any SDK setting.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean getDebugFlag(Context context) {
        return isDebugMode(context);
    }

    /**
     * TV when the UI mode says television, tablet when the screen is large or bigger, else mobile.
     */
    public static DeviceType getDeviceType(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // TV is checked first, so a TV with a large screen layout is reported as TV, not tablet.
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return DeviceType.TV;
        }
        // Keeps only the size bits of screenLayout; LARGE and XLARGE both count as tablet.
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return DeviceType.TABLET;
        }
        return DeviceType.MOBILE;
    }

    /**
     * Shown in-app views are kept for focus handling only on TVs, where the user moves between
     * views with a remote.
     */
    public static boolean isViewCachingSupported(Context context) {
        return getDeviceType(context) == DeviceType.TV;
    }

    public static String getAndroidId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // Settings.Secure.getString gives null for a missing value, and a failure also gives
            // null, so callers must handle null either way.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable t) {
            app.heartbeat.Logger2.logWithDefaults(1, t, null, (Function0) () -> TAG + " getAndroidId() : ", 4);
            return null;
        }
    }

    /**
     * "wifi", or the generation of the mobile network ("2G" to "5G"); null when the state cannot
     * be read or there is no connection.
     */
    public static String getNetworkType(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Reading the active network needs ACCESS_NETWORK_STATE, so without that permission the
        // answer is null before any call is made.
        if (!hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // A network that is known but not connected counts as no connection.
            if (info == null || !info.isConnected()) {
                return null;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            // Other transports, such as ethernet, give null rather than a generation.
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return null;
            }
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return "3G";
                // IWLAN is grouped with LTE as 4G.
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                // Subtypes not listed here, including unknown ones, give null.
                default:
                    return null;
            }
        } catch (Throwable t) {
            app.heartbeat.Logger2.logWithDefaults(1, t, null, (Function0) () -> TAG + " getNetworkType() : ", 4);
            return null;
        }
    }

    /**
     * Kept for its callers: the device facts are read when they are used, so nothing is cached
     * here.
     */
    public static void initDeviceInfo() {
    }

    /**
     * Kept for its callers; there is no state to set up.
     */
    public static void initialise() {
    }

    public static boolean hasPermission(Context context, String permission) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permission, "permission");
        try {
            // checkCallingOrSelfPermission also counts a calling process during IPC. Any exception
            // reads as not granted.
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            app.heartbeat.Logger2.logWithDefaults(1, t, null, (Function0) () -> TAG + " hasPermission() : ", 4);
            return false;
        }
    }

    /**
     * Below API 33 notifications need no runtime permission.
     */
    public static boolean hasNotificationPermission(Context context) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that, nothing has to
        // be granted.
        if (Build.VERSION.SDK_INT < 33) {
            return true;
        }
        return hasPermission(context, "android.permission.POST_NOTIFICATIONS");
    }

    public static boolean hasPushPermission(Context context) {
        return hasNotificationPermission(context);
    }

    /**
     * Whether the user lets the app show notifications (system settings).
     */
    public static boolean areAppNotificationsEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // areNotificationsEnabled exists from API 24; earlier versions count as enabled.
        if (Build.VERSION.SDK_INT < 24) {
            return true;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing NotificationManager counts as enabled, not disabled.
        return manager == null || manager.areNotificationsEnabled();
    }

    public static boolean isNotificationEnabled(Context context, SdkInstance sdkInstance) {
        // sdkInstance is not read; the answer is the app-wide system setting.
        return areAppNotificationsEnabled(context);
    }

    public static boolean isWebViewAvailable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // Only the platform feature flag is checked; a throw from the package manager reads as
            // unavailable.
            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW);
        } catch (Throwable t) {
            app.heartbeat.Logger2.logWithDefaults(1, t, null, (Function0) () -> TAG + " isWebViewAvailable() : ", 4);
            return false;
        }
    }

    // ---- main thread -------------------------------------------------------------------------

    private static Handler mainHandler() {
        // The volatile read skips the lock once the handler exists. The second read under the lock
        // stops two threads from both creating one.
        Handler handler = mainHandler;
        if (handler == null) {
            synchronized (PushUtils.class) {
                handler = mainHandler;
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                    mainHandler = handler;
                }
            }
        }
        return handler;
    }

    /**
     * Queues the runnable on the main thread, also when called from it.
     */
    public static void runOnMain(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        // Always posts, even from the main thread, so the runnable never runs inside the caller's
        // stack. post's boolean result is not checked.
        mainHandler().post(runnable);
    }

    public static void postOnMainThread(Function0 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // The block's return value is dropped; only its side effects matter.
        runOnMain(() -> block.invoke());
    }

    public static void postToMainThread(Function0 block) {
        postOnMainThread(block);
    }

    // ---- pending intents ---------------------------------------------------------------------

    private static int pendingIntentFlags() {
        // FLAG_IMMUTABLE exists from API 23, and API 31 and up need an explicit mutability flag.
        // FLAG_UPDATE_CURRENT keeps a matching existing intent but replaces its extras.
        return Build.VERSION.SDK_INT >= 23
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * The same request code and an equal intent give the same PendingIntent with fresh extras;
     * distinct request codes keep them apart.
     */
    public static PendingIntent getActivityPendingIntent(int requestCode, Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        return PendingIntent.getActivity(context, requestCode, intent, pendingIntentFlags());
    }

    public static PendingIntent getBroadcastPendingIntent(int requestCode, Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        return PendingIntent.getBroadcast(context, requestCode, intent, pendingIntentFlags());
    }

    public static PendingIntent getServicePendingIntent(int requestCode, Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        return PendingIntent.getService(context, requestCode, intent, pendingIntentFlags());
    }

    // ---- bundles, JSON and logging -----------------------------------------------------------

    public static Bundle copyBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // A shallow copy: the new Bundle has its own key map but shares the value objects.
        return new Bundle(bundle);
    }

    /**
     * The text indented as JSON for reading in logs; text that is not a JSON object or array is
     * returned as it is.
     */
    public static String format(String text) {
        // Null passes through as null.
        if (text == null) {
            return null;
        }
        try {
            // Tried as an object first, then as an array, indented by 4 spaces. Any other text,
            // including invalid JSON, comes back unchanged.
            return new JSONObject(text).toString(4);
        } catch (JSONException notAnObject) {
            try {
                return new JSONArray(text).toString(4);
            } catch (JSONException notAnArray) {
                return text;
            }
        }
    }

    /**
     * The object's top-level entries, each value as its string form.
     */
    public static Map<String, String> jsonToMap(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        // LinkedHashMap keeps the order in which json.keys() gives the keys.
        Map<String, String> map = new LinkedHashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString gives nested objects and arrays as their JSON text.
            map.put(key, json.optString(key));
        }
        return map;
    }

    /**
     * Logs each non-null extra of the bundle on the instance logger, between start and end lines.
     */
    public static void logBundle(Logger2 logger, String tag, Bundle bundle) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        // A null bundle logs nothing, not even the start and end lines.
        if (bundle == null) {
            return;
        }
        Logger2.log(logger, 0, null, null, (Function0) () -> tag + " ------Start of bundle extras------", 7);
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Extras holding null are skipped, so such a key does not appear between the markers.
            if (value != null) {
                Logger2.log(logger, 0, null, null, (Function0) () -> tag + " [ " + key + " = " + value + " ]", 7);
            }
        }
        Logger2.log(logger, 0, null, null, (Function0) () -> tag + " -------End of bundle extras-------", 7);
    }

    /**
     * The same lines as logBundle, on the global log (no instance is known yet).
     */
    public static void logPayload(Bundle bundle, String tag) {
        // A null bundle logs nothing, not even the start and end lines.
        if (bundle == null) {
            return;
        }
        app.heartbeat.Logger2.logWithDefaults(0, null, null, (Function0) () -> tag + " ------Start of bundle extras------", 7);
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null) {
                app.heartbeat.Logger2.logWithDefaults(0, null, null, (Function0) () -> tag + " [ " + key + " = " + value + " ]", 7);
            }
        }
        app.heartbeat.Logger2.logWithDefaults(0, null, null, (Function0) () -> tag + " -------End of bundle extras-------", 7);
    }

    // ---- images ------------------------------------------------------------------------------

    /**
     * Whether the URL's path ends in ".gif" (any case); a query string does not count, and a
     * malformed URL is not a GIF.
     */
    public static boolean isGif(String url) {
        // Null and blank URLs are rejected before any parse is tried.
        if (url == null || url.trim().isEmpty()) {
            return false;
        }
        try {
            return new URL(url).getPath().toLowerCase(Locale.ROOT).endsWith(".gif");
        } catch (Throwable t) {
            // Malformed URLs and unknown protocols land here.
            return false;
        }
    }

    public static boolean isGifUrl(String url) {
        return isGif(url);
    }

    /**
     * Downloads and decodes the image; null when the download or the decoding fails.
     */
    public static Bitmap downloadImage(String imageUrl) {
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        HttpURLConnection connection = null;
        InputStream stream = null;
        try {
            // A non-HTTP URL fails this cast and is caught like any other failure.
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            stream = connection.getInputStream();
            // decodeStream gives null for data it cannot decode, so null can also follow a
            // successful download.
            return BitmapFactory.decodeStream(stream);
        } catch (Throwable t) {
            app.heartbeat.Logger2.logWithDefaults(1, t, null, (Function0) () -> TAG + " downloadImageBitmap() : ", 4);
            return null;
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Throwable t) {
                app.heartbeat.Logger2.logWithDefaults(1, t, null, (Function0) () -> TAG + " downloadImageBitmap() : ", 4);
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static Bitmap downloadBitmap(String imageUrl) {
        return downloadImage(imageUrl);
    }

    // Backend request helpers; rest.RestUtils holds their logic.

    public static android.net.Uri.Builder getBaseUriBuilder(SdkInstance sdkInstance) {
        return rest.RestUtils.getBaseUriBuilder(sdkInstance);
    }

    public static rest.RequestBuilder getBaseRequestBuilder(android.net.Uri uri, SdkInstance sdkInstance, security.NetworkDataEncryptionKey encryptionKey,
                                                            Map<String, Object> interceptorRequestHandlers, boolean authenticate) {
        return rest.RestUtils.getBaseRequestBuilder(uri, sdkInstance, encryptionKey, interceptorRequestHandlers, authenticate);
    }

    public static core.DefaultParams getDefaultParams(Context context, SdkInstance sdkInstance) {
        return rest.RestUtils.getDefaultParams(context, sdkInstance);
    }
}
