package app.crash.logging;

/** Where a log line goes. */
public interface LogSink {
    /**
     * One whole message per call. The implementation decides where it goes.
     */
    void log(String message);
}
