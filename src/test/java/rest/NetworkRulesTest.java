/*
 * Checks request handling against the local backend, test by test. It covers gzip of requests and
 * answers and payload encryption, including what happens with a wrong key. It also covers one
 * retry with a new token after an unauthorised answer, fetching, verifying and rotating a token,
 * and a background sync uploading stored events. Each test starts its own SDK instance under its
 * own app id, so the received requests can be filtered by path per test. Tests that turn on token
 * checks turn them off in a finally block, because the backend is shared by the whole class.
 */
package rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import analytics.AttributeBundle;
import android.net.Uri;

import app.api.ApiManager;
import app.authorization.AuthManager;
import app.config.NetworkAuthorizationConfig;
import app.config.NetworkDataSecurityConfig;
import app.config.NetworkRequestConfig;
import app.internal.SdkInstanceCaches;
import app.logging.LogUtils;
import app.model.SdkInstance;
import app.sync.SessionWorkScheduler;

import backend.BackendStandIn;

import com.sun.net.httpserver.HttpServer;

import initialisation.InitConfig;

import kotlinx.serialization.json.JsonObject;

import security.NetworkDataEncryptionKey;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import testing.SdkStart;

@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {
    /**
     * Payload key given to both the backend and the encryption test's security config.
     */
    private static final String KEY = "AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8=";
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.setPayloadKey(KEY);
        // Every app id a test uses needs a config on the backend before its SDK starts.
        for (String appId : new String[]{"NET_GZIP", "NET_CRYPT", "NET_RETRY", "NET_AUTH", "NET_SYNC"}) {
            backend.putConfig(appId, "{}");
        }
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    private static ApiManager apiManager(SdkInstance sdkInstance) {
        // The interceptor handlers come from the SDK's own ApiManager, so hand-built requests go
        // through the same handlers as the SDK's calls.
        return SdkInstanceCaches.getController(RuntimeEnvironment.getApplication(), sdkInstance).getRemoteRepository().apiManager;
    }

    private static Response sendReport(SdkInstance sdkInstance, NetworkDataEncryptionKey key, String body, boolean authenticate) throws Exception {
        // Path is the base URI plus v2/sdk/report/<appId>, e.g. v2/sdk/report/NET_GZIP, which is
        // the exact path received() filters on.
        Uri uri = RestUtils.getBaseUriBuilder(sdkInstance).appendEncodedPath("v2/sdk/report").appendEncodedPath(sdkInstance.initConfig.appId).build();
        return send(sdkInstance, uri, key, body, authenticate);
    }

    private static Response send(SdkInstance sdkInstance, Uri uri, NetworkDataEncryptionKey key, String body, boolean authenticate) throws Exception {
        RequestBuilder builder = RestUtils.getBaseRequestBuilder(uri, sdkInstance, key, apiManager(sdkInstance).interceptorRequestHandlers, authenticate);
        // The body is parsed into a JsonObject; a body that is not a JSON object fails this cast.
        builder.requestBody = (JsonObject) LogUtils.json.parseToJsonElement(body);
        // Tests read the backend's received list right after this returns, so execute is expected
        // to finish the exchange before returning.
        return new RestClient(builder.build(), sdkInstance).execute();
    }

    private static NetworkDataEncryptionKey sdkKey(SdkInstance sdkInstance) {
        return SdkInstanceCaches.getController(RuntimeEnvironment.getApplication(), sdkInstance).repository.getNetworkDataEncryptionKey();
    }

    private static List<BackendStandIn.Received> received(String path) {
        List<BackendStandIn.Received> list = new ArrayList<>();
        for (BackendStandIn.Received received : backend.received()) {
            // Exact match, so longer paths that merely share a prefix are not counted.
            if (received.path.equals(path)) {
                list.add(received);
            }
        }
        return list;
    }

    @Test
    public void gzippedRequestAndAnswerRoundTrip() throws Exception {
        InitConfig initConfig = new InitConfig("NET_GZIP");
        initConfig.networkRequestConfig.isGzipEnabled = true;
        SdkInstance sdkInstance = SdkStart.start(backend, initConfig);
        Response response = sendReport(sdkInstance, sdkKey(sdkInstance), "{\"viewsCount\":0,\"tag\":\"gzip\"}", false);
        BackendStandIn.Received received = received("v2/sdk/report/NET_GZIP").get(0);
        // The gzip flag and the Accept-Encoding header show compression, and the tag read back
        // from the body shows it arrived intact.
        assertTrue(received.wasGzipped);
        assertEquals("gzip", received.header("Accept-Encoding"));
        assertEquals("gzip", new JSONObject(received.body).getString("tag"));
        assertEquals("success", new JSONObject(((SuccessResponse) response).body).getString("status"));
    }

    @Test
    public void encryptedRequestAndAnswer() throws Exception {
        InitConfig initConfig = new InitConfig("NET_CRYPT");
        // Encryption uses the class key, which the backend was also given, so it can read the
        // body.
        initConfig.networkRequestConfig.dataSecurityConfig = new NetworkDataSecurityConfig(KEY, KEY, true);
        SdkInstance sdkInstance = SdkStart.start(backend, initConfig);
        Response response = sendReport(sdkInstance, sdkKey(sdkInstance), "{\"viewsCount\":0,\"tag\":\"secret\"}", false);
        BackendStandIn.Received received = received("v2/sdk/report/NET_CRYPT").get(0);
        assertTrue(received.wasEncrypted);
        assertFalse(received.wasGzipped);
        assertEquals("secret", new JSONObject(received.body).getString("tag"));
        assertEquals("success", new JSONObject(((SuccessResponse) response).body).getString("status"));

        // A key that differs from the backend's ends with error code -1, and the report count
        // stays at 1, so this request never reached the backend.
        Response refused = sendReport(sdkInstance, new NetworkDataEncryptionKey("c2hvcnQ=", "1", true), "{\"viewsCount\":0}", false);
        assertEquals(-1, ((ErrorResponse) refused).errorCode);
        assertEquals(1, received("v2/sdk/report/NET_CRYPT").size());
    }

    @Test
    public void unauthorisedRequestIsRetriedOnceWithANewToken() throws Exception {
        // Token checks are shared backend state; the finally resets them for other tests.
        backend.setRequireToken(true);
        try {
            SdkInstance sdkInstance = SdkStart.start(backend, authorizedConfig("NET_RETRY"));
            // Revoking after start makes the SDK's current token stale, so the first report is
            // answered as unauthorised.
            backend.revokeAllTokens();
            Response response = sendReport(sdkInstance, sdkKey(sdkInstance), "{\"viewsCount\":0}", true);
            assertTrue(response instanceof SuccessResponse);
            List<BackendStandIn.Received> reports = received("v2/sdk/report/NET_RETRY");
            // Two reports arrive: the refused one and the retry. The headers differ, and the retry
            // carries the token the handler holds afterwards.
            assertEquals(2, reports.size());
            String retryToken = apiManager(sdkInstance).getAuthorizationHandler().authToken;
            assertNotEquals(reports.get(0).header("Authorization"), reports.get(1).header("Authorization"));
            assertEquals("Bearer " + retryToken, reports.get(1).header("Authorization"));

            // An unauthorised answer without a body is retried the same way and keeps its status.
            int[] answered = {0};
            // Port 0 lets the system pick a free port, and a length of -1 sends the 401 with no
            // body.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                answered[0]++;
                exchange.sendResponseHeaders(401, -1);
                exchange.close();
            });
            server.start();
            try {
                Uri uri = Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/v2/sdk/report/NET_RETRY");
                Response bodiless = send(sdkInstance, uri, sdkKey(sdkInstance), "{\"viewsCount\":0}", true);
                assertEquals(401, ((ErrorResponse) bodiless).errorCode);
                // Two hits mean the first call plus exactly one retry, and the 401 comes back as
                // the error code.
                assertEquals(2, answered[0]);
            } finally {
                server.stop(0);
            }
        } finally {
            backend.setRequireToken(false);
        }
    }

    @Test
    public void authorizationTokenIsFetchedVerifiedAndRotated() throws Exception {
        backend.setRequireToken(true);
        try {
            SdkInstance sdkInstance = SdkStart.start(backend, authorizedConfig("NET_AUTH"));
            AuthManager authManager = apiManager(sdkInstance).getAuthorizationHandler();
            // getToken fetches from the backend, which must list the result as issued.
            String fetched = authManager.getToken();
            assertTrue(backend.issuedTokens().contains(fetched));

            authManager.checkAuthorization();
            // checkAuthorization completes asynchronously; the wait holds until one verify call
            // has arrived and the flag reads authorised.
            SdkStart.await(() -> received("gatekeepersdk/v1/verify").size() == 1 && (Boolean) authManager.isAuthorized.value);
            assertEquals(fetched, authManager.authToken);

            // Rotating from the current token yields a new one. Rotating again from the same old
            // token returns that same new token without another fetch. The token endpoint count is
            // therefore 2: the first fetch plus one rotation.
            String rotated = authManager.rotateToken(fetched);
            assertNotEquals(fetched, rotated);
            assertTrue(backend.issuedTokens().contains(rotated));
            assertEquals(rotated, authManager.rotateToken(fetched));
            assertEquals(2, received("gatekeepersdk/v1/token/NET_AUTH").size());

            // After revoking, the next check verifies again and fetches a fresh token, raising the
            // verify count to 2 and the token count to 3.
            backend.revokeAllTokens();
            authManager.checkAuthorization();
            SdkStart.await(() -> backend.issuedTokens().contains(authManager.authToken));
            assertEquals(2, received("gatekeepersdk/v1/verify").size());
            assertEquals(3, received("gatekeepersdk/v1/token/NET_AUTH").size());
        } finally {
            backend.setRequireToken(false);
        }
    }

    @Test
    public void backgroundSyncSendsTheStoredEventsWithTheToken() {
        backend.setRequireToken(true);
        try {
            SdkInstance sdkInstance = SdkStart.start(backend, authorizedConfig("NET_SYNC"));
            // The event is stored first; moving the app to the background then starts the sync
            // expected to upload it.
            SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(RuntimeEnvironment.getApplication(), "BACKGROUNDED", new AttributeBundle(2));

            SessionWorkScheduler.onAppBackground(RuntimeEnvironment.getApplication());

            SdkStart.await(() -> backend.reports("NET_SYNC").toString().contains("BACKGROUNDED"));
        } finally {
            backend.setRequireToken(false);
        }
    }

    private static InitConfig authorizedConfig(String appId) {
        InitConfig initConfig = new InitConfig(appId);
        // Enables authorization while keeping the config's existing data security settings.
        initConfig.networkRequestConfig = new NetworkRequestConfig(initConfig.networkRequestConfig.dataSecurityConfig, new NetworkAuthorizationConfig(true), true);
        return initConfig;
    }
}
