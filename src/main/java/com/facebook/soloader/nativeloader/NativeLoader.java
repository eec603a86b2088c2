package com.facebook.soloader.nativeloader;

/**
 * Holds one process-wide loading delegate that can be installed only once.
 */
public class NativeLoader {
    // Delegate that performs the actual library loading
    public static b_2 a;

    /**
     * A second call throws even if it passes the same delegate, so callers must make sure it runs
     * exactly once.
     */
    public static synchronized void init(b_2 delegate) {
        if (a != null) {
            throw new IllegalStateException("Cannot re-initialize NativeLoader.");
        }
        a = delegate;
    }

    // Whether a delegate has been installed
    public static synchronized boolean b() {
        // Reads under the class lock so it sees a delegate installed by init on another thread.
        return a != null;
    }

    // Loads a library with no flags
    public static boolean c(String name) {
        return d(name, 0);
    }

    // Loads a library through the installed delegate
    public static boolean d(String name, int flags) {
        b_2 delegate;
        synchronized (NativeLoader.class) {
            delegate = a;
            if (delegate == null) {
                throw new IllegalStateException("NativeLoader has not been initialized.  To use standard native library loading, call NativeLoader.init(new SystemDelegate()).");
            }
        }
        return delegate.a(name, flags);
    }
}
