package app.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.os.Looper;

import app.feedback.ScheduledJobs;

import com.xiaomi.push.service.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowJobService;

@RunWith(RobolectricTestRunner.class)
public class ServiceJobCopyTest {
    private static JobParameters job(int id) {
        return new JobParameters(null, null, id, null, null, null, 0, false, false, false, null, null, null);
    }

    @Test
    public void aFinishedJobIsReportedToTheSchedulerAndJobOneClearsThePendingFlag() {
        b_2 service = Robolectric.setupService(b_2.class);
        ShadowJobService shadow = shadowOf(service);
        ServiceMessageHandler handler = new ServiceMessageHandler(service, Looper.getMainLooper(), 1);
        ScheduledJobs.b(true);

        handler.obtainMessage(2, job(1)).sendToTarget();
        handler.obtainMessage(1, job(2)).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getIsJobFinished());
        assertFalse(shadow.getIsRescheduleNeeded());
        assertTrue(ScheduledJobs.pending);

        handler.obtainMessage(1, job(1)).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ScheduledJobs.pending);
    }
}
