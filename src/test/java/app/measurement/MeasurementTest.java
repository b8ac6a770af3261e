/*
 * Drives ReferrerTracker, DispatchTask and TimestampedValue with a fake clock: the test moves its
 * wall time by hand, and its elapsed time stays at 777. Work that must run on a queue thread goes
 * through onQueue, which blocks until the job ends and rethrows whatever the job threw, so thread
 * checks appear as ordinary exceptions in the test.
 */
package app.measurement;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.measurement.internal.zzo;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {

    /**
     * Mutable, so a test can step wall time past the referrer timeout.
     */
    private long now = 5_000L;

    private final Clock clock = new Clock() {
        @Override
        public long currentTimeMillis() {
            return now;
        }

        @Override
        public long elapsedRealtime() {
            return 777L;
        }
    };

    /**
     * Runs the job on the queue's thread and rethrows what it threw.
     */
    private static void onQueue(JobQueue queue, Runnable job) throws Throwable {
        // runAsync with the queue as executor runs the job on the queue's worker thread, the only
        // thread that passes checkOnThread.
        CompletableFuture<Void> done = CompletableFuture.runAsync(job, queue);
        try {
            // Waits at most ten seconds, so a job that never finishes fails with TimeoutException
            // instead of hanging the run.
            done.get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // Unwraps the ExecutionException, so assertThrows and the test see the job's own
            // exception.
            throw e.getCause();
        }
    }

    private static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    private static String storedReferrer() {
        // Reads the raw preference the tracker writes, without going through Preferences, and
        // returns null when nothing was stored; mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("app.measurement", 0).getString("referrer", null);
    }

    @Test
    public void referrerIsStoredOnTheQueueAndExpiresAfterTheTimeout() throws Throwable {
        MeasurementOwner owner = new MeasurementOwner(RuntimeEnvironment.getApplication());
        owner.clock = clock;
        ReferrerTracker tracker = new ReferrerTracker(owner);
        // With no time stored, the tracker reports the referrer as not expired.
        assertFalse(tracker.isReferrerExpired());

        // An empty bundle stores nothing, and a disabled owner blocks the non-empty bundle as
        // well; the null check after both calls confirms it.
        onQueue(owner.jobQueue, () -> tracker.storeReferrer("", new Bundle()));
        owner.disabled = true;
        onQueue(owner.jobQueue, () -> tracker.storeReferrer("", bundle("a", "1")));
        assertNull(storedReferrer());
        assertFalse(tracker.hasReferrerTime());

        owner.disabled = false;
        onQueue(owner.jobQueue, () -> tracker.storeReferrer("", bundle("a", "1")));
        // The referrer is stored as auto?a=1, and its time is the fake wall clock at 5000.
        assertEquals("auto?a=1", storedReferrer());
        assertEquals(5_000L, owner.preferences.referrerTimestamp.get());
        // Called on the test thread instead of the queue, storeReferrer throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> tracker.storeReferrer("", bundle("a", "2")));

        // The boundary is inclusive: at 5000 + 3600000 = 3605000 the referrer is still valid, and
        // one millisecond later it has expired.
        now += owner.config.getLong(null, Constants.REFERRER_TIMEOUT);
        assertFalse(tracker.isReferrerExpired());
        now += 1;
        assertTrue(tracker.isReferrerExpired());
    }

    @Test
    public void referrerIsSentOnlyWithoutSourceAndWithDebugLogging() {
        MeasurementOwner owner = new MeasurementOwner(RuntimeEnvironment.getApplication());
        ReferrerTracker tracker = new ReferrerTracker(owner);
        // The default INFO logger blocks sending, DEBUG with an empty source allows it, and any
        // source name blocks it again.
        assertFalse(tracker.shouldSendReferrer());
        owner.logger = new Logger(Log.DEBUG);
        assertTrue(tracker.shouldSendReferrer());
        owner.sourceName = "campaign";
        assertFalse(tracker.shouldSendReferrer());
    }

    @Test
    public void dispatchTaskSubmitsOrDispatchesOnlyOnTheServiceThread() throws Throwable {
        MeasurementService service = new MeasurementService(clock);
        ServiceOwner owner = new ServiceOwner(service);
        zzo queued = new zzo();
        zzo urgent = new zzo();
        // The task built through its fields lands in batch, and the one built through the
        // constructor lands in sent, so the way a task is made decides which list it reaches.
        DispatchTask submit = new DispatchTask();
        submit.owner = owner;
        submit.event = queued;

        onQueue(service.worker, submit);
        onQueue(service.worker, new DispatchTask(owner, urgent));
        assertEquals(List.of(queued), service.batch);
        assertEquals(List.of(urgent), service.sent);
        // The same task run on the test thread fails the service's thread check.
        assertThrows(IllegalStateException.class, submit::run);
        // TimestampedValue takes its time from the service clock's elapsedRealtime, which the fake
        // holds at 777, and not from wall time.
        assertEquals(777L, new TimestampedValue(service, "v").timestamp);
    }
}
