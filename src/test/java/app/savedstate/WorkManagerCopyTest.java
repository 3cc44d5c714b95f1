/*
 * Robolectric tests for enqueueing chained WorkContinuation objects through DispatchTask, for
 * rescheduling, and for the system id DAO. The fields give each test its own WorkDatabase and
 * WorkImpl, and the assertions read counters from them: committed and transactionDepth.
 * Schedulers.scheduleCount is static, so it carries over between tests and is read as a baseline
 * before each action. The DAO test uses a separate WorkDatabase_Impl, so its commit count is kept
 * apart from the shared database.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import app.inapp.data.InAppDao;

import app.work.SystemJobInfoConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import work.WorkConfiguration;
import workmanager.Schedulers;
import workmanager.WorkContinuation;
import workmanager.WorkImpl;

@RunWith(RobolectricTestRunner.class)
public class WorkManagerCopyTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final WorkDatabase database = new WorkDatabase();
    private final WorkImpl workManager = new WorkImpl(context, database, new WorkConfiguration());

    @Test
    public void continuationsAreEnqueuedInOneTransactionUnlessTheyHaveCycles() {
        WorkContinuation parent = new WorkContinuation(workManager);
        parent.ids.add("a");
        WorkContinuation child = new WorkContinuation(workManager);
        child.ids.add("b");
        // The child's only parent is the continuation holding id a. Enqueueing the child is
        // expected to commit once and to schedule once.
        child.parents.add(parent);
        int scheduled = Schedulers.scheduleCount;
        new DispatchTask(child, 12).invoke();
        assertEquals(1, database.committed);
        assertEquals(scheduled + 1, Schedulers.scheduleCount);

        // A continuation with no ids and no parents still commits, but it schedules nothing, so
        // scheduleCount stays at baseline plus one.
        new DispatchTask(new WorkContinuation(workManager), 12).invoke();
        assertEquals(2, database.committed);
        assertEquals(scheduled + 1, Schedulers.scheduleCount);

        // Giving the parent id b, which the child also holds, makes the chain cyclic. The next
        // enqueue must therefore throw without committing or scheduling.
        parent.ids.add("b");
        try {
            new DispatchTask(child, 12).invoke();
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("WorkContinuation has cycles"));
        }
        assertEquals(2, database.committed);
        // A depth back at zero means the failed enqueue left no transaction open.
        assertEquals(0, database.transactionDepth);
        assertEquals(scheduled + 1, Schedulers.scheduleCount);
    }

    @Test
    public void rescheduleCancelsTheAppsJobsAndResetsScheduledWork() {
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        SystemJobInfoConverter converter = new SystemJobInfoConverter(context, workManager.configuration, false);
        // The reschedule is expected to cancel this pending job, which targets the converter's
        // component and waits at least 60,000 ms.
        jobScheduler.schedule(new JobInfo.Builder(7, converter.componentName).setMinimumLatency(60_000).build());
        assertEquals(1, jobScheduler.getAllPendingJobs().size());
        int scheduled = Schedulers.scheduleCount;

        new DispatchTask(workManager, 13).invoke();
        assertTrue(jobScheduler.getAllPendingJobs().isEmpty());
        // The reset statement runs exactly once, and the reschedule commits a single transaction
        // and schedules once.
        assertEquals(1, database.workSpecDao().resetStatement.acquire().executions);
        assertEquals(1, database.committed);
        assertEquals(scheduled + 1, Schedulers.scheduleCount);
        assertEquals("androidx.work.impl.background.systemjob.SystemJobService", converter.componentName.getClassName());
    }

    @Test
    public void systemIdInfoIsFoundByWorkSpecIdAndGenerationAndReplacedOnInsert() {
        WorkDatabase_Impl systemIds = new WorkDatabase_Impl();
        InAppDao dao = new InAppDao(systemIds);
        dao.insertSystemIdInfo(new T0.g_2("spec", 1, 7));
        // The second insert uses the same spec and generation with system id 8, and the lookup
        // below expects 8 rather than the earlier 7.
        dao.insertSystemIdInfo(new T0.g_2("spec", 1, 8));

        assertEquals(8, dao.getSystemIdInfo(new T0.j_2("spec", 1)).systemId);
        // The lookup also matches on generation, so generation 0 of the same spec finds nothing.
        assertNull(dao.getSystemIdInfo(new T0.j_2("spec", 0)));
        // Each insert commits on its own, which gives two commits.
        assertEquals(2, systemIds.committed);
    }
}
