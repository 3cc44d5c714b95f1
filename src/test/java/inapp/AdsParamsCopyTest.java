package inapp;

import static org.junit.Assert.assertEquals;

import ads.AdsParamsHolder;
import ads.FetchLock;

import java.util.Collections;
import java.util.EnumSet;

import org.junit.Test;

public class AdsParamsCopyTest {
    @Test
    public void theEndOfTheAdIdFetchReleasesTheRequestQueuesWaitLock() {
        AdsParamsHolder holder = new AdsParamsHolder();
        new ResourceWrapper(holder, 1).notifyAdsParamsFetched();
        assertEquals(EnumSet.of(FetchLock.GAID_FETCH_WAIT_LOCK), holder.tracker.released);
        assertEquals(Collections.singletonList("onAdsParamsFetchFinished"), holder.tracker.steps);
    }
}
