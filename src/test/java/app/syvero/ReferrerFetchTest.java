/*
 * Robolectric tests for five referrer fetch functions that take a Continuation, each run to
 * completion from Java through the fetch helper. Each test sets static fields on a store client
 * class to choose what that client returns, how many connections it drops, or whether it answers
 * at all. closeStores clears those fields after every test. A fetch yields null when its store has
 * no details; otherwise it yields ReferrerDetails with the store name, the raw referrer and two
 * timestamps. The retry test shows primaryReferrerFetch failing after a single dropped connection,
 * while referrerRetryFetch survives one drop but not two.
 */
package app.syvero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.referrer.ReferrerDetails;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferrerFetchTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void closeStores() {
        // Resetting the details, the drop counter and the silent flag on every client lets each
        // test start with all stores empty and answering.
        com.android.installreferrer.api.InstallReferrerClient.storeDetails = null;
        com.android.installreferrer.api.InstallReferrerClient.disconnects = 0;
        com.huawei.hms.ads.installreferrer.api.InstallReferrerClient.storeDetails = null;
        com.miui.referrer.api.GetAppsReferrerClient.storeDetails = null;
        com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient.storeDetails = null;
        com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient.silent = false;
    }

    private static ReferrerDetails fetch(Function2<CoroutineScope, Continuation<? super ReferrerDetails>, Object> fetch) throws Exception {
        // runBlocking runs on a common-pool thread and get waits at most five seconds. A fetch
        // that never resumes therefore fails with a TimeoutException instead of hanging the test,
        // and anything it throws arrives wrapped in an ExecutionException.
        return CompletableFuture.supplyAsync(() -> {
            try {
                return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, fetch);
            } catch (InterruptedException e) {
                // runBlocking declares InterruptedException, which a Supplier lambda cannot throw,
                // so it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }).get(5, TimeUnit.SECONDS);
    }

    /**
     * The expected install value comes before the click value here, but the details constructors
     * in these tests take the click value first. For example, ReferrerDetails("utm_source=play",
     * 100L, 200L) must give install 200 and click 100.
     */
    private static void assertDetails(ReferrerDetails details, String store, String referrer, long install, long click) {
        assertEquals(store, details.appStore);
        assertEquals(referrer, details.latestRawReferrer);
        assertEquals(install, details.latestInstallTimestamp);
        assertEquals(click, details.latestClickTimestamp);
    }

    @Test
    public void primaryFetchReadsThePlayReferrer() throws Exception {
        // With no details set on the client, the fetch completes with null rather than throwing.
        assertNull(fetch((scope, c) -> PrimaryReferrerFetchKt.primaryReferrerFetch(context, c)));

        com.android.installreferrer.api.InstallReferrerClient.storeDetails =
                new com.android.installreferrer.api.ReferrerDetails("utm_source=play", 100L, 200L);
        assertDetails(fetch((scope, c) -> PrimaryReferrerFetchKt.primaryReferrerFetch(context, c)), "Google", "utm_source=play", 200L, 100L);
    }

    @Test
    public void retryFetchConnectsAgainAfterADroppedConnection() throws Exception {
        com.android.installreferrer.api.InstallReferrerClient.storeDetails =
                new com.android.installreferrer.api.ReferrerDetails("utm_source=retry", 1L, 2L);
        // A single forced disconnect makes the primary fetch return null even though details are
        // set.
        com.android.installreferrer.api.InstallReferrerClient.disconnects = 1;
        assertNull(fetch((scope, c) -> PrimaryReferrerFetchKt.primaryReferrerFetch(context, c)));

        // The counter is set to one again so the retry fetch starts with exactly one drop to get
        // past.
        com.android.installreferrer.api.InstallReferrerClient.disconnects = 1;
        assertDetails(fetch((scope, c) -> ReferrerRetryFetchKt.referrerRetryFetch(context, c)), "Google", "utm_source=retry", 2L, 1L);

        // Two drops are more than the retry fetch tolerates, so it returns null.
        com.android.installreferrer.api.InstallReferrerClient.disconnects = 2;
        assertNull(fetch((scope, c) -> ReferrerRetryFetchKt.referrerRetryFetch(context, c)));
    }

    @Test
    public void secondaryFetchReadsTheAppGalleryReferrer() throws Exception {
        assertNull(fetch((scope, c) -> SecondaryReferrerFetchKt.secondaryReferrerFetch(context, c)));

        com.huawei.hms.ads.installreferrer.api.InstallReferrerClient.storeDetails =
                new com.huawei.hms.ads.installreferrer.api.ReferrerDetails("utm_source=gallery", 3000L, 4000L);
        assertDetails(fetch((scope, c) -> SecondaryReferrerFetchKt.secondaryReferrerFetch(context, c)), "Huawei", "utm_source=gallery", 4000L, 3000L);
    }

    @Test
    public void tertiaryFetchReadsTheGetAppsReferrer() throws Exception {
        assertNull(fetch((scope, c) -> TertiaryReferrerFetchKt.tertiaryReferrerFetch(context, c)));

        com.miui.referrer.api.GetAppsReferrerClient.storeDetails = new com.miui.referrer.api.GetAppsReferrerDetails("utm_source=getapps", 5L, 6L);
        assertDetails(fetch((scope, c) -> TertiaryReferrerFetchKt.tertiaryReferrerFetch(context, c)), "Xiaomi", "utm_source=getapps", 6L, 5L);
    }

    @Test
    public void fallbackFetchReadsTheGalaxyStoreReferrerAndStopsWaitingForASilentStore() throws Exception {
        assertNull(fetch((scope, c) -> ReferrerFallbackFetchKt.referrerFallbackFetch(context, c)));

        com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient.storeDetails =
                new com.samsung.android.sdk.sinstallreferrer.api.ReferrerDetails("utm_source=galaxy", 7L, 8L);
        assertDetails(fetch((scope, c) -> ReferrerFallbackFetchKt.referrerFallbackFetch(context, c)), "Samsung", "utm_source=galaxy", 8L, 7L);

        // A silent store never answers, and the fetch must still return null within the helper's
        // five-second limit.
        com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient.silent = true;
        assertNull(fetch((scope, c) -> ReferrerFallbackFetchKt.referrerFallbackFetch(context, c)));
    }
}
