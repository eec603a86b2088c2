/*
 * Makes daemon threads named with the given prefix plus a number from a counter that may be
 * shared. For example, prefix "io-" with the counter at 0 gives "io-0", then "io-1".
 */
package app.crash;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/** Names each new background thread after its executor, numbered from the counter. */
public class ThreadFactoryWrapper implements ThreadFactory {
    private final String name;
    private final AtomicLong counter;

    public ThreadFactoryWrapper(String name, AtomicLong counter) {
        this.name = name;
        this.counter = counter;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name + counter.getAndIncrement());
        // Daemon threads do not keep the process from exiting.
        thread.setDaemon(true);
        return thread;
    }
}
