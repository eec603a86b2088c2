package app.services.common;

import android.util.Log;

/** Writes the app's error reports to the log. */
public final class Logger {
    private Logger() {
    }

    public static void logError(String message, Throwable throwable) {
        // Every report shares the tag "Logger", and the stack trace is logged with it.
        Log.e("Logger", message, throwable);
    }
}
