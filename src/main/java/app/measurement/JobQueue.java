/*
 * Runs jobs in order on a single daemon thread and records that thread, so checkOnThread can
 * confirm that code is running on it.
 */
package app.measurement;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs jobs one after another on its own worker thread.
 */
public final class JobQueue implements Executor {

    /**
     * The thread factory writes this on the executor's thread and callers read it on theirs, hence
     * volatile. It stays null until the first job starts the thread, so checkOnThread throws
     * before then.
     */
    private volatile Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(job -> {
        worker = new Thread(job, "measurement-worker");
        // A daemon thread, so an idle queue does not keep the JVM running; this class never shuts
        // the executor down.
        worker.setDaemon(true);
        return worker;
    });

    @Override
    public void execute(Runnable job) {
        executor.execute(job);
    }

    /**
     * Throws IllegalStateException unless called from this queue's worker thread.
     */
    public void checkOnThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
