package rest;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;

import app.authorization.AuthManager;
import app.model.SdkInstance;
import app.network.AuthorizationInterceptor;
import app.network.CallServerInterceptor;
import app.network.PayloadInterceptor;

import core.DataCenter;
import core.DefaultParams;

import security.NetworkDataEncryptionKey;

import java.util.Locale;
import java.util.Map;

/**
 * Request helpers of the backend calls: the base URL of the instance's data center, the base
 * request builder with its interceptors, and the default query params.
 */
public final class RestUtils {
    /** System property prefix of a data center's base URL, e.g. "sdk.dataCenter.DATA_CENTER_1". */
    public static final String DATA_CENTER_PROPERTY_PREFIX = "sdk.dataCenter.";
    /** Environment variable form of the same setting, e.g. "SDK_DATA_CENTER_1_URL". */
    public static final String DATA_CENTER_ENV_PREFIX = "SDK_";

    private RestUtils() {
    }

    /**
     * The base URL of the data center the instance's InitConfig names. Each data center's address
     * comes from the system property sdk.dataCenter.&lt;DATA_CENTER_N&gt; or the environment variable
     * SDK_&lt;DATA_CENTER_N&gt;_URL: a full base URL, or a host name that is reached over https.
     */
    public static Uri.Builder getBaseUriBuilder(SdkInstance sdkInstance) {
        DataCenter dataCenter = sdkInstance.initConfig.dataCenter;
        // No data center in the config means DATA_CENTER_1.
        if (dataCenter == null) {
            dataCenter = DataCenter.DATA_CENTER_1;
        }
        // The system property wins; the environment variable is read only when the property is
        // missing or blank.
        String base = System.getProperty(DATA_CENTER_PROPERTY_PREFIX + dataCenter.name());
        if (base == null || base.trim().isEmpty()) {
            base = System.getenv(DATA_CENTER_ENV_PREFIX + dataCenter.name() + "_URL");
        }
        // Neither is set and there is no built-in address, so building any request URL fails here.
        if (base == null || base.trim().isEmpty()) {
            throw new IllegalStateException("No address configured for " + dataCenter.name());
        }
        base = base.trim();
        // Without a scheme the whole trimmed value is taken as the authority, so a host with a
        // port such as "host:8443" keeps its port under https.
        if (!base.contains("://")) {
            return new Uri.Builder().scheme("https").encodedAuthority(base);
        }
        Uri uri = Uri.parse(base);
        // Only scheme, authority and path are kept; a query or fragment in the configured value is
        // dropped.
        Uri.Builder builder = new Uri.Builder().scheme(uri.getScheme()).encodedAuthority(uri.getEncodedAuthority());
        String path = uri.getEncodedPath();
        // An empty path or a lone "/" leaves the builder without a path.
        if (path != null && !path.isEmpty() && !"/".equals(path)) {
            builder.encodedPath(path);
        }
        return builder;
    }

    /**
     * A POST request to uri with the instance's interceptors: token handling when the call is
     * authenticated and the instance's authorization is on, gzip, payload encryption when the key is enabled, the server call, and
     * response decryption.
     */
    public static RequestBuilder getBaseRequestBuilder(Uri uri, SdkInstance sdkInstance, NetworkDataEncryptionKey encryptionKey,
                                                       Map<String, Object> interceptorRequestHandlers, boolean authenticate) {
        RequestBuilder builder = new RequestBuilder(uri, RequestType.POST);
        builder.addHeader("Accept", "application/json");
        // A null key becomes a disabled empty one, so neither encryption interceptor is added.
        builder.encryptionKey = encryptionKey == null ? new NetworkDataEncryptionKey("", "", false) : encryptionKey;
        // Only an instance with network authorization turned on sends its token.
        authenticate = authenticate && sdkInstance.initConfig.networkRequestConfig.authorizationConfig.isJwtEnabled;
        builder.authenticationRequired = authenticate;
        AuthManager authManager = interceptorRequestHandlers == null ? null
                : (AuthManager) interceptorRequestHandlers.get("AuthorityInterceptorRequestHandler");
        // Both the flag and a handler under "AuthorityInterceptorRequestHandler" are needed;
        // without a handler no authorization interceptor is added, though authenticationRequired
        // stays true.
        if (authenticate && authManager != null) {
            // the retry sits after the authorizing interceptor, so it sees the token that was sent
            builder.addInterceptor(new AuthorizationInterceptor(authManager, 0));
            builder.addInterceptor(new AuthorizationInterceptor(authManager, 1));
        }
        // Add order is run order: the always-added payload step comes first, and the two
        // key-dependent steps sit one before and one after the server call.
        builder.addInterceptor(new PayloadInterceptor(2));
        if (builder.encryptionKey.enabled) {
            builder.addInterceptor(new PayloadInterceptor(1));
        }
        builder.addInterceptor(new CallServerInterceptor());
        if (builder.encryptionKey.enabled) {
            builder.addInterceptor(new PayloadInterceptor(0));
        }
        return builder;
    }

    /**
     * The query params every call carries: platform, app id, app version and the request time.
     */
    public static DefaultParams getDefaultParams(Context context, SdkInstance sdkInstance) {
        DefaultParams params = new DefaultParams();
        params.putString("os", "ANDROID");
        params.putString("app_id", sdkInstance.initConfig.appId);
        // The long version code, or "0" when the package lookup fails.
        params.putString("app_ver", String.valueOf(getAppVersionCode(context)));
        // Read at call time in epoch milliseconds. The offset is also in ms and includes daylight
        // saving, e.g. 19800000 for UTC+5:30.
        params.putString("device_ts", String.valueOf(System.currentTimeMillis()));
        params.putString("device_tz_offset", String.valueOf(java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis())));
        // Locale.toString() gives forms such as "en_US".
        params.putString("locale", Locale.getDefault().toString());
        return params;
    }

    private static long getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // This method exists only from API 28; below that the Throwable catch returns 0.
            return info.getLongVersionCode();
        } catch (Throwable t) {
            return 0L;
        }
    }
}
