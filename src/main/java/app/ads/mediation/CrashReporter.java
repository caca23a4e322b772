/*
 * Installs itself as the process-wide default uncaught exception handler and logs each crash with
 * its thread's name. It then passes the crash on to the handler it replaced, so normal crash
 * handling still follows.
 */
package app.ads.mediation;

import android.content.Context;

/**
 * Logs uncaught exceptions through AdLogger, then hands them on to the handler that was there
 * before.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final CrashReporter instance = new CrashReporter();
    private Thread.UncaughtExceptionHandler previous;

    private CrashReporter() {
    }

    public static CrashReporter get() {
        return instance;
    }

    public void init(Context context) {
        // Without this check a second init would store this handler as previous, and
        // uncaughtException would then call itself endlessly.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        AdLogger.logError("crash in " + thread.getName(), error);
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
