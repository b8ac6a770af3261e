/*
 * Keeps two in-memory event lists on a service that owns its own JobQueue: submit appends to
 * batch, and dispatch appends to sent. Neither method checks the thread, so callers must call
 * checkReady themselves to enforce it. The clock is held only so that getClock can hand it out.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzo;

import java.util.ArrayList;

/**
 * Collects events on its worker thread: submitted events wait in the batch, dispatched ones are
 * sent at once.
 */
public final class MeasurementService {

    /**
     * A queue separate from MeasurementOwner.jobQueue; checkReady passes only on this queue's
     * thread.
     */
    public final JobQueue worker = new JobQueue();
    public final ArrayList<zzo> batch = new ArrayList<>();
    public final ArrayList<zzo> sent = new ArrayList<>();
    private final Clock clock;

    public MeasurementService(Clock clock) {
        this.clock = clock;
    }

    /**
     * Throws IllegalStateException unless called on the service's worker thread.
     */
    public void checkReady() {
        worker.checkOnThread();
    }

    public void submit(zzo event) {
        batch.add(event);
    }

    public void dispatch(zzo event) {
        sent.add(event);
    }

    public Clock getClock() {
        return clock;
    }
}
