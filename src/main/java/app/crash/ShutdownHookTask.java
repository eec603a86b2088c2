/*
 * Stops an executor in two stages. A polite shutdown first lets queued and running tasks finish. A
 * forced stop follows if they have not finished within the timeout, or if the wait is interrupted.
 */
package app.crash;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** Run at exit: shuts the executor down and waits the grace period for its work to finish. */
public class ShutdownHookTask implements Runnable {
    private final String name;
    private final ExecutorService executor;
    private final long timeout;
    private final TimeUnit unit;

    public ShutdownHookTask(String name, ExecutorService executor, long timeout, TimeUnit unit) {
        this.name = name;
        this.executor = executor;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void run() {
        executor.shutdown();
        try {
            if (!executor.awaitTermination(timeout, unit)) {
                // shutdownNow interrupts running tasks and drops the ones still queued.
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            Log.w("ShutdownHookTask", name + " interrupted while shutting down");
            executor.shutdownNow();
        }
    }
}
